// Stand-in for the host platform's AamAsynchReply; derived from this project's calls.
package com.mellano.services.servicedomain;

public class AamAsynchReply {
    private String hostOperationResultX1;
    public AamAsynchReply() {
    }

    public Object getOperationResultX1() {
        return (Object) (Object) hostOperationResultX1;
    }

    public void setOperationResultX1(String arg0) {
        hostOperationResultX1 = arg0;
    }
}
