// Stand-in for the host platform's CancelOrderInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

public class CancelOrderInfo {
    public String getOrderIDVal() {
        return null;
    }

    public String getOrderRefIDVal() {
        return null;
    }
}
