/*
 * Adds three values to OrderActionInfoPHD: an operation identifier, a resume date and a reduce-RC
 * flag. Each has a simple getter and setter.
 */
package mellano.oms.cust.ocs.lib;

import mellano.oms.phd.ocs.lib.OrderActionInfoPHD;

import java.util.Date;

public class OrderActionInfoImpl extends OrderActionInfoPHD {
    private String operationIdentifier;

    public String getOperationIdentifier() {
        return operationIdentifier;
    }

    public void setOperationIdentifier(String operationIdentifier) {
        this.operationIdentifier = operationIdentifier;
    }

    public Date getResumeDate() {
        return mResumeDate;
    }

    /**
     * Stores the caller's Date reference, so changing that Date object later also changes what
     * getResumeDate returns.
     */
    public void setResumeDate(Date mResumeDate) {
        this.mResumeDate = mResumeDate;
    }

    private Date mResumeDate;
    /**
     * Defaults to true, so isReduceRC returns true unless setReduceRC(false) has been called.
     */
    private boolean mIsReduceRC = true;

    public boolean isReduceRC() {
        return mIsReduceRC;
    }

    public void setReduceRC(boolean pIsReduceRC) {
        this.mIsReduceRC = pIsReduceRC;
    }
}
