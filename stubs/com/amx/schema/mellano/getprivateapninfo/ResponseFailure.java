// Stand-in for the host platform's ResponseFailure; derived from this project's calls.
package com.amx.schema.mellano.getprivateapninfo;

public class ResponseFailure {
    public String getErrorCode() {
        return null;
    }
}
