// Stand-in for the host platform's BalanceImpact; derived from this project's calls.
package com.amx.schema.prepaidintegration.purchaseallowance;

public class BalanceImpact {
    public BalanceImpact() {
    }

    private String amount;

    public void setAmount(String arg0) {
        amount = arg0;
    }

    private String balanceId;

    public void setBalanceId(String arg0) {
        balanceId = arg0;
    }
}
