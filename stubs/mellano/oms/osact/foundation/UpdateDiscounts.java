// Stand-in for the host platform's UpdateDiscounts; derived from this project's calls.
package mellano.oms.osact.foundation;

public class UpdateDiscounts {
    public UpdateDiscounts() {
    }

    protected boolean checkIfNeedToExecuteRules() {
        return false;
    }

    private UpdateDiscounts_getOrderAction orderAction;

    public UpdateDiscounts_getOrderAction getOrderAction() {
        return orderAction;
    }

    private Object orderActionIdVal;

    public Object getOrderActionIdVal() {
        return orderActionIdVal;
    }

    private UpdateDiscounts_getorderActionRef orderActionRef;

    public UpdateDiscounts_getorderActionRef getorderActionRef() {
        return orderActionRef;
    }
}
