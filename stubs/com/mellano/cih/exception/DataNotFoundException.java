// Stand-in for the host platform's DataNotFoundException; derived from this project's calls.
package com.mellano.cih.exception;

public class DataNotFoundException extends RuntimeException {
    public DataNotFoundException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
