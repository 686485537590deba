// Stand-in for the host platform's AvailableTSHeaderAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class AvailableTSHeaderAvo {
    public AvailableTSHeaderAvo() {
    }

    public void setAgentID(String arg0) {
    }

    public void setChannel(String arg0) {
    }

    public void setScope(String arg0) {
    }
}
