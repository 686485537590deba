// Stand-in for the host platform's ParamsCallback; derived from this project's calls.
package com.mellano.aif.consumer;

public interface ParamsCallback {
    void onError(String arg0, Object arg1, Throwable arg2, ServiceContext arg3, Conversation arg4, OperationInfo arg5);
    void onInputs(String arg0, Object arg1, ServiceContext arg2, Conversation arg3, OperationInfo arg4);
    void onResults(String arg0, Object arg1, Object arg2, ServiceContext arg3, Conversation arg4, OperationInfo arg5);
}
