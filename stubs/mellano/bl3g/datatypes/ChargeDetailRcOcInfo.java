// Stand-in for the host platform's ChargeDetailRcOcInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class ChargeDetailRcOcInfo {
    public double getAmountExcludingTax() {
        return 0;
    }

    public long getOffer() {
        return 0;
    }

    public double getTaxAmount() {
        return 0;
    }
}
