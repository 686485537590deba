// Stand-in for the host platform's AmendResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class AmendResponse extends IcsBaseResponse {
}
