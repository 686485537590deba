// Stand-in for the host platform's PaymentInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class PaymentInfo {
    public double getAmountX9() {
        return 0;
    }

    public String getApprovalTransactionNoX9() {
        return null;
    }

    public String getBankNameX9() {
        return null;
    }

    public String getCcBaNumberX9() {
        return null;
    }

    public String getCcTypeX9() {
        return null;
    }

    public String getCheckNoX9() {
        return null;
    }

    public String getExpiryMonthX9() {
        return null;
    }

    public String getExpiryYearX9() {
        return null;
    }

    public String getPayMethodX9() {
        return null;
    }

    public Date getTransactionDateX9() {
        return null;
    }
}
