// Stand-in for the host platform's TroubleShootingOptions; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.rvt.domain.TroubleShootingOptionsRVT;

public class TroubleShootingOptions {
    public TroubleShootingOptions() {
    }

    public void setEPCActivityX9(String arg0) {
    }

    public void setTroubleShootingOptionX9(TroubleShootingOptionsRVT arg0) {
    }
}
