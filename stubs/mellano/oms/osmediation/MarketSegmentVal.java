// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.MlCustomer.getMarketSegmentVal(...); derived from this project's calls.
package mellano.oms.osmediation;

public class MarketSegmentVal {
    private String code;

    public String getCode() {
        return code;
    }
}
