// Stand-in for the host platform's XBalancImpactADT; derived from this project's calls.
package com.crmimpl.crm.api.ejb.allowanceservice.server.lib;

public class XBalancImpactADT {
    public String getAmountX2() {
        return null;
    }

    public String getBalanceIDX2() {
        return null;
    }
}
