// Stand-in for the host platform's BalanceImpact; derived from this project's calls.
package com.amx.schema.prepaidintegration.purchaseallowance;

public class BalanceImpact {
    public BalanceImpact() {
    }

    public void setAmount(String arg0) {
    }

    public void setBalanceId(String arg0) {
    }
}
