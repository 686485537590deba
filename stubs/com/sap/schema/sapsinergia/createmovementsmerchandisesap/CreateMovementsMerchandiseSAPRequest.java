// Stand-in for the host platform's CreateMovementsMerchandiseSAPRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class CreateMovementsMerchandiseSAPRequest {
    public CreateMovementsMerchandiseSAPRequest() {
    }

    public void setCreationMovement(CreationMovement arg0) {
    }

    public void setExtension(Extension arg0) {
    }

    public void setHeader(Header arg0) {
    }

    public void setRefEwm(RefEwm arg0) {
    }

    public void setSerialNumber(SerialNumber arg0) {
    }

    public void setServPartData(ServPartData arg0) {
    }

    public void setSimulationMode(String arg0) {
    }

    public void setTraceabilityDetail(TraceabilityDetailRequest arg0) {
    }

    public void setTypeMovement(TypeMovement arg0) {
    }
}
