// Stand-in for the host platform's AsyncResponseServiceBase; derived from this project's calls.
package com.mellano.ordering.services.base;

import com.mellano.services.common.ApplicationContext;
import mellano.oms.infra.ErrorCode;

public class AsyncResponseServiceBase {
    public boolean toLogIncomingMsg;

    public AsyncResponseServiceBase() {
    }

    public void execute() throws Exception {
    }

    protected ErrorCode executeImpl() throws Exception {
        return null;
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
    }

    public void setAsyncResponse(Object arg0) {
    }
}
