// Stand-in for the host platform's ReserveEquipmentServiceInterfaceReserveEquipmentInputs; derived from this project's calls.
package com.sap.sapsinergia.reserveequipment;

import com.mellano.services.cust.SRMServicesDomain;

public class ReserveEquipmentServiceInterfaceReserveEquipmentInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public ReserveEquipmentServiceInterfaceReserveEquipmentInputs() {
    }
}
