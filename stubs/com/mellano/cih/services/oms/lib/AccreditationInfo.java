// Stand-in for the host platform's AccreditationInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AccreditationInfo {
    private AccreditationData[] accreditationDataX9;

    public AccreditationData[] getAccreditationDataX9() {
        return accreditationDataX9;
    }

    /** The accreditation data at that index. */
    public AccreditationData getAccreditationDataX9(int arg0) {
        return accreditationDataX9[arg0];
    }

    private AccreditationDocuments[] accreditationDocumentsX9;

    public AccreditationDocuments[] getAccreditationDocumentsX9() {
        return accreditationDocumentsX9;
    }

    private String accreditationTypeX9;

    public String getAccreditationTypeX9() {
        return accreditationTypeX9;
    }

    private Object onBehalfSaleChannelX9;

    public Object getOnBehalfSaleChannelX9() {
        return onBehalfSaleChannelX9;
    }
}
