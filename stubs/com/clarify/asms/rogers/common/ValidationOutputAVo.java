// Stand-in for the host platform's ValidationOutputAVo; derived from this project's calls.
package com.clarify.asms.rogers.common;

public class ValidationOutputAVo {
    public ValidationOutputAVo() {
    }

    public void setErrorCode(String arg0) {
    }

    public void setErrorDesc(String arg0) {
    }

    public void setValidationResponse(String arg0) {
    }
}
