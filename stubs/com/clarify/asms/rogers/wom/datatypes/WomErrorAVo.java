// Stand-in for the host platform's WomErrorAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class WomErrorAVo {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    private String errorDesc;

    public String getErrorDesc() {
        return errorDesc;
    }
}
