// Synthetic stand-in (no named type could be inferred) for results of com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse.getTraceabilityDetail(...); derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class TraceabilityDetail {
    private String message;

    public String getMessage() {
        return message;
    }
}
