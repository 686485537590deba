// Stand-in for the host platform's ChangeResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ChangeResponse extends IcsBaseResponse {
}
