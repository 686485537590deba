// Stand-in for the host platform's AsyncResponseServiceBase; derived from this project's calls.
package com.mellano.ordering.services.base;

import com.mellano.services.common.ApplicationContext;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import java.io.Serializable;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;

public class AsyncResponseServiceBase {
    public boolean toLogIncomingMsg;

    public AsyncResponseServiceBase() {
    }

    /** The host's call of an async-response service: input mapping, the service's work, output mapping. */
    public void execute() throws Exception {
        inputMapping();
        executeImpl();
        outputMapping();
    }

    /** Hands the response, through the service's message handler, to the host's async response manager. */
    protected ErrorCode executeImpl() throws Exception {
        Class handlerClass = getMsgHandlerImplementationClass();
        if (handlerClass == null) return ErrorCode.errorCN;
        AsyncMsgHandlerBase handler = (AsyncMsgHandlerBase) Factory.CreateAnon(handlerClass);
        mellano.ofc.async.AsyncResponseManager.getInstance().handleResponse(asyncResponse, handler);
        return ErrorCode.successCN;
    }

    private Object appCtx;

    public Object getAppCtx() {
        return appCtx;
    }

    private Class msgHandlerImplementationClass;

    protected Class getMsgHandlerImplementationClass() {
        return msgHandlerImplementationClass;
    }

    public void getOutput() throws Exception {
    }

    protected void inputMapping() throws Exception {
    }

    protected Object outputMapping() throws Exception {
        return null;
    }

    public void setAppCtx(ApplicationContext arg0) throws Exception {
        appCtx = arg0;
    }

    private Serializable asyncResponse;

    public void setAsyncResponse(Object arg0) {
        asyncResponse = (Serializable) arg0;
    }
}
