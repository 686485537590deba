// Stand-in for the host platform's OmsPortfolioServiceBase; derived from this project's calls.
package com.mellano.ordering.services.base;

import com.mellano.services.common.ApplicationContext;
import mellano.oms.infra.ErrorCode;

public class OmsPortfolioServiceBase {
    public boolean toLogIncomingMsg;

    public OmsPortfolioServiceBase() {
    }

    /** The host's call of a portfolio service: input mapping, the service's work, its messages, output mapping. */
    public void execute() throws Exception {
        inputMapping();
        ErrorCode errorCode = executeImpl();
        handleMessages(errorCode);
        outputMapping();
    }

    public ErrorCode executeImpl() throws Exception {
        return null;
    }

    protected void handleMessages(ErrorCode arg0) throws Exception {
    }

    protected void inputMapping() throws Exception {
    }

    protected Object outputMapping() throws Exception {
        return null;
    }

    private ApplicationContext appCtx;

    public ApplicationContext getAppCtx() {
        return appCtx;
    }

    public void setAppCtx(ApplicationContext arg0) {
        appCtx = arg0;
    }
}
