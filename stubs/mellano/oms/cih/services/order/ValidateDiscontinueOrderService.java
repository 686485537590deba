// Stand-in for the host platform's ValidateDiscontinueOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
public class ValidateDiscontinueOrderService extends CihStatelessServiceBase {
    public ValidateDiscontinueOrderService() {
    }
}
