// Stand-in for the host platform's NetworkRefreshServiceOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class NetworkRefreshServiceOutput {
    private ValidationFeedback responseMessageX9;
    public NetworkRefreshServiceOutput() {
    }

    public ValidationFeedback getResponseMessageX9() {
        return responseMessageX9;
    }

    public void setResponseMessageX9(ValidationFeedback arg0) {
        responseMessageX9 = arg0;
    }
}
