// Stand-in for the host platform's Login; derived from this project's calls.
package com.mellano.oss.security.loginservice;

public class Login {
    public void setPassword(String arg0) {
    }

    public void setUserID(String arg0) {
    }
}
