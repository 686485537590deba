/*
 * Answers a middleware query about an equipment serial number: it validates the request, finds the
 * product main item that holds the equipment, checks that it is a TV product with the requested
 * service ID, then reports whether the subscriber and one requested service are active. Validation
 * writes its errors into the shared output response, and executeImpl reads that reject field
 * first, so validation has to run before execution. Every outcome is returned in the response's
 * reject text, AP status and service indicator.
 */
package mellano.oms.affiliate.osact.subscriberandvideostatus;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.phd.apcore.ApObjTechPHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetServiceForEqpRequest;
import com.mellano.cih.services.orderingactivities.lib.GetServiceForEqpResponse;

import java.util.Iterator;
import java.util.List;

public class CreateSubscriberAndVideoStatusWebService extends
		CihStatelessServiceBase {
	/**
	 * Logger object
	 */
	private final static Log log = LogManagerFactory.get().find(
			CreateSubscriberAndVideoStatusWebService.class);

	/**
	 * Holds the input request object received from middleware
	 */
	private GetServiceForEqpRequest input;

	/**
	 * Filled by the wireless provide utility when validation throws, then joined into the reject
	 * text.
	 */
	private StringHolder errorCode = new StringHolder();
	private StringHolder errorDesc = new StringHolder();
	private final static String ERRORCODE_SUCCESS = "000";
	private final static String ERROR = "Error - ";
	/**
	 * Holds the Output returned to middleware.
	 */
	private GetServiceForEqpResponse output = new GetServiceForEqpResponse();

	public GetServiceForEqpResponse getGetServiceForEquipmentResponse() {
		return output;
	}

	public void setGetServiceForEquipmentRequest(
			GetServiceForEqpRequest serviceForEquipmentRequest) {
		this.input = serviceForEquipmentRequest;
	}

	@Override
	protected void inputMapping() throws CihBaseException {
		performInputMapping();
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		// Stops if validation already put an "Error - " message in the reject field, so that
		// message stays as the answer.
		if ((Utils.isNotEmpty(output.getRejectX11()) && output.getRejectX11()
				.contains(ERROR))) {
			return ErrorCode.errorCN;
		}
		String apIdForMainItem = null;
		// Maps the serial number to the AP id of its component; if no id is found, apIdForMainItem
		// stays null and the rejection below is triggered.
		String apId = JdbcBridgeImpl
				.getApIdForSTBOrWifiComponent(input
						.getEquipmentSerialNumberX11());
		// resolve the main item of the product holding the equipment
		if (Utils.isNotEmpty(apId)) {
			apIdForMainItem = ApControllerImpl
					.getApItemFromApId(apId).getMAIN_ITEM().getAPIdVal();
		}
		// if apIdForMainItem empty -> populate error msg and abort
		if (Utils.isNullOrEmpty(apIdForMainItem)) {
			output.setRejectX11(ERROR);
			output.setRejectX11(output.getRejectX11().concat(
					CreateSubscriberAndVideoStatusWebServiceUtil.NO_SERIAL_NUM_FOUND));
			output.setAPStatusX11("Failure");
			output.setServiceIndicatorX11("N");
			return ErrorCode.errorCN;
		}
		ApTechAffiliate mainItem = (ApTechAffiliate) ApControllerImpl
				.getApItemFromApId(apIdForMainItem);
		// Each rejection below sets the reject text to "Error - " plus a message constant, the AP
		// status to Failure and the indicator to N.
		if (!mainItem.getOrderActionForRuleExp().isTV()) {
			output.setRejectX11(ERROR);
			output.setRejectX11(output.getRejectX11().concat(
					CreateSubscriberAndVideoStatusWebServiceUtil.OTHER_PRODUCT_SERIAL_NUMER));
			output.setAPStatusX11("Failure");
			output.setServiceIndicatorX11("N");
			return ErrorCode.errorCN;
		}
		// The main item's service ID must exactly equal the requested one.
		if (!mainItem.getServiceIdVal().equals(input.getServiceIDX11())) {
			output.setRejectX11(ERROR);
			output.setRejectX11(output.getRejectX11().concat(
					CreateSubscriberAndVideoStatusWebServiceUtil.WRONG_SERVICE_ID));
			output.setAPStatusX11("Failure");
			output.setServiceIndicatorX11("N");
			return ErrorCode.errorCN;
		}
		// Subscriber activity comes from the main item's own status and does not depend on the
		// service search below.
		Boolean isSubscriberActive = mainItem.getStatus().equals(APStatusTP.AC.getCode());
		// This default N remains if no matching service is found.
		output.setServiceIndicatorX11("N");
		ListSetHolder allSubItems = new ListSetHolder(mainItem.getMAIN_ITEM()
				.getSubItems());
		List subItems = (ListSet) allSubItems.getValue();
		boolean found = false;
		// Walks sub items from last to first, so when several qualify, the last-listed one
		// decides.
		for (int i = subItems.size() - 1; i >= 0; i--) {
			if (subItems.get(i) instanceof ApObjTechPHD) {
				ApTechAffiliate subItem = (ApTechAffiliate) ApControllerImpl
						.getApItemFromApId(((ApObjTechPHD) subItems.get(i))
								.getAPIdVal());
				// Only sub items whose catalog caption is Wireline_TV_VAS are searched for the
				// requested service type.
				if( subItem.getCATALOG_ITEM().getcaption()
						.equals("Wireline_TV_VAS")) {
					if(Utils.isNotEmpty(subItem.getSubItems())) {
						Iterator subComponentIterator = subItem.getSubItems()
								.iterator();
						ApTechAffiliate subComp;
						while(subComponentIterator.hasNext()) {
							Object subComponent = subComponentIterator.next();
							subComp = (ApTechAffiliate) ApControllerImpl.getApItemFromApId(
									((ApObjTechPHD)subComponent).getAPIdVal());
							// The first sub component whose service type code equals the request's
							// decides the result: Y when its status is AC, otherwise N.
							if(subComp.getServiceTypeVal().getCode().equals
									(input.getServiceTypeX11())) {
								if(subComp.getStatus().equals(APStatusTP.AC.getCode())) {
									output.setServiceIndicatorX11("Y");
								} else {
									output.setServiceIndicatorX11("N");
								}
								found = true;
								break;
							}
						}
						// The inner break only leaves the iterator loop; this break also ends the
						// outer scan.
						if(found) {
							break;
						}
					}
				}
			}
		}
		// Reaching this point means every check passed, so the reject field holds 000 even for an
		// inactive subscriber; only the AP status then shows Success or Failure.
		output.setRejectX11(ERRORCODE_SUCCESS);
		if(isSubscriberActive) {
			output.setAPStatusX11("Success");
		} else {
			output.setAPStatusX11("Failure");
		}
		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		return output;
	}

	/**
	 * Turns a validation exception into a code and a description through the holders and writes
	 * them to the output; other validation problems are written by the utility itself.
	 */
	private void performInputMapping() {
		try {
			CreateSubscriberAndVideoStatusWebServiceUtil
					.getInstance().validateMandatoryInputs(
					input, output);
		} catch (InvalidUsageException e) {
			log.debug(ERROR, e);
			CreateWirelessProvideWebServiceUtil
					.getInstance().getErrorCodeAndDescFromException(
							errorCode, errorDesc, e.getMessage());
			setErrorCodeAndErrorDescOnOutput(errorCode.value ,
					errorDesc.value);
		}
	}

	/**
	 * Builds the reject text as code, " - ", description; for example, code "123" and description
	 * "Bad input" give "123 - Bad input".
	 */
	private void setErrorCodeAndErrorDescOnOutput(String errorCode, String errorDesc) {
		output.setRejectX11(errorCode);
		output.setRejectX11(output.getRejectX11().concat(" - ").concat(errorDesc));
	}


}
