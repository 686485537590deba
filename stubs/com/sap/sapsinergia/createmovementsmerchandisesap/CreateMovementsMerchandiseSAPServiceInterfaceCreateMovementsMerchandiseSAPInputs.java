// Stand-in for the host platform's CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs; derived from this project's calls.
package com.sap.sapsinergia.createmovementsmerchandisesap;

import com.mellano.aif.consumer.OperationInputs;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPRequest;

public class CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs extends OperationInputs {
    public CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs() {
    }

    private CreateMovementsMerchandiseSAPRequest createMovementsMerchandiseSAPRequest;

    public CreateMovementsMerchandiseSAPRequest getCreateMovementsMerchandiseSAPRequest() {
        return createMovementsMerchandiseSAPRequest;
    }

    public void setCreateMovementsMerchandiseSAPRequest(CreateMovementsMerchandiseSAPRequest arg0) {
        createMovementsMerchandiseSAPRequest = arg0;
    }
}
