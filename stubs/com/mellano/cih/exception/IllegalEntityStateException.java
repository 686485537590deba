// Stand-in for the host platform's IllegalEntityStateException; derived from this project's calls.
package com.mellano.cih.exception;

public class IllegalEntityStateException extends CihBaseException {
    public IllegalEntityStateException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
