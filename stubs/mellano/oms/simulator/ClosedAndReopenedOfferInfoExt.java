// Stand-in for the host platform's ClosedAndReopenedOfferInfoExt; derived from this project's calls.
package mellano.oms.simulator;

public class ClosedAndReopenedOfferInfoExt {
    public ClosedAndReopenedOfferInfoExt() {
    }

    public void setNewOfferInstanceId(int arg0) {
    }

    public void setOldOfferInstanceId(int arg0) {
    }
}
