// Stand-in for the host platform's CancelOfferInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

public class CancelOfferInfo {
    private String offerApIDVal;

    public String getOfferApIDVal() {
        return offerApIDVal;
    }
}
