// Stand-in for the host platform's EligibilityStatus; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

public class EligibilityStatus {
    public EligibilityStatus() {
    }

    private String code;

    public void setCode(String arg0) {
        code = arg0;
    }
}
