// Stand-in for the host platform's RetrieveSIMRequest; derived from this project's calls.
package com.mellano.services.cust.retrieveSIMDetail;

public class RetrieveSIMRequest {
    public String getIccidX11() {
        return null;
    }

    public String getPrev_iccidX11() {
        return null;
    }
}
