// Stand-in for the host platform's InvalidUsageException; derived from this project's calls.
package com.mellano.cih.exception;

public class InvalidUsageException extends RuntimeException {
    public InvalidUsageException() {
    }

    public InvalidUsageException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
