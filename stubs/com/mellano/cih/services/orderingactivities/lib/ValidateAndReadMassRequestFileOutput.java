// Stand-in for the host platform's ValidateAndReadMassRequestFileOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;

public class ValidateAndReadMassRequestFileOutput {
    public ValidateAndReadMassRequestFileOutput() {
    }

    private boolean isFileValidX1;

    public void setIsFileValidX1(boolean arg0) {
        isFileValidX1 = arg0;
    }

    private OrderActionTypeRVT massActionTypeX1;

    public void setMassActionTypeX1(OrderActionTypeRVT arg0) {
        massActionTypeX1 = arg0;
    }

    private int numberOfRecordsX1;

    public void setNumberOfRecordsX1(int arg0) {
        numberOfRecordsX1 = arg0;
    }

    private String orderDescriptionX1;

    public void setOrderDescriptionX1(String arg0) {
        orderDescriptionX1 = arg0;
    }

    private String populationTypeX1;

    public void setPopulationTypeX1(String arg0) {
        populationTypeX1 = arg0;
    }

    private long serviceRequiredDateX1;

    public void setServiceRequiredDateX1(long arg0) {
        serviceRequiredDateX1 = arg0;
    }

    private FileProperties validatedFilePropertiesX1;

    public void setValidatedFilePropertiesX1(FileProperties arg0) {
        validatedFilePropertiesX1 = arg0;
    }

    private ValidationFeedback validationErrorMessagesX1;

    public void setValidationErrorMessagesX1(ValidationFeedback arg0) {
        validationErrorMessagesX1 = arg0;
    }
}
