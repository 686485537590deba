// Stand-in for the host platform's UpdateDiscounts; derived from this project's calls.
package mellano.oms.osact.foundation;

public class UpdateDiscounts {
    public UpdateDiscounts() {
    }

    protected boolean checkIfNeedToExecuteRules() {
        return false;
    }

    public UpdateDiscounts_getOrderAction getOrderAction() {
        return null;
    }

    public Object getOrderActionIdVal() {
        return null;
    }

    public UpdateDiscounts_getorderActionRef getorderActionRef() {
        return null;
    }
}
