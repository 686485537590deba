// Stand-in for the host platform's ValidateAndReadMassRequestFileOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;

public class ValidateAndReadMassRequestFileOutput {
    public ValidateAndReadMassRequestFileOutput() {
    }

    public void setIsFileValidX1(boolean arg0) {
    }

    public void setMassActionTypeX1(OrderActionTypeRVT arg0) {
    }

    public void setNumberOfRecordsX1(int arg0) {
    }

    public void setOrderDescriptionX1(String arg0) {
    }

    public void setPopulationTypeX1(String arg0) {
    }

    public void setServiceRequiredDateX1(long arg0) {
    }

    public void setValidatedFilePropertiesX1(FileProperties arg0) {
    }

    public void setValidationErrorMessagesX1(ValidationFeedback arg0) {
    }
}
