// Stand-in for the host platform's ReserveEquipmentServiceInterfaceReserveEquipmentResults; derived from this project's calls.
package com.sap.sapsinergia.reserveequipment;

public class ReserveEquipmentServiceInterfaceReserveEquipmentResults {
}
