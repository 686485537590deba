/*
 * Adds request-specific credit steps to the base eligibility-with-credit-evaluation service
 * through hooks that the base service calls. One hook checks the accreditation info in the
 * request. Another passes that same info to the external credit-check object. After the credit
 * call, a third hook marks the request rejected unless the returned evaluation status is exactly
 * "Success".
 */
package mellano.oms.affiliate.cih.services.assignedproduct;

import mellano.oms.cust.cih.services.assignedproduct.CheckEligibilityRulesWithCreditEvaluationService;
import mellano.oms.cust.osact.general.GetCreditCheckFromExternalSystem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.AccreditationData;
import com.mellano.cih.services.oms.lib.AccreditationDocuments;
import com.mellano.cih.services.oms.lib.AccreditationInfo;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;

public class CheckEligibilityRulesWithCreditEvaluationServiceAffiliate extends
		CheckEligibilityRulesWithCreditEvaluationService {

	/**
	 * Compared with equals, so case and spacing matter: "success" or " Success" both lead to
	 * rejection.
	 */
	public static final String SUCCESS_STATUS = "Success";
	/* (non-Javadoc)
	 * @see mellano.oms.cust.cih.services.assignedproduct.CheckEligibilityRulesWithCreditEvaluationService#checkCustomerCreditHook(mellano.oms.cust.osact.general.GetCreditCheckFromExternalSystem)
	 */
	@Override
	protected void checkCustomerCreditHook(GetCreditCheckFromExternalSystem getCreditCheckFromExternalSystem) {
		AccreditationInfo accreditationInfo = this
												.getCheckEligibilityRulesWithCreditEvaluationInput()
												.getCheckCustomerCreditInputX9()
												.getAccreditationInfoX9();
		// The accreditation info is handed over as read from the request; this hook itself does
		// not run validateAccreditationInfoData.
		getCreditCheckFromExternalSystem.setmAccreditationInfo(accreditationInfo);	
	}

	/**
	 * @throws InvalidUsageException 
	 * 
	 */
	@Override
	protected void validateAdditionalCreditDataHook() throws InvalidUsageException 
	{
		validateAccreditationInfoData();
	}

	/* (non-Javadoc)
	 * @see mellano.oms.cust.cih.services.assignedproduct.CheckEligibilityRulesWithCreditEvaluationService#postCheckCustomerCreditHook()
	 */
	@Override
	protected ErrorCode postCheckCustomerCreditHook() {
	
		CheckCustomerCreditContractOutputForSDO creditResult = getCheckCustomerCreditOutput()
																.getCheckCustomerCreditOutputForSDOX9();
	
		// A null or empty status counts as a failure. The code expects creditResult itself to be
		// non-null.
		if(Utils.isNullOrEmpty(creditResult.getEvaluationStatusX9())
				|| !creditResult.getEvaluationStatusX9().equals(SUCCESS_STATUS))
				setRejected(true);
		
		// Returns success even when the request was rejected, so the outcome is carried by the
		// rejected flag, not by the error code.
		return ErrorCode.successCN;
	}

	/**
	 * 
	 * @throws InvalidUsageException
	 */
	protected void validateAccreditationInfoData()
															throws InvalidUsageException {
		AccreditationInfo accreditation = this
												.getCheckEligibilityRulesWithCreditEvaluationInput()
												.getCheckCustomerCreditInputX9()
												.getAccreditationInfoX9();
		// Every check below throws InvalidUsageException built from message 1000581 and the name
		// of the failing part. Validation stops at the first problem found.
		if (accreditation == null) {
			IlMessage msg = new IlMessage(1000581, "AccreditationInfo");
			throw new InvalidUsageException(msg.getMsgText());

		}
		if (Utils.isNullOrEmpty(accreditation
										.getAccreditationTypeX9())) 
		{
			IlMessage msg = new IlMessage(1000581, "AccreditationType");
			throw new InvalidUsageException(msg.getMsgText());			
		}
		
		AccreditationDocuments[] accDocumentsList = accreditation
				.getAccreditationDocumentsX9();
		if (accDocumentsList == null) 
		{
			IlMessage msg = new IlMessage(1000581, "AccreditationDocumentsList");
			throw new InvalidUsageException(msg.getMsgText());
		}		
		else
		{
			// Only exactly three documents are accepted. For example, 2 or 4 take the else branch
			// and fail with the same message as a null list.
			if(accDocumentsList.length == 3)
			{
				// Each of the three documents must be non-null and have category, name and type
				// filled.
				for (AccreditationDocuments doc : accDocumentsList) {
					if (doc == null || 
						Utils.isNullOrEmpty(doc.getDocumentCategoryX9())
							|| Utils.isNullOrEmpty(doc.getDocumentNameX9())
							|| Utils.isNullOrEmpty(doc.getDocumentTypeX9())) {
						IlMessage msg = new IlMessage(1000581,
								"AccreditationDocuments");
						throw new InvalidUsageException(msg.getMsgText());
	
					}
				}
				
				AccreditationData[] accDataList = accreditation
						.getAccreditationDataX9();
				// Accreditation data is optional: a null or empty array passes, but any entry
				// present needs both a name and a value.
				if (accDataList != null && accDataList.length != 0) {
					for (AccreditationData data : accDataList) {
						if (data == null || Utils.isNullOrEmpty(data.getAccreditationNameX9())
								|| Utils.isNullOrEmpty(data.getAccreditationValueX9())) {
							IlMessage msg = new IlMessage(1000581,
									"AccreditationData");
							throw new InvalidUsageException(msg.getMsgText());
	
						}
					}
				}
			}
			else
			{
				IlMessage msg = new IlMessage(1000581, "AccreditationDocumentsList");
				throw new InvalidUsageException(msg.getMsgText());
			}
		}
	}
}
