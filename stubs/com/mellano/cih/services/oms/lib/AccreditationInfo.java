// Stand-in for the host platform's AccreditationInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AccreditationInfo {
    public AccreditationData[] getAccreditationDataX9() {
        return null;
    }

    public AccreditationDataX9 getAccreditationDataX9(int arg0) {
        return null;
    }

    public AccreditationDocuments[] getAccreditationDocumentsX9() {
        return null;
    }

    public String getAccreditationTypeX9() {
        return null;
    }

    public Object getOnBehalfSaleChannelX9() {
        return null;
    }
}
