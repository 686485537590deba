/*
 * Extends the credit evaluation request with an incoming credit approval ID and an installation
 * address, each a plain field with a getter and setter and no validation.
 */
package mellano.oms.affiliate.osact.general;

import mellano.oms.cust.osact.general.FullCreditEvaluationRequest;
import mellano.oms.cust.osmediation.AddressImpl;

/**
 * Contains the information required in order to perform an External Credit call
 */
public class FullCreditEvaluationRequestAffiliate extends FullCreditEvaluationRequest
{
	private String creditApprovalIDInput;
	/**
	 * The setter stores the reference itself, so later changes to the caller's address are visible
	 * through this request.
	 */
	private AddressImpl installationAddress; 
	
	public String getCreditApprovalIDInput() {
		return creditApprovalIDInput;
	}

	public void setCreditApprovalIDInput(String creditApprovalIDInput) {
		this.creditApprovalIDInput = creditApprovalIDInput;
	}	

	public AddressImpl getInstallationAddress()
	{
		return installationAddress;
	}
	
	public void setInstallationAddress(AddressImpl installationAddress)
	{
		this.installationAddress = installationAddress;
	}	
}
