// Stand-in for the host platform's eSubRequestType; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eSubRequestType {
    private ESubRequestTypeESubRequestChoiceType ESubRequestChoiceType;
    private long sub_ban;

    public eSubRequestType() {
    }

    public void setESubRequestChoiceType(ESubRequestTypeESubRequestChoiceType arg0) {
        ESubRequestChoiceType = arg0;
    }

    public void setSub_ban(long arg0) {
        sub_ban = arg0;
    }

    public long getSub_ban() {
        return sub_ban;
    }
}
