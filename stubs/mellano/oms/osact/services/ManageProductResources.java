// Stand-in for the host platform's ManageProductResources; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.Collection;
import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.oem.OmOrderAction;

public class ManageProductResources {
    private OmOrderAction hostOa;
    private Object resourceTypesToHandle;
    public OmOrderAction oa;
    public List resourcesToHandle;

    public ManageProductResources() {
    }

    protected List collectResources(boolean arg0) {
        return null;
    }

    protected ApResourceAttrInfo createResourceAttrInfo(ApItem arg0, Apattribute arg1, Apattribute arg2, Apattribute arg3, String arg4) {
        return null;
    }

    protected List findResourcesFromItemAttrs(ApItem arg0, boolean arg1) {
        return null;
    }

    public Collection findResourcesFromValueChanges(ApItem arg0, boolean arg1) {
        return null;
    }

    public <T extends OmOrderAction> T getOa() {
        return (T) (Object) hostOa;
    }

    public Object getResourceTypesToHandle() {
        return resourceTypesToHandle;
    }

    public List getResourcesToHandle() {
        return resourcesToHandle;
    }

    public boolean isItemActive(ApItem arg0) {
        return false;
    }

    private boolean resourceValueMissing;

    public boolean isResourceValueMissing() {
        return resourceValueMissing;
    }

    private Object activityName;

    public void setActivityName(Object arg0) {
        activityName = arg0;
    }

    public void setOa(OmOrderAction arg0) {
        hostOa = arg0;
    }

    public void setResourceTypesToHandle(Object arg0) {
        resourceTypesToHandle = arg0;
    }
}
