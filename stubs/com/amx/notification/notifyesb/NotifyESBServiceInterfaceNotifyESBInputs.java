// Stand-in for the host platform's NotifyESBServiceInterfaceNotifyESBInputs; derived from this project's calls.
package com.amx.notification.notifyesb;

import com.mellano.aif.consumer.OperationInputs;

public class NotifyESBServiceInterfaceNotifyESBInputs extends OperationInputs {
    public NotifyESBServiceInterfaceNotifyESBInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
