// Stand-in for the host platform's ValidateDiscontinueOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.oem.OmOrderAction;

/** Validates a discontinuation as a cancellation: an order action is valid when it may be discontinued. */
public class ValidateDiscontinueOrderService extends ValidateCancelOrderService {
    public ValidateDiscontinueOrderService() {
    }

    protected boolean isValid(OmOrderAction oa) {
        return oa.doIsValidForDiscontinueCancel(null, oa);
    }
}
