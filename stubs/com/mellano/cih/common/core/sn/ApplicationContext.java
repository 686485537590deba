// Stand-in for the host platform's ApplicationContext; derived from this project's calls.
package com.mellano.cih.common.core.sn;

public class ApplicationContext {
    private String initiatorSystemId;

    public ApplicationContext() {
    }

    public String getInitiatorSystemId() {
        return initiatorSystemId;
    }

    private String resourceLocale;

    public String getResourceLocale() {
        return resourceLocale;
    }

    public void setInitiatorSystemId(String arg0) {
        initiatorSystemId = arg0;
    }

    private String resourceLoacle;

    public void setResourceLoacle(String arg0) {
        resourceLoacle = arg0;
    }
}
