// Stand-in for the host platform's CreateRequestFailedException; derived from this project's calls.
package com.mellano.cih.exception;

public class CreateRequestFailedException extends Exception {
    public CreateRequestFailedException(String arg0) {
        super(String.valueOf(arg0));
    }
}
