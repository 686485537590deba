// Stand-in for the host platform's XAllowanceADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XAllowanceADT {
    public XBalancImpactADT[] getBalanceImpactListX2() {
        return null;
    }

    public String getDescriptionX2() {
        return null;
    }

    public String getDurationX2() {
        return null;
    }

    public String getEffectiveDateX2() {
        return null;
    }

    public String getExpirationDateX2() {
        return null;
    }

    public String getIdX2() {
        return null;
    }

    public String getKeywordX2() {
        return null;
    }

    public String getNameX2() {
        return null;
    }

    public String getPlanTypeX2() {
        return null;
    }

    public double getPriceX2() {
        return 0;
    }

    public String getTypeX2() {
        return null;
    }
}
