// Synthetic stand-in (no named type could be inferred) for results of com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse.getOperationStatus(...); derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class OperationStatusResult {
    private int code;

    public int getCode() {
        return code;
    }

    private String description;

    public String getDescription() {
        return description;
    }
}
