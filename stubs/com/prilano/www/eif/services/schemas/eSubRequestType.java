// Stand-in for the host platform's eSubRequestType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eSubRequestType {
    public eSubRequestType() {
    }

    public void setESubRequestChoiceType(ESubRequestTypeESubRequestChoiceType arg0) {
    }

    public void setSub_ban(long arg0) {
    }
}
