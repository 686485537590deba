// Stand-in for the host platform's SharedStepInstancesData; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.BaseSDO;

public class SharedStepInstancesData {
    private BaseSDO sharedDataObject;

    public BaseSDO getSharedDataObject() throws CihBaseException {
        return sharedDataObject;
    }
}
