// Stand-in for the host platform's ValidationOutputAVo; derived from this project's calls.
package com.clarify.asms.rogers.common;

public class ValidationOutputAVo {
    public ValidationOutputAVo() {
    }

    private String errorCode;

    public void setErrorCode(String arg0) {
        errorCode = arg0;
    }

    private String errorDesc;

    public void setErrorDesc(String arg0) {
        errorDesc = arg0;
    }

    private String validationResponse;

    public void setValidationResponse(String arg0) {
        validationResponse = arg0;
    }
}
