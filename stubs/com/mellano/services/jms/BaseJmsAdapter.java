// Stand-in for the host platform's BaseJmsAdapter; derived from this project's calls.
package com.mellano.services.jms;

import com.mellano.aif.consumer.JmsUtil;

public class BaseJmsAdapter {
    public BaseJmsAdapter() {
    }

    private String operationName;

    protected String getOperationName() {
        return operationName;
    }

    private Object resourceName;

    public Object getResourceName() {
        return resourceName;
    }

    public void setJmsParams(JmsUtil arg0) {
    }
}
