// Stand-in for the host platform's ApResolveService; derived from this project's calls.
package mellano.oms.apcore;

public class ApResolveService {
    public ApResolveService() {
    }

    /** The resolution creates an order action for a referenced main item that no order action changes yet. */
    public boolean isOACreatedByReferenced(ApItem arg0) {
        return arg0 != null && arg0.getOrderActionVal() == null;
    }
}
