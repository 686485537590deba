// Stand-in for the host platform's AccreditationData; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AccreditationData {
    private String accreditationValueX9;

    private String accreditationNameX9;

    public String getAccreditationNameX9() {
        return accreditationNameX9;
    }

    public String getAccreditationValueX9() {
        return accreditationValueX9;
    }

    private String encryptionCodeX9;

    public String getEncryptionCodeX9() {
        return encryptionCodeX9;
    }

    public void setAccreditationValueX9(String arg0) {
        accreditationValueX9 = arg0;
    }
}
