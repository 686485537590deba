// Stand-in for the host platform's TroubleShootingOptionsRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class TroubleShootingOptionsRVT {
    private String localizedValue;
    private String valueAsString;
    public TroubleShootingOptionsRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }
}
