// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.api.IcsInterfaceCls.processRequest(...); derived from this project's calls.
package mellano.oms.api;

import mellano.oms.omsinterface.ReturnEquipment;

public class ProcessRequestResult {
    private ReturnEquipment returnEquipment;

    public ReturnEquipment getReturnEquipment() {
        return returnEquipment;
    }

    public void setReturnEquipment(ReturnEquipment arg0) {
        returnEquipment = arg0;
    }
}
