// Stand-in for the host platform's ReturnEquipment; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReturnEquipment {
    public ReturnEquipment() {
    }

    public ReturnEquipmentResponse getReturnEquipmentResponse() {
        return null;
    }

    public void setReturnEquipmentRequest(ReturnEquipmentRequest arg0) {
    }
}
