// Stand-in for the host platform's OmsPortfolioServiceBase; derived from this project's calls.
package com.mellano.ordering.services.base;

import com.mellano.services.common.ApplicationContext;
import mellano.oms.infra.ErrorCode;

public class OmsPortfolioServiceBase {
    public boolean toLogIncomingMsg;

    public OmsPortfolioServiceBase() {
    }

    public void execute() {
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

    public void setAppCtx(ApplicationContext arg0) {
    }
}
