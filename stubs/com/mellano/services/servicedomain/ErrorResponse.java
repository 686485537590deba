// Stand-in for the host platform's ErrorResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

public class ErrorResponse {
    public String getCode() {
        return null;
    }
}
