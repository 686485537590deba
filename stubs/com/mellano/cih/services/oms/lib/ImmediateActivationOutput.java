// Stand-in for the host platform's ImmediateActivationOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class ImmediateActivationOutput {
    public ImmediateActivationOutput() {
    }

    public void setActivatedEquipmentsX9(String[] arg0) {
    }

    public void setMessagesX9(ValidationFeedback arg0) {
    }
}
