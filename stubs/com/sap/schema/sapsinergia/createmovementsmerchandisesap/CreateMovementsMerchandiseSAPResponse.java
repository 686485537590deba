// Stand-in for the host platform's CreateMovementsMerchandiseSAPResponse; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class CreateMovementsMerchandiseSAPResponse {
    public CreateMovement getCreateMovement() {
        return null;
    }

    public OperationStatusResult getOperationStatus() {
        return null;
    }

    public TraceabilityDetail getTraceabilityDetail() {
        return null;
    }
}
