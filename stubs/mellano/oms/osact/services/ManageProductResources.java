// Stand-in for the host platform's ManageProductResources; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApValueChange;
import mellano.oms.apcore.Apattribute;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.pc.PcDynBillProp;

/**
 * The resources of an order action's items: an attribute holds a resource when its catalog property names a resource
 * type to handle (ResourceManagementUtils). The resource services collect them through the hooks here and fill the
 * resources to handle.
 */
public class ManageProductResources {
    private Object resourceTypesToHandle;
    private Object activityName;
    private boolean resourceValueMissing;
    public OmOrderAction oa;
    public List resourcesToHandle = new ArrayList();

    public ManageProductResources() {
    }

    /** The resources of the order action's items, as the item hook finds them. */
    protected List collectResources(boolean arg0) {
        List found = new ArrayList();
        getChangedApItemAndResToConsume(arg0, oa.isCancel() == BooleanValTP.TRUE, false, found);
        return found;
    }

    /** Of each active item of the order action: a first version's resources, a later version's changed ones. */
    protected void getChangedApItemAndResToConsume(boolean ignoreMissing, boolean isCancel, boolean findFromItemAttrs, List<ApResourceAttrInfo> found) {
        for (Object version : oa.getAP_VERSIONsVal()) {
            if (!(version instanceof ApItem) || !isItemActive((ApItem) version)) continue;
            ApItem item = (ApItem) version;
            found.addAll(findFromItemAttrs || item.isFirstVersion() ? findResourcesFromItemAttrs(item, ignoreMissing) : findResourcesFromValueChanges(item, ignoreMissing));
        }
    }

    /** The resource of the attribute, handled under the service's activity. */
    protected ApResourceAttrInfo createResourceAttrInfo(ApItem arg0, Apattribute arg1, Apattribute arg2, Apattribute arg3, String arg4) {
        ApResourceAttrInfo info = (ApResourceAttrInfo) Factory.CreateAnon(ApResourceAttrInfo.class);
        info.item = arg0;
        info.oa = oa;
        info.resourceType = arg4;
        info.setRescourceAttr(arg1);
        info.setResourceActivityName(activityName);
        return info;
    }

    protected List findResourcesFromItemAttrs(ApItem arg0, boolean arg1) {
        return resources(arg0, arg0.getAllAttributes(), arg1);
    }

    public Collection findResourcesFromValueChanges(ApItem arg0, boolean arg1) {
        List changed = new ArrayList();
        if (arg0.getValueChanges() != null)
            for (Object change : arg0.getValueChanges()) changed.add(arg0.getItemAttribute(String.valueOf(((ApValueChange) change).getAttributeNameVal())));
        return resources(arg0, changed, arg1);
    }

    /** The item's attributes that hold a resource of a type to handle; one without a value is missing, unless ignored. */
    List resources(ApItem item, Collection attributes, boolean ignoreMissing) {
        ResourceManagementUtils utils = ResourceManagementUtils.getInstance();
        List found = new ArrayList();
        for (Object each : attributes) {
            Apattribute attr = (Apattribute) each;
            if (attr == null || attr.getItemProperty() == null || !isValidFromMoveMigrateConsideration(item, attr)) continue;
            for (Object property : attr.getItemProperty().getPROPERTYVal().getDynBillPropsVal()) {
                if (!utils.isResourceType((PcDynBillProp) property, resourceTypesToHandle)) continue;
                if (attr.getValueAsString() == null || attr.getValueAsString().isEmpty()) resourceValueMissing |= !ignoreMissing;
                else found.add(createResourceAttrInfo(item, attr, attribute(item, utils.getTemporaryNumberAttrName()),
                        attribute(item, utils.getPortingIndString()), ((PcDynBillProp) property).getValueVal()));
            }
        }
        return found;
    }

    private static Apattribute attribute(ApItem item, Object name) {
        return name == null ? null : item.getItemAttribute((String) name);
    }

    /** The host's request for a resource: its type, value and activity. */
    static DispResource dispResource(ApResourceAttrInfo info) {
        DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
        resource.setexternalType(info.getResourceType());
        resource.setvalueVal(info.getRescourceAttr().getValueAsString());
        resource.setactivityName(info.getResourceActivityName());
        return resource;
    }

    protected boolean isValidFromMoveMigrateConsideration(ApItem iItem, Apattribute iApAttr) {
        return true;
    }

    public <T extends OmOrderAction> T getOa() {
        return (T) oa;
    }

    public Object getResourceTypesToHandle() {
        return resourceTypesToHandle;
    }

    public List getResourcesToHandle() {
        return resourcesToHandle;
    }

    public boolean isItemActive(ApItem arg0) {
        return arg0.getItemStatusVal() == APStatusTP.AC;
    }

    public boolean isResourceValueMissing() {
        return resourceValueMissing;
    }

    public void setActivityName(Object arg0) {
        activityName = arg0;
    }

    public void setOa(OmOrderAction arg0) {
        oa = arg0;
    }

    public void setResourceTypesToHandle(Object arg0) {
        resourceTypesToHandle = arg0;
    }
}
