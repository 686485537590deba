// Stand-in for the host platform's IllegalOrderOperationException; derived from this project's calls.
package com.mellano.cih.services.oms.exceptions;

public class IllegalOrderOperationException extends RuntimeException {
    public IllegalOrderOperationException(String arg0) {
        super(String.valueOf(arg0));
    }
}
