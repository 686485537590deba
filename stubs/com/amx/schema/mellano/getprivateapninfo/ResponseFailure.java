// Stand-in for the host platform's ResponseFailure; derived from this project's calls.
package com.amx.schema.mellano.getprivateapninfo;

public class ResponseFailure {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
