/*
 * Result of a port-in validation: a status, a reason code, a due date, a pending invoice id and
 * the donor customer type, each a plain field with accessors.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Date;

public class ValidatePortInResponse {
	private String mStatus;
	private String mReasonCode;
	/**
	 * The Date is stored and returned as the same mutable object, so changing it through either
	 * side changes the value held here.
	 */
	private Date mDueDate;
	private String mPendingInvoiceId;
	private String mDonorCustomerType;

	public String getmDonorCustomerType() {
		return mDonorCustomerType;
	}

	public void setmDonorCustomerType(String mDonorCustomerType) {
		this.mDonorCustomerType = mDonorCustomerType;
	}

	public String getmPendingInvoiceId() {
		return mPendingInvoiceId;
	}

	public void setmPendingInvoiceId(String mPendingInvoiceId) {
		this.mPendingInvoiceId = mPendingInvoiceId;
	}

	public Date getmDueDate() {
		return mDueDate;
	}

	public void setmDueDate(Date mDueDate) {
		this.mDueDate = mDueDate;
	}

	public String getMReasonCode() {
		return mReasonCode;
	}

	public void setMReasonCode(String mReasonCode) {
		this.mReasonCode = mReasonCode;
	}

	public String getMStatus() {
		return mStatus;
	}

	public void setMStatus(String result) {
		this.mStatus = result;
	}
}
