// Stand-in for the host platform's PaymentInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class PaymentInfo {
    private double amountX9;

    public double getAmountX9() {
        return amountX9;
    }

    private String approvalTransactionNoX9;

    public String getApprovalTransactionNoX9() {
        return approvalTransactionNoX9;
    }

    private String bankNameX9;

    public String getBankNameX9() {
        return bankNameX9;
    }

    private String ccBaNumberX9;

    public String getCcBaNumberX9() {
        return ccBaNumberX9;
    }

    private String ccTypeX9;

    public String getCcTypeX9() {
        return ccTypeX9;
    }

    private String checkNoX9;

    public String getCheckNoX9() {
        return checkNoX9;
    }

    private String expiryMonthX9;

    public String getExpiryMonthX9() {
        return expiryMonthX9;
    }

    private String expiryYearX9;

    public String getExpiryYearX9() {
        return expiryYearX9;
    }

    private String payMethodX9;

    public String getPayMethodX9() {
        return payMethodX9;
    }

    private Date transactionDateX9;

    public Date getTransactionDateX9() {
        return transactionDateX9;
    }
}
