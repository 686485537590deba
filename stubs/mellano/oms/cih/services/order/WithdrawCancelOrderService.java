// Stand-in for the host platform's WithdrawCancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

public class WithdrawCancelOrderService {
    public WithdrawCancelOrderService() {
    }

    protected Object outputMapping() {
        return null;
    }
}
