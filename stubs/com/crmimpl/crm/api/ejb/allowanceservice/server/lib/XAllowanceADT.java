// Stand-in for the host platform's XAllowanceADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XAllowanceADT {
    public XBalancImpactADT[] getBalanceImpactListX2() {
        return null;
    }

    public Object getDescriptionX2() {
        return null;
    }

    public Object getDurationX2() {
        return null;
    }

    public Object getEffectiveDateX2() {
        return null;
    }

    public Object getExpirationDateX2() {
        return null;
    }

    public Object getIdX2() {
        return null;
    }

    public Object getKeywordX2() {
        return null;
    }

    public Object getNameX2() {
        return null;
    }

    public Object getPlanTypeX2() {
        return null;
    }

    public double getPriceX2() {
        return 0;
    }

    public Object getTypeX2() {
        return null;
    }
}
