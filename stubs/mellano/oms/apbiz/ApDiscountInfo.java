// Stand-in for the host platform's ApDiscountInfo; derived from this project's calls.
package mellano.oms.apbiz;

public class ApDiscountInfo {
    public AllTaxes getAllTaxes() {
        return null;
    }
}
