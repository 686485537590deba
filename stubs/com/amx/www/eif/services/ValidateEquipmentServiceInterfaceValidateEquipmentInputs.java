// Stand-in for the host platform's ValidateEquipmentServiceInterfaceValidateEquipmentInputs; derived from this project's calls.
package com.amx.www.eif.services;

import com.amx.eif.services.schemas.EquipmentRequestInfo;

public class ValidateEquipmentServiceInterfaceValidateEquipmentInputs {
    private EquipmentRequestInfo validateEquipmentRequest;

    public void setValidateEquipmentRequest(EquipmentRequestInfo arg0) {
        validateEquipmentRequest = arg0;
    }
}
