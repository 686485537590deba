/*
 * Extends the customer credit check with affiliate data. populateAdditionalInputAffiliates
 * requires accreditation info in the contract input and keeps it together with the credit approval
 * ID. Before the external credit call, these values, the external order ID and a list of biometric
 * validations are passed to the GetCreditCheckFromExternalSystemAffiliates step. When the input
 * has no entry of type "Customer", stored failed biometric results for the customer and external
 * order are added to the list as "Customer" entries. executeImpl runs the parent flow and turns a
 * CihBaseException into message 3009 on the session stack.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osact.general.BiometricValidationUtils;
import mellano.oms.affiliate.osact.general.GetCreditCheckFromExternalSystemAffiliates;
import mellano.oms.affiliate.osact.general.PerformBiometricChecks;
import mellano.oms.affiliate.osmediation.BiometricalAuthenticationResultBO;
import mellano.oms.cust.cih.services.orderingactivities.CheckCustomerCreditService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.affiliate.cih.services.oms.lib.BiometricValidationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.AccreditationInfo;

import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.lang.ArrayUtils;

public class CheckCustomerCreditServiceAffiliates extends CheckCustomerCreditService {

	
	/**
	 * Field named like its type; it holds the accreditation block taken from the contract input.
	 */
	private AccreditationInfo AccreditationInfo;
	protected static final Log _log = LogManagerFactory.get().find(CheckCustomerCreditServiceAffiliates.class);
	protected static final String ClassName = CheckCustomerCreditServiceAffiliates.class.getSimpleName(); 
	protected String creditApprovalID;
	@Override
	protected void populateAdditionalInputAffiliates() throws InvalidUsageException {
		// The log text is built only when info logging is enabled.
		if (_log.canLogInfo()){
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(ClassName);
			strBuff.append("::populateAdditionalInputAffiliates CustomerId: ");
			strBuff.append(customerId);
			strBuff.append("OrderId : ");
			strBuff.append(orderId);
			strBuff.append("OA Type : ");
			strBuff.append(oAType);
			_log.info(strBuff.toString());
		}
		// Accreditation info is mandatory, while the credit approval ID may be null and is passed
		// on as it is.
		if(checkCustomerCreditContractInput.getAccreditationInfoX9() == null){
			throw new InvalidUsageException();
        }
		AccreditationInfo = checkCustomerCreditContractInput.getAccreditationInfoX9();
		creditApprovalID  = checkCustomerCreditContractInput.getCreditApprovalIDX11();	
	}
	
	@Override
	protected void preGetCreditCheckFromExternalSystem() {
		// The casts below require the external-call step to be a
		// GetCreditCheckFromExternalSystemAffiliates, or a ClassCastException is thrown.
		getCreditCheckFromExternalSystem.setmAccreditationInfo(AccreditationInfo);
		((GetCreditCheckFromExternalSystemAffiliates)getCreditCheckFromExternalSystem).setCreditApprovalID(creditApprovalID);
		//setting the external Order ID of the credit check
		((GetCreditCheckFromExternalSystemAffiliates)getCreditCheckFromExternalSystem).setOrderId
				(checkCustomerCreditContractInput.getExternalOrderIdX9());
		boolean isBioValidationExistForCustomer = false;
		BiometricValidationInfo[] biometricValidationInfoArray = 
			checkCustomerCreditContractInput.getBiometricValidationListX11();
		if(biometricValidationInfoArray != null){
			int bioValidationCount = biometricValidationInfoArray.length;
			for (int i = 0; i < bioValidationCount; i++) {
				// The match is exact and case-sensitive, and one "Customer" entry is enough to
				// skip the stored-result lookup.
				if("Customer".equals(biometricValidationInfoArray[i].getTypeX11()))
					isBioValidationExistForCustomer = true;
			}
		}
		if(!isBioValidationExistForCustomer){
			LinkedList<BiometricalAuthenticationResultBO> biometricalAuthenticationResultsList = 
				BiometricValidationUtils.retrieveBioAuthByCustIdAndExtOrderId
				(PerformBiometricChecks.FIRST_STEP_ACTIVITY_LOGICAL_NAME_CN,
				checkCustomerCreditContractInput.getCustomerIdX9(),
				checkCustomerCreditContractInput.getExternalOrderIdX9(), true);
		//keep only the results that carry an error code
			Iterator<BiometricalAuthenticationResultBO> iterator = biometricalAuthenticationResultsList.iterator();
			while (iterator.hasNext()) {
				BiometricalAuthenticationResultBO validationResult = iterator.next();	
				// Successful results (empty error code) are removed, so only failed
				// authentications are added to the list.
				if (UtilsImpl.getInstance().isEmpty(validationResult.getm_errorCode())){
						iterator.remove();
					}
			}
		
			// ArrayUtils.addAll returns a copy of the other array when one side is null. For
			// example, null input plus two kept results gives an array of two, and null plus null
			// stays null.
			biometricValidationInfoArray = (BiometricValidationInfo[]) ArrayUtils.addAll
			(biometricValidationInfoArray, createBiometricValidationInfoArrayFromList(biometricalAuthenticationResultsList)); 
		}
		// The external step always receives an array, empty when nothing was supplied or found.
		if (biometricValidationInfoArray == null)
			biometricValidationInfoArray = new BiometricValidationInfo[0];
		((GetCreditCheckFromExternalSystemAffiliates)getCreditCheckFromExternalSystem).
				setBiometricValidationInfoArray(biometricValidationInfoArray);
	}
	
	/**
	 * Returns null for an empty list, which addAll treats as nothing to append. Otherwise each
	 * result is mapped and tagged "Customer".
	 */
	protected BiometricValidationInfo[] createBiometricValidationInfoArrayFromList(LinkedList<BiometricalAuthenticationResultBO> biometricalAuthenticationResultsList) {
		BiometricValidationInfo[] biometricValidationInfoArray;
		int listSize = biometricalAuthenticationResultsList.size();
		if (listSize<1)
			return null;
		biometricValidationInfoArray= new BiometricValidationInfo[listSize];
		for(int i=0; i< listSize; i++){
			biometricValidationInfoArray[i] = new BiometricValidationInfo();
			BiometricValidationUtils.mapBO2ADT(biometricalAuthenticationResultsList.get(i), biometricValidationInfoArray[i]);
			biometricValidationInfoArray[i].setTypeX11("Customer");
		}
		return biometricValidationInfoArray;
	
	}

	@Override
	protected ErrorCode executeImpl() {
		ErrorCode status = null;
		try {
			// A CihBaseException from the parent flow is logged and pushed as message 3009 with
			// the exception instead of being thrown further.
			status = super.executeImpl();
		} catch (CihBaseException e) {
			_log.error("Error occured in CheckCustomerCreditAffiliatesService.executeImpl()"+"Failed to initialize super().executeImpl procedure");
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg); 
		}
		return status;
	}
}
