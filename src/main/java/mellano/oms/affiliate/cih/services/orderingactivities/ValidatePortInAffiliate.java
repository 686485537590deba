/*
 * Adds affiliate rules to port-in validation. During input mapping it checks whether the ported
 * MSISDN is already assigned internally. If it is, it compares the external provider category with
 * the order action's wireline flag and throws InvalidUsageException, after pushing a session
 * message, when the combination is blocked. Building the consumer request adds on-behalf details,
 * validation type and traceability code, and output mapping copies the debt value back to the
 * output.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.aif.consumer.OnBehalfDetails;
import mellano.oms.affiliate.aif.consumer.PortInInformationAffiliate;
import mellano.oms.affiliate.aif.consumer.ValidatePortInResponseAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.ValidatePortInRequest;
import mellano.oms.cust.cih.services.orderingactivities.ValidatePortInImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.ValidatePortInOutput;

import java.sql.SQLException;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Validate port in service with internal cross port in checks and on behalf details.
 */
public class ValidatePortInAffiliate extends ValidatePortInImpl {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * mellano.oms.cust.cih.services.orderingactivities.ValidatePortInImpl#inputMapping
	 * ()
	 */
	@Override
	protected void inputMapping() throws CihBaseException {
		super.inputMapping();
		// Rejections arrive as a thrown InvalidUsageException, so the returned status is not
		// checked here.
		validationsForInternalCrossPortIn();
	}

	/**
	 * Method validationsForInternalCrossPortIn.
	 * 
	 * @return ErrorCode.
	 * @throws CihBaseException
	 *             the cih base exception
	 */
	private ErrorCode validationsForInternalCrossPortIn()
			throws CihBaseException {
		ErrorCode status = ErrorCode.successCN;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		ApItem product = null;
		String Ported_MSISDN = getValidatePortInInput().getPortInInputX9()
				.getMSISDNX9();
		String externalCategory = getValidatePortInInput().getPortInInputX9()
				.getExtProviderCategoryX9();
		// The order action's service type decides which external category counts as an internal
		// cross port-in.
		OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl
				.getOrderActionByUnitId(getValidatePortInInput()
						.getOrderActionIdX1());
		boolean isWirelineOfferSelected = oa.isWirelineServiceType();
		try {
			// An empty id means the number has no internal assignment, so no check runs and the
			// status stays success.
			String apID = UtilsImpl.fetchApIDAccordingToServiceID(Ported_MSISDN);
			if (!StringUtil.isEmptyOrNull(apID)) {
				product = ApController.getCurrentlyAssignedItem(apID, oStatus);
				status = checksforInternalClaroMSISDNPortIn(
						isWirelineOfferSelected, externalCategory, product);
			}
		} catch (SQLException e) {
			// A database error is pushed as message 3009 and rejects the request.
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}
		if (status != ErrorCode.successCN) {			
			return status;
		}
		return status;
	}

	/**
	 * This method is used to check for Internal MSISDN Port In validations.
	 * 
	 * @param isWirelineOfferSelected
	 *            boolean
	 * @param externalCategory
	 *            String
	 * @param product
	 *            ApItem
	 * @return ErrorCode
	 */
	private ErrorCode checksforInternalClaroMSISDNPortIn(
			boolean isWirelineOfferSelected, String externalCategory,
			ApItem product) throws CihBaseException {
		ErrorCode status = ErrorCode.successCN;
		// Category "0" with a wireline offer, or "1" with a non-wireline offer, marks a cross
		// port-in, which is allowed only when the number's current item is active. Example: a
		// non-wireline offer with category "1" and item status AC passes, while the same case with
		// an inactive item throws the cross-portability message.
		if (!Utils.isNullOrEmpty(externalCategory)
				&& ((isWirelineOfferSelected && externalCategory.equals("0")) ||(!isWirelineOfferSelected && externalCategory.equals("1")))) {
			if (!checkifMSISDNisAssignedActive(product)) {
				status = ErrorCode.errorCN;
				IlMessage msg = new IlMessage(MsgImpl.BlockingInternalCrossPortabilityCN);
				IlSession.getSession().getMessageStack().push(msg);
				throw new InvalidUsageException(msg.getMsgText());
			}
		} else if ((isWirelineOfferSelected && !"0".equals(externalCategory)) ||(!isWirelineOfferSelected && !"1".equals(externalCategory))) {
			status = ErrorCode.errorCN;
			IlMessage msg = new IlMessage(MsgImpl.BlockingInternalRegularPortabilityCN);
			IlSession.getSession().getMessageStack().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}
		return status;
	}

	/**
	 * Method checkifMSISDNisAssignedActive.
	 * 
	 * @param product
	 *            ApItem
	 * @return boolean
	 */
	protected boolean checkifMSISDNisAssignedActive(ApItem product) {
		if (product != null) {
			// The status is read from the newest version, not from the version the lookup
			// returned.
			if (!product.isLastVersion()) {
				product = (ApItem) product.getLastVersion().getItemVal();
			}
			// Only status AC counts as active, and a null product or a null status gives false.
			if (product.getItemStatusVal() != null
					&& APStatusTP.AC.equals(product.getItemStatusVal())) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	@Override
	protected void handleInput(ValidatePortInRequest request) {
		// The parent fills the request first. The port-in info is then cast to the affiliate type,
		// which must hold for these setters to run.
		super.handleInput(request);
		((PortInInformationAffiliate) request.getMPortInInfo())
				.setmOnBehalfDetailsArray(getOnBehalfInformationArray());
		((PortInInformationAffiliate) request.getMPortInInfo())
				.setmValidationType(getValidatePortInInput().getPortInInputX9().getValidationTypeX11());
		((PortInInformationAffiliate) request.getMPortInInfo())
				.setmTraceabilityCode(getValidatePortInInput().getPortInInputX9().getTraceabilityCodeX11());
	}
	
	@Override
	protected Object outputMapping() throws CihBaseException {
		// The debt value is set only when both the parent's output and the consumer response are
		// present, and the method returns the inherited m_errorCode.
		ValidatePortInOutput output = (ValidatePortInOutput) super
				.outputMapping();
		if (output != null
				&& (ValidatePortInResponseAffiliate) getmPortInSvcOutput() != null) {
			output.setDebtValueX11(((ValidatePortInResponseAffiliate) getmPortInSvcOutput())
					.getmDebtValue());
		}
		return m_errorCode;
	}
	
	/**
	 * Maps each CIH on-behalf entry to a consumer entry by copying its type and value, keeping
	 * their order. Null input yields an empty array, never null.
	 */
	private OnBehalfDetails[] getOnBehalfInformationArray() {
		com.mellano.affiliate.cih.services.orderingactivities.lib.OnBehalfDetails[] onBehalfCIHObjArray = 
				getValidatePortInInput().getOnBehalfDetailsX11();
		OnBehalfDetails[] requestObj = null;
		if (onBehalfCIHObjArray != null) {
			requestObj = (OnBehalfDetails[]) Factory.createArray(OnBehalfDetails.class,
					onBehalfCIHObjArray.length);
			for (int itr = 0; itr < onBehalfCIHObjArray.length; itr++) {
					requestObj[itr] = new OnBehalfDetails();
					requestObj[itr].setmType(onBehalfCIHObjArray[itr]
							.getTypeX11());
					requestObj[itr].setmValue(onBehalfCIHObjArray[itr]
							.getValueX11());
			}
		} else {
				requestObj = new OnBehalfDetails[0];
		}
		return requestObj;
	}
}
