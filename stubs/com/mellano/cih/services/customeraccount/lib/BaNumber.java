// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.customeraccount.lib.BillingArrangementDetails.getBaNumber(...); derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class BaNumber {
    public int getBaNumber() {
        return 0;
    }

    public long getBaNumberLongX2() {
        return 0;
    }
}
