// Stand-in for the host platform's CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentResults; derived from this project's calls.
package com.sap.sapsinergia.cancelreservedequipment;

public class CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentResults {
}
