/*
 * Extends the credit evaluation response with a credit approval ID, an installation fee and
 * contact IDs. Both strings start empty rather than null. contactIDs stays null until its setter
 * runs, and that setter stores a copy and turns null into an empty array.
 */
package mellano.oms.affiliate.osact.general;

import mellano.oms.cust.osact.general.FullCreditEvaluationResponse;

import java.util.Arrays;

/**
 * Contains the information returned from the External Credit call
 */
public class FullCreditEvaluationResponseAffiliate extends FullCreditEvaluationResponse
{
	private String creditApprovalIDOutput = "";
	private String[] contactIDs;
	private String installationFee = "";

	public String getInstallationFee()
	{
		return installationFee;
	}
	
	public void setInstallationFee(String installationFee)
	{
		this.installationFee = installationFee;
	}

	public String[] getContactIDs() {
		return contactIDs;
	}

	/**
	 * Copying keeps later edits to the caller's array out of this response, but the getter returns
	 * the stored array itself.
	 */
	public void setContactIDs(String[] contactIDs) {
		if (contactIDs == null) {
			this.contactIDs = new String[0];
		}
		else {
			this.contactIDs = Arrays.copyOf(contactIDs, contactIDs.length);
		}

	}

	public String getCreditApprovalIDOutput() {
		return creditApprovalIDOutput;
	}

	public void setCreditApprovalIDOutput(String creditApprovalIDOutput) {
		this.creditApprovalIDOutput = creditApprovalIDOutput;
	}	
	
}
