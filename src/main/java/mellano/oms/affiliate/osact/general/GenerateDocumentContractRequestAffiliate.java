/*
 * Adds a credit approval ID to the contract document generation request, held as a plain field
 * without validation.
 */
package mellano.oms.affiliate.osact.general;

import mellano.oms.cust.osact.general.GenerateDocumentContractRequest;

public class GenerateDocumentContractRequestAffiliate extends GenerateDocumentContractRequest {

	private String creditApprovalID;

	public String getCreditApprovalID() {
		return creditApprovalID;
	}

	public void setCreditApprovalID(String creditApprovalID) {
		this.creditApprovalID = creditApprovalID;
	}
}
