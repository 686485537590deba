// Stand-in for the host platform's AccreditationData; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AccreditationData {
    private String accreditationValueX9;

    public String getAccreditationNameX9() {
        return null;
    }

    public String getAccreditationValueX9() {
        return accreditationValueX9;
    }

    public String getEncryptionCodeX9() {
        return null;
    }

    public void setAccreditationValueX9(String arg0) {
        accreditationValueX9 = arg0;
    }
}
