// Stand-in for the host platform's ApplicationContext; derived from this project's calls.
package com.mellano.services.common;

public class ApplicationContext {
    private String localeString;
    private String systemId;

    public ApplicationContext() {
    }

    public String getLocaleString() {
        return localeString;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setLocaleString(String arg0) {
        localeString = arg0;
    }

    public void setSystemId(String arg0) {
        systemId = arg0;
    }
}
