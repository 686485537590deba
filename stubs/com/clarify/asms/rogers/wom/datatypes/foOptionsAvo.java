// Stand-in for the host platform's foOptionsAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOptionsAvo {
    private String optionCode;

    public String getOptionCode() {
        return optionCode;
    }

    private String optionName;

    public String getOptionName() {
        return optionName;
    }
}
