// Stand-in for the host platform's CreateMovementsMerchandiseSAPResponse; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class CreateMovementsMerchandiseSAPResponse {
    private CreateMovement createMovement;

    public CreateMovement getCreateMovement() {
        return createMovement;
    }

    private OperationStatusResult operationStatus;

    public OperationStatusResult getOperationStatus() {
        return operationStatus;
    }

    private TraceabilityDetail traceabilityDetail;

    public TraceabilityDetail getTraceabilityDetail() {
        return traceabilityDetail;
    }
}
