// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.MlCustomer.getMarketSegmentVal(...); derived from this project's calls.
package mellano.oms.osmediation;

public class MarketSegmentVal {
    public String getCode() {
        return null;
    }
}
