// Stand-in for the host platform's RunInitRulesOnNewNPCCompOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RunInitRulesOnNewNPCCompOutput {
    public RunInitRulesOnNewNPCCompOutput() {
    }

    public void setImplementedProductFeedbackOutputX3(ImplementedProductFeedback[] arg0) {
    }
}
