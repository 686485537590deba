// Stand-in for the host platform's DiscountInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.List;

public class DiscountInfo {
    public List<Object> getTaxInfo() {
        return null;
    }

    public double getdiscountAmountAsDouble() {
        return 0;
    }
}
