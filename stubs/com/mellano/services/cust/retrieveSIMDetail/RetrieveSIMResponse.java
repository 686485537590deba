// Stand-in for the host platform's RetrieveSIMResponse; derived from this project's calls.
package com.mellano.services.cust.retrieveSIMDetail;

public class RetrieveSIMResponse {
    private String errorCodeX11;
    public RetrieveSIMResponse() {
    }

    public Object getErrorCodeX11() {
        return errorCodeX11;
    }

    public void setErrorCodeX11(String arg0) {
        errorCodeX11 = arg0;
    }

    private String errorDescriptionX11;

    public void setErrorDescriptionX11(String arg0) {
        errorDescriptionX11 = arg0;
    }

    private String errorStackTraceX11;

    public void setErrorStackTraceX11(String arg0) {
        errorStackTraceX11 = arg0;
    }

    private String imsiX11;

    public void setImsiX11(String arg0) {
        imsiX11 = arg0;
    }

    private String statusX11;

    public void setStatusX11(String arg0) {
        statusX11 = arg0;
    }
}
