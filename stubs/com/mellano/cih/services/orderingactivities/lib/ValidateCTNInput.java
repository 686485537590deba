// Stand-in for the host platform's ValidateCTNInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateCTNInput {
    private Object cTNX9;

    public Object getCTNX9() {
        return cTNX9;
    }
}
