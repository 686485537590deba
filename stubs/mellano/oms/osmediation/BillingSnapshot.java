// Stand-in for the host platform's BillingSnapshot; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.List;

public class BillingSnapshot {
    private List pricePlansVal;

    public List getpricePlansVal() {
        return pricePlansVal;
    }

    public void setpricePlansVal(List arg0) {
        pricePlansVal = arg0;
    }
}
