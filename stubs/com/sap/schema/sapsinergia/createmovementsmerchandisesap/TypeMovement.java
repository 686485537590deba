// Stand-in for the host platform's TypeMovement; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class TypeMovement {
    public TypeMovement() {
    }

    private String movementCode;

    public void setMovementCode(String arg0) {
        movementCode = arg0;
    }
}
