// Stand-in for the host platform's CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs; derived from this project's calls.
package com.sap.sapsinergia.cancelreservedequipment;

import com.mellano.services.cust.SRMServicesDomain;

public class CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs() {
    }
}
