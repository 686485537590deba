// Stand-in for the host platform's MSIException; derived from this project's calls.
package com.mellano.oss.msi;

public class MSIException extends Exception {
    private Object errorCode;

    public Object getErrorCode() {
        return errorCode;
    }
}
