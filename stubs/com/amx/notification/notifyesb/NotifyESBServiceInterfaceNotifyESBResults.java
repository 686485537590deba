// Stand-in for the host platform's NotifyESBServiceInterfaceNotifyESBResults; derived from this project's calls.
package com.amx.notification.notifyesb;

import com.mellano.aif.consumer.OperationResults;

public class NotifyESBServiceInterfaceNotifyESBResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
