// Stand-in for the host platform's Error; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Error {
    public Error() {
    }

    private String codeX9;

    public String getCodeX9() {
        return codeX9;
    }

    public void setCodeX9(String arg0) {
        codeX9 = arg0;
    }

    private String reasonTextX9;

    public String getReasonTextX9() {
        return reasonTextX9;
    }

    public void setReasonTextX9(String arg0) {
        reasonTextX9 = arg0;
    }
}
