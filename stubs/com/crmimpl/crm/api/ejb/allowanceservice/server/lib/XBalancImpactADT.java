// Stand-in for the host platform's XBalancImpactADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XBalancImpactADT {
    private String amountX2;

    public String getAmountX2() {
        return amountX2;
    }

    private String balanceIDX2;

    public String getBalanceIDX2() {
        return balanceIDX2;
    }
}
