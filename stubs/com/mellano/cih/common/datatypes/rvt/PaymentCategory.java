// Stand-in for the host platform's PaymentCategory; derived from this project's calls.
package com.mellano.cih.common.datatypes.rvt;

public class PaymentCategory {
    private Object code;

    public PaymentCategory(Object arg0) {
        code = arg0;
    }
}
