// Stand-in for the host platform's BaseJmsAdapter; derived from this project's calls.
package com.mellano.services.jms;

import com.mellano.aif.consumer.JmsUtil;

public class BaseJmsAdapter {
    public BaseJmsAdapter() {
    }

    protected String getOperationName() {
        return null;
    }

    public Object getResourceName() {
        return null;
    }

    public void setJmsParams(JmsUtil arg0) {
    }
}
