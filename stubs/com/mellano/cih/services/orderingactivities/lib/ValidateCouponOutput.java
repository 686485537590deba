// Stand-in for the host platform's ValidateCouponOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class ValidateCouponOutput {
    public ValidateCouponOutput() {
    }

    public void setIsSuccessX9(boolean arg0) {
    }

    public void setMessagesX9(ValidationFeedback arg0) {
    }
}
