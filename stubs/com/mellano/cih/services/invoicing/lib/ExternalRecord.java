// Stand-in for the host platform's ExternalRecord; derived from this project's calls.
package com.mellano.cih.services.invoicing.lib;

import java.math.BigDecimal;

public class ExternalRecord {
    private BigDecimal baseRate;

    public ExternalRecord() {
    }

    public BigDecimal getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(BigDecimal arg0) {
        baseRate = arg0;
    }

    private String immediatePaymentRequiredX2;

    public void setImmediatePaymentRequiredX2(String arg0) {
        immediatePaymentRequiredX2 = arg0;
    }
}
