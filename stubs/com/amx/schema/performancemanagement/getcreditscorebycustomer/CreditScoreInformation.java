// Stand-in for the host platform's CreditScoreInformation; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class CreditScoreInformation {
    public CreditScoreInformation() {
    }
}
