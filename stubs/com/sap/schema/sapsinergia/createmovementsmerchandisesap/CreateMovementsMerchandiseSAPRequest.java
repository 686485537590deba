// Stand-in for the host platform's CreateMovementsMerchandiseSAPRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class CreateMovementsMerchandiseSAPRequest {
    public CreateMovementsMerchandiseSAPRequest() {
    }

    private CreationMovement creationMovement;

    public void setCreationMovement(CreationMovement arg0) {
        creationMovement = arg0;
    }

    private Extension extension;

    public void setExtension(Extension arg0) {
        extension = arg0;
    }

    private Header header;

    public void setHeader(Header arg0) {
        header = arg0;
    }

    private RefEwm refEwm;

    public void setRefEwm(RefEwm arg0) {
        refEwm = arg0;
    }

    private SerialNumber serialNumber;

    public void setSerialNumber(SerialNumber arg0) {
        serialNumber = arg0;
    }

    private ServPartData servPartData;

    public void setServPartData(ServPartData arg0) {
        servPartData = arg0;
    }

    private String simulationMode;

    public void setSimulationMode(String arg0) {
        simulationMode = arg0;
    }

    private TraceabilityDetailRequest traceabilityDetail;

    public void setTraceabilityDetail(TraceabilityDetailRequest arg0) {
        traceabilityDetail = arg0;
    }

    private TypeMovement typeMovement;

    public void setTypeMovement(TypeMovement arg0) {
        typeMovement = arg0;
    }
}
