package mellano.oms.affiliate.osact.general;

import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.FullCreditEvaluationRequest;
import mellano.oms.cust.osact.general.FullCreditEvaluationResponse;
import mellano.oms.cust.osact.general.GetCreditEvaluationFromExternalSystem;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;
import com.mellano.cih.services.oms.lib.CreditAdditionalInfo;
import com.mellano.cih.services.oms.lib.CreditChileCEData;

import java.util.Arrays;

/**
 * This class represents a derived definition from the GetCreditEvaluationFromExternalSystem. It ment to be used in the Affiliate case only 
 * thus it will involve additional services and data
 */
public class GetCreditEvaluationFromExternalSystemAffiliate  extends GetCreditEvaluationFromExternalSystem {

	//The manually set credit approval ID
	private String creditApprovalIDInput="";
	//The credit approval ID returned by the external system
	private String creditApprovalIDOutput="";
	//This parameter is used to store the intallation fee in this step in order to keep it consistent in the dynamic attributes
	private String installationFee="";
	//The contact IDs returned by the external system
	private String [] problematicContactIDs;
	
	public String getInstallationFee() {
		return installationFee;
	}
	
	public void setInstallationFee(String installationFee) {
		this.installationFee = installationFee;
	}
	
	public String[] getProblematicContactIDs() {
		return problematicContactIDs;
	}
	
	public void setProblematicContactIDs(String[] problematicContactIDs) {
		// A null array is stored as an empty array. A non-null array is copied, so later changes
		// to the caller's array are not seen here.
		if(problematicContactIDs==null)
			this.problematicContactIDs=new String[0];
		else 
			this.problematicContactIDs= Arrays.copyOf(problematicContactIDs, problematicContactIDs.length);
	}
	
	
	public String getCreditApprovalIDOutput() {
		return creditApprovalIDOutput;
	}
	
	/**
	 * Setter for creditApprovalIDInput
	 * @param creditApprovalIDInput The manually set credit approval ID of the contract
	 */
	public void setCreditApprovalIDInput(String creditApprovalIDInput){
		this.creditApprovalIDInput=creditApprovalIDInput;
	}
	
	/**
	 * This method populates additional fields from the Service in the object
	 * @param response	The FullCreditEvaluationResponse object holding the response
	 * @return Whether the operation succeeded
	 */
	public ErrorCode populateServiceDataFromExternalSystem(FullCreditEvaluationResponseAffiliate response) {		
		// Both fields are taken from the response before the base population runs.
		creditApprovalIDOutput = response.getCreditApprovalIDOutput();
		installationFee = response.getInstallationFee();
		return super.populateServiceDataFromExternalSystem(response);
	}
	
	/**
	 * This method populates the credit approval ID and the installation address into the external system request
	 * @return The populated request
	 */	
	@Override
	protected FullCreditEvaluationRequest populateExternalSystemRequest() {
		
		// The base request must be a FullCreditEvaluationRequestAffiliate for this cast to
		// succeed.
		FullCreditEvaluationRequestAffiliate requestAff = (FullCreditEvaluationRequestAffiliate)super.populateExternalSystemRequest();
		String orderId = getOrderId();
		OmOrderImpl order = (OmOrderImpl) OmOrderImpl.findOrderByOrderID(orderId);
		String inputCreditApprovalID = ActivityServicesAffiliate.fetchCreditApprovalIDForOrder(order);		

    		// The approval ID is set only when the order has a non-empty one; otherwise the
    		// request keeps what the base class put there.
    		if (!(StringUtil.isEmptyOrNull(inputCreditApprovalID))){
    			requestAff.setCreditApprovalIDInput(ActivityServicesAffiliate.fetchCreditApprovalIDForOrder(order));
    		}	    	
    		// Only the first child of the order is used for the installation address. If that
    		// child, its APITEM_REL value or the address is null, no address is set.
    		ListSetHolder orderActionsHolder = new ListSetHolder();
    		order.getAllChildren(orderActionsHolder,true);
    		if (null != orderActionsHolder
    				&& null != orderActionsHolder.value
    				&& null != orderActionsHolder.value.get(0)
    				&& null != ((OmOrderAction) orderActionsHolder.value.get(0)).getAPITEM_RELVal()) 
    		{
    			AddressImpl inputInstallationAddress = (AddressImpl) ((OmOrderAction) orderActionsHolder.value.get(0)).getAPITEM_RELVal().getInstallationAddress();		
    			if(null != inputInstallationAddress )
    			{    		
    				requestAff.setInstallationAddress(inputInstallationAddress);
    			}
    		}
    		return requestAff;
	}
	
	/**
	 * This method populates additional data into the CRM request
	 * @return The populated request
	 */	
	@Override
	protected AddCreditEvaluationCRMRequest populateCRMRequest(){
		
		AddCreditEvaluationCRMRequest request =super.populateCRMRequest();
	
		CreditChileCEData chileData=request.getChileCEDataX9();
		//Populating the Approval ID received from phd 
		chileData.setReferenceNumberX9(getCreditApprovalIDOutput());
		String desc = getDescription();
		if(desc!=null && desc.length()>50){
			desc = desc.substring(0,50);
		}
		chileData.setCEReasonX9(desc);
		//Populating the CreditAdditionalInfo with the installation fee
		request.setAdditionalInfoArrayX9(populateAdditionalInfoInCRMRequest());
		return request;
	}
	
	//here we send installation fee to CRM
	private CreditAdditionalInfo[] populateAdditionalInfoInCRMRequest() {
		// The array always holds exactly one entry named "InstallationFee". Its value is an empty
		// string when no fee was received.
		CreditAdditionalInfo[] creditAdditionalInfoArray= new CreditAdditionalInfo[1];
			creditAdditionalInfoArray[0] = new CreditAdditionalInfo();
			creditAdditionalInfoArray[0].setNameX9("InstallationFee");
			creditAdditionalInfoArray[0].setValue_1X9(installationFee);
		return creditAdditionalInfoArray;
	}
	
	@Override
	protected void populateAdditionalfields(FullCreditEvaluationResponse response){

		creditApprovalIDOutput = ((FullCreditEvaluationResponseAffiliate)response).getCreditApprovalIDOutput();
		// Contact IDs are stored as returned and may be null, unlike values passed through
		// setProblematicContactIDs.
		problematicContactIDs = ((FullCreditEvaluationResponseAffiliate)response).getContactIDs();
		installationFee = ((FullCreditEvaluationResponseAffiliate)response).getInstallationFee();
		// This must follow the assignment of installationFee, because the persisted value is read
		// through getInstallationFee.
		setDynAtrGLPInstallationFee();

	}
	protected void setDynAtrGLPInstallationFee(){
	    	DynOrderingAtr dynAtrGLPInstallationFee = getOrderImpl().getDynAtrByName(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE);        
	    	// The attribute is added when the order lacks it and updated otherwise, so the order
	    	// holds a single installation fee attribute.
	    	if(null == dynAtrGLPInstallationFee) {
	    		getOrderImpl().addDynAtrToContainer(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE, getInstallationFee());
	    	} else {
	    		getOrderImpl().updateDynamicAttributeInDB(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE, getInstallationFee());
	    	}
}

	
	
}
