// Stand-in for the host platform's InterfaceHook; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.List;
import java.util.Map;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Payable;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

public class InterfaceHook {
    public InterfaceHook() {
    }

    protected List _getAssignedPayersHook(Payable arg0, List arg1) {
        return null;
    }

    public Map fetchNewProductInterfaceNames() {
        return null;
    }

    public Map fetchOldProductInterfaceNames() {
        return null;
    }

    public static InterfaceHook getInstance() {
        return mellano.epi.host.Instances.single(InterfaceHook.class);
    }

    public ApItem getPreviousActiveVersion(ApItem arg0) {
        return null;
    }

    public boolean isPreviousVersionNeeded(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public static boolean populateNewProduct(ApItem arg0, OmOrderAction arg1) {
        return false;
    }

    public static boolean populateOldProduct(ApItem arg0, OmOrderAction arg1) {
        return false;
    }
}
