// Stand-in for the host platform's NavigationResultInfo; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

public class NavigationResultInfo {
    private Object messages;

    public NavigationResultInfo() {
    }

    public Object getMessages() {
        return messages;
    }

    public void setMessages(Object arg0) {
        messages = arg0;
    }
}
