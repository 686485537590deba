// Stand-in for the host platform's ImmediateActivationOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class ImmediateActivationOutput {
    public ImmediateActivationOutput() {
    }

    private String[] activatedEquipmentsX9;

    public void setActivatedEquipmentsX9(String[] arg0) {
        activatedEquipmentsX9 = arg0;
    }

    private ValidationFeedback messagesX9;

    public void setMessagesX9(ValidationFeedback arg0) {
        messagesX9 = arg0;
    }
}
