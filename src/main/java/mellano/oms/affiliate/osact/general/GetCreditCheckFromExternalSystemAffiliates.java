package mellano.oms.affiliate.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.GetCreditCheckFromExternalSystem;
import mellano.oms.cust.osact.general.TokenizacionService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.affiliate.cih.services.oms.lib.BiometricValidationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.AccreditationData;
import com.mellano.cih.services.oms.lib.AccreditationDocuments;
import com.mellano.cih.services.oms.lib.CreditChileCEData;
import com.mellano.cih.services.oms.lib.CreditEvalContactInfo;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;
import com.mellano.cih.services.orderingactivities.lib.GetCreditScoreResponseInfo;

/**
 * This class implements the external interface GetCreditCheckFromExternalSystem in the case of Affiliate. The interface must stay generalized therefore
 * the added implementation for Affiliate will be added allong side
 *
 */
public class GetCreditCheckFromExternalSystemAffiliates extends GetCreditCheckFromExternalSystem {
	private String token;
	protected static final Log _log = LogManagerFactory.get().find(GetCreditCheckFromExternalSystemAffiliates.class);

	//Index of Credit Card type
	private int indexOfCreditCardType = -1;
	//Index of Credit Card Number
	private int indexOfCreditCardNumber = -1;
	//Original Credit Card number to be replaced in case it differs from the regular workflow
	private String originalCreditCardNumber = null;
	
	protected static final String CreditCardTypeCN = "T";
	protected static final String CreditCardNumberCN = "N";
	protected static final String ClassName = "GetCreditCheckFromExternalSystemAffiliates";
	protected static final String ApplicationId = "OMS";
	protected static final String TrueCN = "True";
	protected static final String FalseCN = "False";
	protected String creditApprovalID; 

	protected BiometricValidationInfo [] biometricValidationInfoArray;


	public String getCreditApprovalID() {
		return creditApprovalID;
	}

	public void setCreditApprovalID(String creditApprovalID) {
		this.creditApprovalID = creditApprovalID;
	}

	public BiometricValidationInfo [] getBiometricValidationInfoArray() {
		return biometricValidationInfoArray;
	}

	public void setBiometricValidationInfoArray(BiometricValidationInfo [] biometricValidationInfoArray) {
		this.biometricValidationInfoArray = biometricValidationInfoArray;
	}
	/**
	 * This method tokenizes the credit card number and replaces it in the accreditation data by the token.
	 */
	@Override
	protected ErrorCode retrieveToken() {
		//Initialzing
		ErrorCode status = ErrorCode.successCN;
		//Generate the details
		TokenizacionService tokenizationService = createAndInitTokenService();
		//Securing the informatiom
		status = tokenizeCreditCardNumber(tokenizationService);

		// On failure the credit card number is left as it was in the accreditation data, and
		// originalCreditCardNumber stays unset, so nothing is restored later.
		if (status != ErrorCode.successCN) {
			_log.error("Error occured in call to tokenizationService in "+ClassName+".retrieveToken()");
			return status;
		}
		//Saving the original credit card number
		originalCreditCardNumber = mAccreditationInfo.getAccreditationDataX9()[indexOfCreditCardNumber].getAccreditationValueX9();
		//Replacing the credit card by the generated token
		mAccreditationInfo.getAccreditationDataX9()[indexOfCreditCardNumber].setAccreditationValueX9(token);

		return status;
	}

	/**
	 * This method creates a TokenizacionService and populates the data in the object
	 * @return A ready to use TokenizacionService object
	 */
	protected TokenizacionService createAndInitTokenService() {
		// Both indexes must already point at entries, which isEncryptionRequired ensures only when
		// it returns true.
		TokenizacionService tokenizationService = (TokenizacionService)Factory.CreateAnon(TokenizacionService.class); 
		tokenizationService.setmAffiliateID("CLAROCHILE");
		tokenizationService.setmMarket("CHILE"); 
		tokenizationService.setmCreditCardNo(mAccreditationInfo.getAccreditationDataX9(indexOfCreditCardNumber).getAccreditationValueX9());
		// Only the first character of the card type value is sent to the tokenization system.
		tokenizationService.setmCreditCardType(""+ mAccreditationInfo.getAccreditationDataX9(indexOfCreditCardType).getAccreditationValueX9().charAt(0));
		tokenizationService.setmApplicationID(ApplicationId);
		// The request ID is the application ID followed by the order ID, e.g. order 12345 gives
		// "OMS12345".
		tokenizationService.setmRequestID(ApplicationId+getOrderId());
		return tokenizationService;
	}
	/**
	 * This method chacks if the credit card information was marked for encryption if so, it returns true if not it returns false
	 * @return whether the credit card information was marked for encryption or not
	 */
	@Override
	protected boolean isEncryptionRequired() {
		boolean encryptionRequired = false;
		
		//If it is a credit card approval ID, no tokenization is required
		if(creditApprovalID!=null){
			return encryptionRequired;
		}		
		
		//Storing the account info data
		AccreditationData[] accredetationData = mAccreditationInfo.getAccreditationDataX9();
		//If the accreditationData is null, no need for encryption
		if (!(UtilsImpl.isNullOrEmpty(accredetationData))) {
			// The scan stops as soon as both markers have been seen. If a code repeats before that
			// point, the later entry wins. Entries after that point are never read.
			for (int i = 0; i < accredetationData.length; i++) {
				String encryptionCode = accredetationData[i] == null ? null : accredetationData[i].getEncryptionCodeX9();
				if (encryptionCode != null) {
					if (CreditCardTypeCN.equals(encryptionCode)) {
						indexOfCreditCardType = i;
					}
					if (CreditCardNumberCN.equals(encryptionCode)) {
						indexOfCreditCardNumber = i;
					}
				}
				if (indexOfCreditCardNumber > -1 && indexOfCreditCardType > -1) {
					encryptionRequired = true;
					_log.info( ClassName+".isEncryptionRequired() -encryptionRequired is true");
					return encryptionRequired;
				}
			}
		}
		//Now checking the cases where only one of the credit card details are defined, however both are needed
		if ((indexOfCreditCardNumber > -1) && (indexOfCreditCardType == -1)) {
			_log.info(ClassName+".isEncryptionRequired() Credit Card number was marked to be tokenized but credit card type was not both are mandatory for the request to the tokenization system is mandatory -no tokenization will be made");
			return encryptionRequired;
		} else if ((indexOfCreditCardType > -1) && (indexOfCreditCardNumber == -1)) {
			_log.info(ClassName+".isEncryptionRequired() Credit Card type was marked to be tokenized but credit card number was not both are mandatory for the request to the tokenization system -no tokenization will be made");
			return encryptionRequired;
		}
		_log.info(ClassName+".isEncryptionRequired()-No encryption required");
		return encryptionRequired;
	}
	
	/**
	 * This method tokenizes the credit card information, at the end of the proccess if succeeded
	 * @param tokenizationService
	 * 						An object that holds all the data for the tokenization system   
	 * @return	If the operation succeeded or not.
	 */
	protected ErrorCode tokenizeCreditCardNumber(TokenizacionService tokenizationService ) {
		// Any non-success status from the service is reported as errorCN. The token field is
		// updated only on success.
		ErrorCode status = null;
		try {
			ErrorCode tokeStatus = tokenizationService.execute();
			if (tokeStatus != ErrorCode.successCN) {
				_log.error("Error occured in TokenizacionService.excecuteImpl()");
				status = ErrorCode.errorCN; 
				return status;
			}

			token = tokenizationService.getmToken();
			_log.info("Succesfully managed to tokenize Credit Card Number");
			status = ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.error( "Error - Failed to call to tokenizacionService");
			status = ErrorCode.errorCN;
		}
		return status;
	}



	/**
	 * This method executes the super implementation and reports any failure to the message stack
	 * @return Whether the operation succeeded
	 */
	@Override
	protected ErrorCode executeImpl() {
		ErrorCode status = ErrorCode.successCN;
		// Exceptions from the base flow are not rethrown. They are logged and pushed to the
		// session message stack as message 3009, and the method returns normally.
		try {
			status =  super.executeImpl();
		} catch (Exception e) {
			_log.error( "Error occured in "+ClassName+".executeImpl()"+"Failed to initialize super().executeImpl procedure");
			status = ErrorCode.errorCN;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}	
		return status;
	}

	
	/**
	 * This method validates that all parameters exist if not it will report a message and throw InvalidUsageException
	 * @return ErrorCode-Whether succeeded
	 * @throws CihBaseException in case that one of the parameters is missing a message will be raized 
	 */
	protected ErrorCode validateInput() throws CihBaseException {
		//If it is a credit card approval ID -no need for the rest of the attributes
		if(creditApprovalID!=null){
			return ErrorCode.successCN;
		}
		// Each failed check pushes message CreditCheckValidationErrorsCN and then throws
		// InvalidUsageException with the same text. Validation stops at the first failure.
		if (mAccreditationInfo == null) {
			_log.error( ClassName+".validateInput() accreditation info is null");
			IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Accreditation info is null");
			IlSession.getSession().getMessageStack().push(msg);
			throw new InvalidUsageException(msg.getMsgText());

		}
		String creditType = mAccreditationInfo.getAccreditationTypeX9();
		if (Utils.isNullOrEmpty(creditType)) {
			_log.error( ClassName+"isEncryptionRequired() error occured if accreditationInfo is not nullthen accreditation type is mandatory");
			IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Mandatory field accreditation type is null");
			IlSession.getSession().getMessageStack().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}
		if (mAccreditationInfo.getAccreditationDataX9() == null) {
			_log.error(ClassName+".validateInput() accreditation data is null");
			IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Mandatory accreditation data is null");
			IlSession.getSession().getMessageStack().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}
		//checking that the accreditation data array is valid
		AccreditationData[] accredetationData = mAccreditationInfo.getAccreditationDataX9();
		for (int i = 0; i < accredetationData.length; i++) {
			// Null entries in the accreditation data are allowed here. Only non-null entries need
			// both a name and a value.
			if (accredetationData[i] != null) {
				if (accredetationData[i].getAccreditationNameX9() == null || 
						accredetationData[i].getAccreditationValueX9() == null){
					_log.error( ClassName+".validateInput() accreditation data array posseses null values");
					IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Accreditation data array posseses null values");
					IlSession.getSession().getMessageStack().push(msg);
					throw new InvalidUsageException(msg.getMsgText());
				}
			}
		}
		
		// Testing mandatory values of accreditation docs
		AccreditationDocuments[] accreditationDocs = mAccreditationInfo.getAccreditationDocumentsX9();
		if (accreditationDocs == null ) {
			_log.error( ClassName+".validateInput() accreditation documents array is mandatory and can not be null");
			IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Mandatory accreditation documents is null");
			IlSession.getSession().getMessageStack().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}
		//testing that all parameters are there
		if (!(accreditationDocs.length == 3)) {
			_log.error( ClassName+".validateInput() accreditation documents array is missing values must be in size 3!!"); 
			IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Accreditation documents size must be 3");
			IlSession.getSession().getMessageStack().push(msg);
			throw new InvalidUsageException(msg.getMsgText());
		}
		for(int i=0; i<accreditationDocs.length; i++){
			if(accreditationDocs[i]==null){
				_log.error( ClassName+".validateInput() accreditation documents array can not possess null values");
				IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Accreditation document is null");
				IlSession.getSession().getMessageStack().push(msg);
				throw new InvalidUsageException(msg.getMsgText());
			}
			// Category, name and type must each be non-null and non-empty.
			if(Utils.isNullOrEmpty(accreditationDocs[i].getDocumentCategoryX9())||Utils.isNullOrEmpty(accreditationDocs[i].getDocumentNameX9())||
					Utils.isNullOrEmpty(accreditationDocs[i].getDocumentTypeX9())){
				_log.error( ClassName+".validateInput() accreditation documents array can not possess empty or null values");
				IlMessage msg = new IlMessage(MsgImpl.CreditCheckValidationErrorsCN, "Accreditation document's category or name or type is  null");
				IlSession.getSession().getMessageStack().push(msg);
				throw new InvalidUsageException(msg.getMsgText());
			}
		}
		
		
		return ErrorCode.successCN;
	}

	/**
	 * This method populates attributes that are require for Affiliate and are different then in the default case
	 */
	@Override
	protected void populateAdditionalInfoCreditCheckRequestAffiliates() {
		// Dummy orders skip the order lookup, so no on-behalf dealer code is set for them.
		if (!isDummyOrder) {
			OmOrderImpl order = (OmOrderImpl) OmOrderImpl.find(getOrderId());
			if (order != null) {
			    	DynOrderingAtr checkDealerCode = order
				    .getDynAtrByName(OmDYNAtrNameTP.OnBehalfDealerCode);
			    	// The on-behalf dealer code is set only when the order carries that dynamic
			    	// attribute.
			    	if(null != checkDealerCode){
			    		creditCheckRequest.setDealerCodeOnBehalf(checkDealerCode.getDynAtrValAsString());
			    	}
		 	}
		}
		creditCheckRequest.setMarket("CHILE");

		// The request must be a CheckCustomerCreditRequestAffiliate, otherwise the casts below
		// throw ClassCastException.
		creditCheckRequest.setAccreditationInfoForRequest(mAccreditationInfo);
		((CheckCustomerCreditRequestAffiliate)creditCheckRequest).setCreditApprovalID(getCreditApprovalID());
		((CheckCustomerCreditRequestAffiliate)creditCheckRequest).setBiometricValidationInfoArray(biometricValidationInfoArray);
		((CheckCustomerCreditRequestAffiliate)creditCheckRequest).setIdSerialNumber(customer.getMainIDSerialNumber());
		creditCheckRequest.setDealerCode(user.getSiteId());
	}

	/**
	 * This method populates attributes that are require for Affiliate and are different then in the default case
	 */
	@Override
	protected void populateCRMRequestAffiliates() {

		GetCreditScoreResponseInfo ceResponceInfo= customerCreditresult.getM_GetCreditScoreResponseInfo();

		CreditChileCEData chileData = new CreditChileCEData();
		chileData.setAcquisitionTypeX9(ceResponceInfo.getAcquisitionTypeX9());

		// Boolean flags go to the CRM data as the strings "True" and "False".
		if(ceResponceInfo.isEquipmentImmediatePaymentRequiredX9())
			chileData.setEquipmentPaymentInAdvanceX9(TrueCN);
		else
			chileData.setEquipmentPaymentInAdvanceX9(FalseCN);

		chileData.setCEReasonX9(ceResponceInfo.getCERejectMessageX9());
		chileData.setOnBehalfOfX9(mAccreditationInfo.getOnBehalfSaleChannelX9());
		chileData.setPayMeansX9(ceResponceInfo.getPaymentBehaviorX9());
		chileData.setPlanTypeX9(ceResponceInfo.getPlanTypeX9());
		chileData.setPurchaseLimitX9(ceResponceInfo.getPurchaseLimitX9());

		if(ceResponceInfo.isRCPaymentInAdvancedRequiredX9())
			chileData.setRCPaymentInAdvanceX9(TrueCN);
		else 
			chileData.setRCPaymentInAdvanceX9(FalseCN);

		chileData.setSIISAURLX9(ceResponceInfo.getURLX9());
		String linesNumber=Utils.strCast(ceResponceInfo.getTotalNumberOfLinesX9());
		chileData.setLinesNumberX9(linesNumber);
		//If tokenized set the original card number to be the one that will be saved in the DB
		if (originalCreditCardNumber!=null){
			mAccreditationInfo.getAccreditationDataX9()[indexOfCreditCardNumber].setAccreditationValueX9(originalCreditCardNumber);
		}

		chileData.setAccreditationInfoArrayX9(mAccreditationInfo.getAccreditationDataX9());

		CreditEvalContactInfo creditEval = new CreditEvalContactInfo();
		creditEval.setFirstNameX9(ceResponceInfo.getFirstNameX9());
		creditEval.setLastNameX9(ceResponceInfo.getLastNameX9());
		creditEval.setSecondLastNameX9(ceResponceInfo.getSecondLastNameX9());
		creditEval.setSecondNameX9(ceResponceInfo.getSecondNameX9());
		
		crmRequest.setCreditEvalContactInfoX9(creditEval);
		crmRequest.setChileCEDataX9(chileData);
		crmRequest.setCreditEvaluationResultX9(ceResponceInfo.getEvaluationStatusX9());

	}

	@Override
	protected void populateAdditionalOutputAffiliates() {
		// The evaluation status and reject message come from the same response object as
		// creditResp.
		CheckCustomerCreditContractOutputForSDO forSdo= 
			checkCustomerCreditContractOutput.getCheckCustomerCreditOutputForSDOX9();
		GetCreditScoreResponseInfo creditResp= customerCreditresult.getM_GetCreditScoreResponseInfo();
		
		String evalStatus = customerCreditresult
		.getM_GetCreditScoreResponseInfo().getEvaluationStatusX9();
		forSdo.setEvaluationStatusX9(evalStatus);

		String CERejectMessage = customerCreditresult
		.getM_GetCreditScoreResponseInfo().getCERejectMessageX9();
		forSdo.setCERejectMessageX9(CERejectMessage);

		forSdo.setPurchaseLimitX9(creditResp.getPurchaseLimitX9());
		forSdo.setTotalNumberOfLinesX9(creditResp.getTotalNumberOfLinesX9());
		forSdo.setOpenDebtAmountX11(creditResp.getOpenDebtAmountX11());
		forSdo.setPurchaseLimitWlnX11(creditResp.getPurchaseLimitWIrelineX11());
		forSdo.setInstallationFeeX11(creditResp.getInstallationFeeX11());
		// The installment count is passed as its string form, e.g. 6 becomes "6".
		forSdo.setNoOfInstallmentsAllowedX11(creditResp.getNumberOfInstallmentsAllowedX11() + "");
	}
	
	/**
	 * Input mapping here consists only of validation, and it throws on the first invalid field.
	 */
	public void inputMapping()throws CihBaseException 
	{
		//perform input validation
		validateInput();
		
	}
	
}
