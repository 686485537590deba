// Stand-in for the host platform's ApResourceAttrInfo; derived from this project's calls.
package mellano.oms.osact.services;

import mellano.oms.apcore.Apattribute;

public class ApResourceAttrInfo {
    private Apattribute hostRescourceAttr;
    private Object resourceActivityName;

    public ApResourceAttrInfo() {
    }

    public ApResourceAttrInfo_getItem getItem() {
        return null;
    }

    public Oa getOa() {
        return null;
    }

    public RescourceAttr getRescourceAttr() {
        return (RescourceAttr) (Object) hostRescourceAttr;
    }

    public Object getResourceActivityName() {
        return resourceActivityName;
    }

    public Object getResourceType() {
        return null;
    }

    public void setRescourceAttr(Apattribute arg0) {
        hostRescourceAttr = arg0;
    }

    public void setResourceActivityName(Object arg0) {
        resourceActivityName = arg0;
    }
}
