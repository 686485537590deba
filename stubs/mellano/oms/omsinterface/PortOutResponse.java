// Stand-in for the host platform's PortOutResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class PortOutResponse extends IcsBaseResponse {
}
