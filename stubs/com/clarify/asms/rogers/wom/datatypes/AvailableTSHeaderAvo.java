// Stand-in for the host platform's AvailableTSHeaderAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class AvailableTSHeaderAvo {
    public AvailableTSHeaderAvo() {
    }

    private String agentID;

    public void setAgentID(String arg0) {
        agentID = arg0;
    }

    private String channel;

    public void setChannel(String arg0) {
        channel = arg0;
    }

    private String scope;

    public void setScope(String arg0) {
        scope = arg0;
    }
}
