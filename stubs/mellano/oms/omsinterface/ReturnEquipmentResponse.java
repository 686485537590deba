// Stand-in for the host platform's ReturnEquipmentResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReturnEquipmentResponse extends IcsBaseResponse {
}
