// Stand-in for the host platform's CheckEligibilityRulesOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckEligibilityRulesOutput {
    public CheckEligibilityRulesOutput() {
    }
}
