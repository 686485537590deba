// Stand-in for the host platform's RetrieveSIMRequest; derived from this project's calls.
package com.mellano.services.cust.retrieveSIMDetail;

public class RetrieveSIMRequest {
    private String iccidX11;

    public String getIccidX11() {
        return iccidX11;
    }

    private String prev_iccidX11;

    public String getPrev_iccidX11() {
        return prev_iccidX11;
    }
}
