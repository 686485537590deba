// Stand-in for the host platform's AffiliateInformation; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class AffiliateInformation {
    public AffiliateInformation() {
    }
}
