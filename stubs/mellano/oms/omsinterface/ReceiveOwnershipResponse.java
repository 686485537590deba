// Stand-in for the host platform's ReceiveOwnershipResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReceiveOwnershipResponse extends IcsBaseResponse {
}
