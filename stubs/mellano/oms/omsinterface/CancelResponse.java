// Stand-in for the host platform's CancelResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CancelResponse extends IcsBaseResponse {
}
