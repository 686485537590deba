// Stand-in for the host platform's DetermineBestWFOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.BestWorkOrderAVo;
import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class DetermineBestWFOutput {
    private WomErrorAVo errorStructure;

    public WomErrorAVo getErrorStructure() {
        return errorStructure;
    }

    private boolean status;

    public boolean getStatus() {
        return status;
    }

    private BestWorkOrderAVo[] workOrderList;

    public BestWorkOrderAVo[] getWorkOrderList() {
        return workOrderList;
    }
}
