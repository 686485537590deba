// Stand-in for the host platform's SetPortInNumberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class SetPortInNumberResponse extends IcsBaseResponse {
}
