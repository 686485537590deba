// Stand-in for the host platform's MandatoryParameterMissingException; derived from this project's calls.
package com.mellano.services.common;

public class MandatoryParameterMissingException extends RuntimeException {
    public MandatoryParameterMissingException(String arg0) {
        super(String.valueOf(arg0));
    }
}
