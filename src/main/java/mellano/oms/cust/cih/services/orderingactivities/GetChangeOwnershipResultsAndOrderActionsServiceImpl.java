package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.orderingactivities.GetChangeOwnershipResultsAndOrderActionsService;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderaction.lib.OrderActionData;

/**
 * Customization of GetChangeOwnershipResultsAndOrderActionsService that checks
 * for blocked orders before execution.
 */
public class GetChangeOwnershipResultsAndOrderActionsServiceImpl extends GetChangeOwnershipResultsAndOrderActionsService {

	@Override
	public ErrorCode executeImpl() throws CihBaseException {
		// The block check runs only when the hook asks for it; any code other than success is
		// returned before the base service runs.
		if (isToCallBlockOrder()) {
            // just to check if blocked or not
            OrderActionData[] orderActionData = getGetChangeOwnershipResultsAndOrderActionsInput().getOrderActionData();
            ErrorCode errorCode = ActivityServicesImpl.getInst().callStartOrderValidationInnerService(orderActionData, null, false, null);

            if(errorCode != ErrorCode.successCN) {
                //Order is blocked, return error code
                return errorCode;
            }
        }

		ErrorCode returnCode = super.executeImpl();
        // a confirmation result is reported as an error
        if(returnCode == ErrorCode.confirmationCN) {
            returnCode = ErrorCode.errorCN;
        }

        return returnCode;
	}

	/**
	 * Allow block order to replace the default out of box validate usage.
	 *
	 * @return true if should call block order
	 */
	public boolean isToCallBlockOrder() {
		// Whether to call the block-order check is decided by the hook.
		return OmHooksImpl.shouldCallBlockOrderService();
	}

}
