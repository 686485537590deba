// Stand-in for the host platform's SuspendResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class SuspendResponse extends IcsBaseResponse {
}
