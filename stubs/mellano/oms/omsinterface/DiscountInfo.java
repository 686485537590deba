// Stand-in for the host platform's DiscountInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.List;

public class DiscountInfo {
    private List<Object> taxInfo;

    public List<Object> getTaxInfo() {
        return taxInfo;
    }

    private double discountAmountAsDouble;

    public double getdiscountAmountAsDouble() {
        return discountAmountAsDouble;
    }
}
