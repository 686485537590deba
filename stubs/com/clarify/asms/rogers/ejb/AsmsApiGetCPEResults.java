// Stand-in for the host platform's AsmsApiGetCPEResults; derived from this project's calls.
package com.clarify.asms.rogers.ejb;

import com.mellano.aif.consumer.OperationResults;
import java.util.HashMap;

public class AsmsApiGetCPEResults extends OperationResults {
    private HashMap cpeDetails;

    public HashMap getCpeDetails() {
        return cpeDetails;
    }
}
