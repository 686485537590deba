// Stand-in for the host platform's CihBaseException; derived from this project's calls.
package com.mellano.cih.exception;

public class CihBaseException extends RuntimeException {
    public CihBaseException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
