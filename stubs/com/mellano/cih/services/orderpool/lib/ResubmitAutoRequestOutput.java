// Stand-in for the host platform's ResubmitAutoRequestOutput; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

public class ResubmitAutoRequestOutput {
    public ResubmitAutoRequestOutput() {
    }

    public void setOrderPoolOperationsOutputX1(OrderPoolOperationsOutput arg0) {
    }
}
