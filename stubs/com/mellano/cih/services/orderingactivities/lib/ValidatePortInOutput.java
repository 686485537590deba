// Stand-in for the host platform's ValidatePortInOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class ValidatePortInOutput {
    public ValidatePortInOutput() {
    }

    public void setDebtValueX11(String arg0) {
    }

    public void setDonorCustomerTypeX11(String arg0) {
    }

    public void setDueDateX9(String arg0) {
    }

    public void setPendingInvoiceIdX9(String arg0) {
    }

    public void setReasonCodeX9(String arg0) {
    }

    public void setResponseMessage(ValidationFeedback arg0) {
    }

    public void setStatusX9(String arg0) {
    }
}
