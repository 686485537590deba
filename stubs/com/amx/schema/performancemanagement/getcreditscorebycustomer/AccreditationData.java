// Stand-in for the host platform's AccreditationData; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class AccreditationData {
    public AccreditationData() {
    }

    private String accreditationName;

    public void setAccreditationName(String arg0) {
        accreditationName = arg0;
    }

    private String accreditationValue;

    public void setAccreditationValue(String arg0) {
        accreditationValue = arg0;
    }
}
