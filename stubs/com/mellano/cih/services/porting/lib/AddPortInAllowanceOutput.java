// Stand-in for the host platform's AddPortInAllowanceOutput; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class AddPortInAllowanceOutput {
    public AddPortInAllowanceOutput() {
    }

    private ValidationFeedback responseMessageX9;

    public void setResponseMessageX9(ValidationFeedback arg0) {
        responseMessageX9 = arg0;
    }

    private boolean successfulX9;

    public void setSuccessfulX9(boolean arg0) {
        successfulX9 = arg0;
    }
}
