// Stand-in for the host platform's IllegalEntityStateException; derived from this project's calls.
package com.mellano.cih.exception;

import com.mellano.cih.common.datatypes.Message;

public class IllegalEntityStateException extends CihBaseException {
    /** What the exception was made from (a message, its text). */
    private final Object description;

    public IllegalEntityStateException(Object arg0) {
        super(arg0 instanceof Message ? ((Message) arg0).getMessageText() : String.valueOf(arg0));
        description = arg0;
    }
}
