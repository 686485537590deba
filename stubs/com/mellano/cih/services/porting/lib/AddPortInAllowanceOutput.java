// Stand-in for the host platform's AddPortInAllowanceOutput; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class AddPortInAllowanceOutput {
    public AddPortInAllowanceOutput() {
    }

    public void setResponseMessageX9(ValidationFeedback arg0) {
    }

    public void setSuccessfulX9(boolean arg0) {
    }
}
