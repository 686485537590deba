// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.customeraccount.lib.BillingArrangementDetails.getBaNumber(...); derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class BaNumber {
    private int baNumber;

    public int getBaNumber() {
        return baNumber;
    }

    private long baNumberLongX2;

    public long getBaNumberLongX2() {
        return baNumberLongX2;
    }
}
