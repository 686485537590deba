// Stand-in for the host platform's ClosedAndReopenedOfferInfoExt; derived from this project's calls.
package mellano.oms.simulator;

public class ClosedAndReopenedOfferInfoExt extends mellano.csm3g.datatypes.ClosedAndReopenedOfferInfo {
    public ClosedAndReopenedOfferInfoExt() {
    }

    private int newOfferInstanceId;

    public void setNewOfferInstanceId(int arg0) {
        newOfferInstanceId = arg0;
    }

    private int oldOfferInstanceId;

    public void setOldOfferInstanceId(int arg0) {
        oldOfferInstanceId = arg0;
    }
}
