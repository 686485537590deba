// Stand-in for the host platform's ValidateCouponOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class ValidateCouponOutput {
    public ValidateCouponOutput() {
    }

    private boolean isSuccessX9;

    public void setIsSuccessX9(boolean arg0) {
        isSuccessX9 = arg0;
    }

    private ValidationFeedback messagesX9;

    public void setMessagesX9(ValidationFeedback arg0) {
        messagesX9 = arg0;
    }
}
