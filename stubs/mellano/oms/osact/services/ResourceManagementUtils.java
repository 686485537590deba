// Stand-in for the host platform's ResourceManagementUtils; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.Collection;
import java.util.Properties;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.rmconnector.RMServices;

/** Tells resources by the catalog: the host's resource manager settings (/rm.properties) name the property of a resource's type. */
public class ResourceManagementUtils {
    static final Properties SETTINGS = mellano.epi.host.Instances.load("/rm.properties");

    public static ResourceManagementUtils getInstance() {
        return mellano.epi.host.Instances.single(ResourceManagementUtils.class);
    }

    public Object getPortingIndString() {
        return SETTINGS.getProperty("portingIndString");
    }

    public Object getResourceTypeString() {
        return SETTINGS.getProperty("resourceTypeString");
    }

    public Object getTemporaryNumberAttrName() {
        return SETTINGS.getProperty("temporaryNumberAttrName");
    }

    public boolean isNumberResourceType(Object arg0) {
        return arg0 != null && arg0.equals(RMServices.getNumberResourceType());
    }

    public boolean isParentResource(PcDynBillProp arg0) {
        return arg0.getPropertyNameVal() != null && arg0.getPropertyNameVal().equals(SETTINGS.getProperty("parentResourceString"));
    }

    /** The property gives a resource's type, one of those to handle (when none are named: of those the host handles). */
    public boolean isResourceType(PcDynBillProp arg0, Object arg1) {
        Collection<?> types = arg1 != null ? (Collection<?>) arg1 : RMServices.getHandleResourcesTypes();
        return getResourceTypeString().equals(arg0.getPropertyNameVal()) && types.contains(arg0.getValueVal());
    }

    public boolean isTemporaryNumberAttribute(NPCAttribute arg0) {
        return arg0.getPcItemProperty() != null && getTemporaryNumberAttrName() != null
                && getTemporaryNumberAttrName().equals(arg0.getPcItemProperty().getPropertyName());
    }
}
