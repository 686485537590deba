// Stand-in for the host platform's ReturnEquipment; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReturnEquipment {
    public ReturnEquipment() {
    }

    private ReturnEquipmentResponse returnEquipmentResponse;

    public ReturnEquipmentResponse getReturnEquipmentResponse() {
        return returnEquipmentResponse;
    }

    public void setReturnEquipmentResponse(ReturnEquipmentResponse arg0) {
        returnEquipmentResponse = arg0;
    }

    private ReturnEquipmentRequest returnEquipmentRequest;

    public ReturnEquipmentRequest getReturnEquipmentRequest() {
        return returnEquipmentRequest;
    }

    public void setReturnEquipmentRequest(ReturnEquipmentRequest arg0) {
        returnEquipmentRequest = arg0;
    }
}
