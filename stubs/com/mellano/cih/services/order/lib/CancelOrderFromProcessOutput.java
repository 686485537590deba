// Stand-in for the host platform's CancelOrderFromProcessOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CancelOrderFromProcessOutput {
    private Object informationalMessagesX9;

    public void setInformationalMessagesX9(Object arg0) {
        informationalMessagesX9 = arg0;
    }
}
