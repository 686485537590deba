// Stand-in for the host platform's XAllowanceADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XAllowanceADT {
    private XBalancImpactADT[] balanceImpactListX2;

    public XBalancImpactADT[] getBalanceImpactListX2() {
        return balanceImpactListX2;
    }

    private String descriptionX2;

    public String getDescriptionX2() {
        return descriptionX2;
    }

    private String durationX2;

    public String getDurationX2() {
        return durationX2;
    }

    private String effectiveDateX2;

    public String getEffectiveDateX2() {
        return effectiveDateX2;
    }

    private String expirationDateX2;

    public String getExpirationDateX2() {
        return expirationDateX2;
    }

    private String idX2;

    public String getIdX2() {
        return idX2;
    }

    private String keywordX2;

    public String getKeywordX2() {
        return keywordX2;
    }

    private String nameX2;

    public String getNameX2() {
        return nameX2;
    }

    private String planTypeX2;

    public String getPlanTypeX2() {
        return planTypeX2;
    }

    private double priceX2;

    public double getPriceX2() {
        return priceX2;
    }

    private String typeX2;

    public String getTypeX2() {
        return typeX2;
    }
}
