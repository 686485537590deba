// Stand-in for the host platform's ResubmitAutoRequestOutput; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

public class ResubmitAutoRequestOutput {
    public ResubmitAutoRequestOutput() {
    }

    private OrderPoolOperationsOutput orderPoolOperationsOutputX1;

    public void setOrderPoolOperationsOutputX1(OrderPoolOperationsOutput arg0) {
        orderPoolOperationsOutputX1 = arg0;
    }
}
