// Stand-in for the host platform's WithdrawCancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
public class WithdrawCancelOrderService extends CihStatelessServiceBase {
    public WithdrawCancelOrderService() {
    }

    protected Object outputMapping() {
        return null;
    }
}
