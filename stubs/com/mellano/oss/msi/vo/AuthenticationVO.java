// Stand-in for the host platform's AuthenticationVO; derived from this project's calls.
package com.mellano.oss.msi.vo;

public class AuthenticationVO {
    public AuthenticationVO() {
    }

    private String principal;

    public void setPrincipal(String arg0) {
        principal = arg0;
    }
}
