// Stand-in for the host platform's ErrorResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

public class ErrorResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
