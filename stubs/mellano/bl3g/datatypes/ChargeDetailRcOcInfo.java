// Stand-in for the host platform's ChargeDetailRcOcInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class ChargeDetailRcOcInfo {
    private double amountExcludingTax;

    public double getAmountExcludingTax() {
        return amountExcludingTax;
    }

    private long offer;

    public long getOffer() {
        return offer;
    }

    private double taxAmount;

    public double getTaxAmount() {
        return taxAmount;
    }
}
