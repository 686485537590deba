// Stand-in for the host platform's AamAsynchReply; derived from this project's calls.
package com.mellano.services.servicedomain;

public class AamAsynchReply {
    public AamAsynchReply() {
    }

    public Object getOperationResultX1() {
        return null;
    }

    public void setOperationResultX1(String arg0) {
    }
}
