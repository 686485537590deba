// Stand-in for the host platform's AlHook; derived from this project's calls.
package mellano.oms.oshooks;

import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.alcore.OverdueType;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.AbstractExternalInterfaceActivity;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.ProductOfferDefinition;

public class AlHook {
    public AlHook() {
    }

    protected boolean _isProvisioningRequired(PcCatalogItem arg0, String arg1) {
        return false;
    }

    public ErrorCode _mGetAssignmentTeam(OmOrderAction arg0, String arg1, IlSession arg2, List arg3, StringHolder arg4) {
        return null;
    }

    public ErrorCode _mProcessAssignmentInOverdue(OverdueType arg0, AssignmentHolder arg1, BooleanHolder arg2) {
        return null;
    }

    public static Object getAssignmentTeam(OmOrderAction arg0, String arg1, IlSession arg2, List arg3, StringHolder arg4) {
        return null;
    }

    public static boolean isProductDependenciesCheckRequired(AbstractExternalInterfaceActivity arg0) {
        return false;
    }

    /** Whether the catalog item needs provisioning by that system: the project's hook decides. */
    public static boolean isProvisioningRequired(ProductOfferDefinition arg0, String arg1) {
        return ((AlHook) mellano.epi.host.Instances.single(AlHook.class))._isProvisioningRequired(arg0, arg1);
    }
}
