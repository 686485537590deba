// Stand-in for the host platform's ApDiscountInfo; derived from this project's calls.
package mellano.oms.apbiz;

public class ApDiscountInfo {
    private AllTaxes allTaxes;

    public AllTaxes getAllTaxes() {
        return allTaxes;
    }
}
