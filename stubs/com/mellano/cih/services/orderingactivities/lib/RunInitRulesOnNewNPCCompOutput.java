// Stand-in for the host platform's RunInitRulesOnNewNPCCompOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RunInitRulesOnNewNPCCompOutput {
    public RunInitRulesOnNewNPCCompOutput() {
    }

    private ImplementedProductFeedback[] implementedProductFeedbackOutputX3;

    public void setImplementedProductFeedbackOutputX3(ImplementedProductFeedback[] arg0) {
        implementedProductFeedbackOutputX3 = arg0;
    }
}
