// Stand-in for the host platform's ProblemOccurredException; derived from this project's calls.
package com.mellano.cih.services.oms.exceptions;

public class ProblemOccurredException extends RuntimeException {
    public ProblemOccurredException(String arg0) {
        super(String.valueOf(arg0));
    }
}
