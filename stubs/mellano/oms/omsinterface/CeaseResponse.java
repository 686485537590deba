// Stand-in for the host platform's CeaseResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeaseResponse extends IcsBaseResponse {
}
