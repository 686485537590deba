// Stand-in for the host platform's ResubmitAutoRequestInput; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

public class ResubmitAutoRequestInput {
    private String[] requestIDListX1;

    public String[] getRequestIDListX1() {
        return requestIDListX1;
    }
}
