// Stand-in for the host platform's DetermineBestWFOutput; derived from this project's calls.
package com.clarify.asms.rogers.wom.scheduling.interfaces;

import com.clarify.asms.rogers.wom.datatypes.BestWorkOrderAVo;
import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;

public class DetermineBestWFOutput {
    public WomErrorAVo getErrorStructure() {
        return null;
    }

    public boolean getStatus() {
        return false;
    }

    public BestWorkOrderAVo[] getWorkOrderList() {
        return null;
    }
}
