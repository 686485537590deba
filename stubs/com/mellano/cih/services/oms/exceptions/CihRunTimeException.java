// Stand-in for the host platform's CihRunTimeException; derived from this project's calls.
package com.mellano.cih.services.oms.exceptions;

public class CihRunTimeException extends RuntimeException {
    public CihRunTimeException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
