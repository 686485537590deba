// Stand-in for the host platform's ValidatePortInOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class ValidatePortInOutput {
    public ValidatePortInOutput() {
    }

    private String debtValueX11;

    public void setDebtValueX11(String arg0) {
        debtValueX11 = arg0;
    }

    private String donorCustomerTypeX11;

    public void setDonorCustomerTypeX11(String arg0) {
        donorCustomerTypeX11 = arg0;
    }

    private String dueDateX9;

    public void setDueDateX9(String arg0) {
        dueDateX9 = arg0;
    }

    private String pendingInvoiceIdX9;

    public void setPendingInvoiceIdX9(String arg0) {
        pendingInvoiceIdX9 = arg0;
    }

    private String reasonCodeX9;

    public void setReasonCodeX9(String arg0) {
        reasonCodeX9 = arg0;
    }

    private ValidationFeedback responseMessage;

    public void setResponseMessage(ValidationFeedback arg0) {
        responseMessage = arg0;
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
