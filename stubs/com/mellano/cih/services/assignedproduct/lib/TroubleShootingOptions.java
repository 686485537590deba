// Stand-in for the host platform's TroubleShootingOptions; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.rvt.domain.TroubleShootingOptionsRVT;

public class TroubleShootingOptions {
    public TroubleShootingOptions() {
    }

    private String ePCActivityX9;

    public void setEPCActivityX9(String arg0) {
        ePCActivityX9 = arg0;
    }

    private TroubleShootingOptionsRVT troubleShootingOptionX9;

    public void setTroubleShootingOptionX9(TroubleShootingOptionsRVT arg0) {
        troubleShootingOptionX9 = arg0;
    }
}
