/*
 * Checks whether a coupon code may be used for a product spec and reports the result. inputMapping
 * reads both values from the input into fields. executeImpl runs the coupon validation service
 * checks and sets isSuccess only when all of them pass. outputMapping builds the output from that
 * flag and attaches error-severity validation feedback on failure. Each step depends on fields set
 * by the one before it, so they must run in that order.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.osact.services.CouponValidationService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.orderingactivities.lib.ValidateCouponInput;
import com.mellano.cih.services.orderingactivities.lib.ValidateCouponOutput;
import mellano.oms.cust.infra.MsgImpl;

/**
 * This Service Accepts Coupon code and Product Spec. 
 *  If the coupon is valid, salable and fits the product spec the service return true;
 * 
 */
public class ValidateCouponService extends CihStatelessServiceBase {

	
	
	protected ValidateCouponInput  validateCouponInput;
	
	protected ValidateCouponOutput  validateCouponOutput;
	
	protected String couponCode = null;
	
	protected String productSpecID = null;
	
	/**
	 * Starts false and is set only at the end of executeImpl, so any failed check leaves the
	 * output reporting false.
	 */
	private boolean isSuccess = false;
	
	/**
	 * @return the validateCouponOutput
	 */
	public ValidateCouponOutput getValidateCouponOutput() {
		return validateCouponOutput;
	}



	/**
	 * @param validateCouponInput the validateCouponInput to set
	 */
	public void setValidateCouponInput(ValidateCouponInput validateCouponInput) {
		this.validateCouponInput = validateCouponInput;
	}



	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.cih.services.base.AbstractServiceBase#inputMapping()
	 */
	protected void inputMapping() throws CihBaseException {
		
		// validateCouponInput must have been set before this runs, and both values are required.
		couponCode = validateCouponInput.getCouponIDX9();
		productSpecID = validateCouponInput.getProductNameX9();
		
		if(couponCode == null || productSpecID == null) {
			IlMessage msg = new IlMessage(1000158);
			throw new InvalidUsageException(msg.getMsgText());
		}

	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.cih.services.base.AbstractServiceBase#executeImpl()
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		
		CouponValidationService couponValidation = CouponValidationService.getInstance();
		
		// The coupon id check runs first and short-circuits, so the sale-date check is skipped for
		// a coupon that fails it. A failure in either check returns an error, and this method
		// pushes no message of its own for it.
		if(couponValidation.couponIDValidation(couponCode) == ErrorCode.successCN &&
				couponValidation.isCouponDateSalable(couponCode) == ErrorCode.successCN	
		) {
			// A product spec mismatch is the only case in which this method pushes a message
			// itself.
			if(couponValidation.productSpecValidation(couponCode,productSpecID) != ErrorCode.successCN) {
				IlMessage msg = new IlMessage(MsgImpl.CouponNotApplicableCN);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		} else {
			return ErrorCode.errorCN;
		}
		
		isSuccess = true;
		
		return ErrorCode.successCN;
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.cih.services.base.AbstractServiceBase#outputMapping()
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		
		validateCouponOutput = new ValidateCouponOutput();

		// On failure the feedback status is set to the severity mapped from errorCN and the
		// feedback is attached to the output; on success no messages are set.
		if (!isSuccess) {
			ValidationFeedback vaildationFeedback = getValidationFeedback();
			MessageSeverityRVT msrvt = CihErrorHandler.mapErrorCodeToMessageSeverityRVT(ErrorCode.errorCN);
			vaildationFeedback.setStatus(msrvt);
			validateCouponOutput.setMessagesX9(vaildationFeedback);
		}
		

		validateCouponOutput.setIsSuccessX9(isSuccess);

		return validateCouponOutput;
	}

}
