// Stand-in for the host platform's ApResourceAttrInfo; derived from this project's calls.
package mellano.oms.osact.services;

import mellano.oms.apcore.Apattribute;

public class ApResourceAttrInfo {
    private Apattribute rescourceAttr;
    private Object resourceActivityName;

    public ApResourceAttrInfo() {
    }

    private ApResourceAttrInfo_getItem item;

    public ApResourceAttrInfo_getItem getItem() {
        return item;
    }

    private Oa oa;

    public Oa getOa() {
        return oa;
    }

    public Apattribute getRescourceAttr() {
        return rescourceAttr;
    }

    public Object getResourceActivityName() {
        return resourceActivityName;
    }

    private Object resourceType;

    public Object getResourceType() {
        return resourceType;
    }

    public void setRescourceAttr(Apattribute arg0) {
        rescourceAttr = arg0;
    }

    public void setResourceActivityName(Object arg0) {
        resourceActivityName = arg0;
    }
}
