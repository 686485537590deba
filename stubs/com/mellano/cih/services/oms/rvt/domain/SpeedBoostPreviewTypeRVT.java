// Stand-in for the host platform's SpeedBoostPreviewTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class SpeedBoostPreviewTypeRVT {
    private String localizedValue;
    private String valueAsString;
    public SpeedBoostPreviewTypeRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }
}
