// Stand-in for the host platform's foOptionsAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class foOptionsAvo {
    public String getOptionCode() {
        return null;
    }

    public String getOptionName() {
        return null;
    }
}
