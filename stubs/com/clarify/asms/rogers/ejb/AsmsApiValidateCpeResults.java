// Stand-in for the host platform's AsmsApiValidateCpeResults; derived from this project's calls.
package com.clarify.asms.rogers.ejb;

import com.mellano.aif.consumer.OperationResults;

public class AsmsApiValidateCpeResults extends OperationResults {
    private Object response;

    public Object getResponse() {
        return response;
    }
}
