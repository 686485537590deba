/*
 * Flattens an ApTaxInfo into plain fields together with a billing arrangement ID. The constructor
 * reads each value from the ApTaxInfo, turns the authority, type and code value objects into their
 * code strings and the exemption type into a byte, and stores everything through the setters. The
 * fields are package-private, so code in the same package can also read and write them directly.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.apbiz.ApTaxInfo;

public class TaxInfoInput {
    /**
     * Not set by the constructor, so it keeps this initial value unless setmTaxRelation is called.
     */
    byte mTaxRelation = 67;
    String mTaxAuthority;
    String mTaxType;
    double mTaxRate;
    double mTaxAmount;
    double mTaxableAmount;
    byte mExemptionType;
    String mTaxCode;
    long mBillingArrangementId;

    public TaxInfoInput(ApTaxInfo taxInfo, long billingArrangementId) {
        // Each value object is dereferenced, so a null taxInfo or a null value object returned by
        // it throws NullPointerException here.
        setmTaxAuthority(taxInfo.getTaxAuthorityVal().getCode());
        setmTaxType(taxInfo.getTaxTypeVal().getCode());
        setmTaxRate(taxInfo.getTaxRateVal());
        setmTaxAmount(taxInfo.getTaxAmountVal());
        setmTaxableAmount(taxInfo.getTaxableAmountVal());
        // Keeps only the first byte of the code, encoded with the platform default charset. For
        // the code "X" that byte is 88, and an empty code throws ArrayIndexOutOfBoundsException.
        byte exType = taxInfo.getExemptionTypeVal().getCode().getBytes()[0];
        setmExemptionType(exType);
        setmTaxCode(taxInfo.getTaxCodeVal().getCode());
        setmBillingArrangementId(billingArrangementId);

    }

    public long getmBillingArrangementId() {
        return mBillingArrangementId;
    }

    public void setmBillingArrangementId(long mBillingArrangementId) {
        this.mBillingArrangementId = mBillingArrangementId;
    }

    public byte getmExemptionType() {
        return mExemptionType;
    }

    public void setmExemptionType(byte mExemptionType) {
        this.mExemptionType = mExemptionType;
    }

    public double getmTaxableAmount() {
        return mTaxableAmount;
    }

    public void setmTaxableAmount(double mTaxableAmount) {
        this.mTaxableAmount = mTaxableAmount;
    }

    public double getmTaxAmount() {
        return mTaxAmount;
    }

    public void setmTaxAmount(double mTaxAmount) {
        this.mTaxAmount = mTaxAmount;
    }

    public String getmTaxAuthority() {
        return mTaxAuthority;
    }

    public void setmTaxAuthority(String mTaxAuthority) {
        this.mTaxAuthority = mTaxAuthority;
    }

    public String getmTaxCode() {
        return mTaxCode;
    }

    public void setmTaxCode(String mTaxCode) {
        this.mTaxCode = mTaxCode;
    }

    public double getmTaxRate() {
        return mTaxRate;
    }

    public void setmTaxRate(double mTaxRate) {
        this.mTaxRate = mTaxRate;
    }

    public byte getmTaxRelation() {
        return mTaxRelation;
    }

    public void setmTaxRelation(byte mTaxRelation) {
        this.mTaxRelation = mTaxRelation;
    }

    public String getmTaxType() {
        return mTaxType;
    }

    public void setmTaxType(String mTaxType) {
        this.mTaxType = mTaxType;
    }

}
