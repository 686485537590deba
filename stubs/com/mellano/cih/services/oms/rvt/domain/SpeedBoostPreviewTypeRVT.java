// Stand-in for the host platform's SpeedBoostPreviewTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class SpeedBoostPreviewTypeRVT {
    public SpeedBoostPreviewTypeRVT(String arg0, String arg1) {
    }
}
