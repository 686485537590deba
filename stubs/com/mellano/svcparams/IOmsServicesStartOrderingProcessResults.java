// Stand-in for the host platform's IOmsServicesStartOrderingProcessResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.services.oms.lib.StartOrderingProcessOutput;

public class IOmsServicesStartOrderingProcessResults {
    private StartOrderingProcessOutput startOrderingProcessOutput;

    public StartOrderingProcessOutput getStartOrderingProcessOutput() {
        return startOrderingProcessOutput;
    }
}
