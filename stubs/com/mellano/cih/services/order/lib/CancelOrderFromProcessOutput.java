// Stand-in for the host platform's CancelOrderFromProcessOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CancelOrderFromProcessOutput {
    public void setInformationalMessagesX9(Object arg0) {
    }
}
