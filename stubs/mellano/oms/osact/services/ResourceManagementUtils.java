// Stand-in for the host platform's ResourceManagementUtils; derived from this project's calls.
package mellano.oms.osact.services;

import mellano.oms.npc.NPCAttribute;
import mellano.oms.pc.PcDynBillProp;

public class ResourceManagementUtils {
    public static ResourceManagementUtils getInstance() {
        return mellano.epi.host.Instances.single(ResourceManagementUtils.class);
    }

    private Object portingIndString;

    public Object getPortingIndString() {
        return portingIndString;
    }

    private Object resourceTypeString;

    public Object getResourceTypeString() {
        return resourceTypeString;
    }

    private Object temporaryNumberAttrName;

    public Object getTemporaryNumberAttrName() {
        return temporaryNumberAttrName;
    }

    public boolean isNumberResourceType(Object arg0) {
        return false;
    }

    public boolean isParentResource(PcDynBillProp arg0) {
        return false;
    }

    public boolean isResourceType(PcDynBillProp arg0, Object arg1) {
        return false;
    }

    public boolean isTemporaryNumberAttribute(NPCAttribute arg0) {
        return false;
    }
}
