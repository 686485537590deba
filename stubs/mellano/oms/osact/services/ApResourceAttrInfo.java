// Stand-in for the host platform's ApResourceAttrInfo; derived from this project's calls.
package mellano.oms.osact.services;

import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.oem.OmOrderAction;

/** A resource of an item: the attribute that holds it, its type, the order action and the activity it is handled under. */
public class ApResourceAttrInfo {
    private Apattribute rescourceAttr;
    private Object resourceActivityName;
    ApItem item;
    OmOrderAction oa;
    Object resourceType;

    public ApResourceAttrInfo() {
    }

    public ApItem getItem() {
        return item;
    }

    public OmOrderAction getOa() {
        return oa;
    }

    public Apattribute getRescourceAttr() {
        return rescourceAttr;
    }

    public Object getResourceActivityName() {
        return resourceActivityName;
    }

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
