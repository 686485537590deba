// Stand-in for the host platform's Login; derived from this project's calls.
package com.mellano.oss.security.loginservice;

public class Login {
    private String password;

    public void setPassword(String arg0) {
        password = arg0;
    }

    private String userID;

    public void setUserID(String arg0) {
        userID = arg0;
    }
}
