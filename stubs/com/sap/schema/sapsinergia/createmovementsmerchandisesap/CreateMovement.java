// Synthetic stand-in (no named type could be inferred) for results of com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse.getCreateMovement(...); derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class CreateMovement {
    private Object numberDocMaterial;

    public Object getNumberDocMaterial() {
        return numberDocMaterial;
    }

    private Object yearDocumentMaterial;

    public Object getYearDocumentMaterial() {
        return yearDocumentMaterial;
    }
}
