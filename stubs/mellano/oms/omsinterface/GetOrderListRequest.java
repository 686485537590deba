// Stand-in for the host platform's GetOrderListRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrderListRequest {
}
