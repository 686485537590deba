// Stand-in for the host platform's LoginResponse; derived from this project's calls.
package com.mellano.oss.security.loginservice;

public class LoginResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
