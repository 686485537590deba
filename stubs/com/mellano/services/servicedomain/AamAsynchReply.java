// Stand-in for the host platform's AamAsynchReply; derived from this project's calls.
package com.mellano.services.servicedomain;

public class AamAsynchReply {
    private String operationResultX1;
    public AamAsynchReply() {
    }

    public Object getOperationResultX1() {
        return operationResultX1;
    }

    public void setOperationResultX1(String arg0) {
        operationResultX1 = arg0;
    }
}
