// Stand-in for the host platform's GetOrderDetailsResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrderDetailsResponse extends IcsBaseResponse {
}
