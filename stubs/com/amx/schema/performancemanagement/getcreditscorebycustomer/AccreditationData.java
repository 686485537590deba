// Stand-in for the host platform's AccreditationData; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class AccreditationData {
    public AccreditationData() {
    }

    public void setAccreditationName(String arg0) {
    }

    public void setAccreditationValue(String arg0) {
    }
}
