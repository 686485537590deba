// Stand-in for the host platform's ChangeOrderModeServicePHDOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.processmanager.lib.NavigationResultInfo;

public class ChangeOrderModeServicePHDOutput {
    private NavigationResultInfo navigationResult;

    public void setNavigationResult(NavigationResultInfo arg0) {
        navigationResult = arg0;
    }
}
