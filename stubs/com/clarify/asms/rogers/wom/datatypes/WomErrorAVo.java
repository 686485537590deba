// Stand-in for the host platform's WomErrorAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class WomErrorAVo {
    public String getErrorCode() {
        return null;
    }

    public String getErrorDesc() {
        return null;
    }
}
