// Stand-in for the host platform's CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPResults; derived from this project's calls.
package com.sap.sapsinergia.createmovementsmerchandisesap;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse;

public class CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPResults {
    private CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse;

    public CreateMovementsMerchandiseSAPResponse getCreateMovementsMerchandiseSAPResponse() {
        return createMovementsMerchandiseSAPResponse;
    }
}
