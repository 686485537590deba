// Stand-in for the host platform's ApDiscountInfo; derived from this project's calls.
package mellano.oms.apbiz;

public class ApDiscountInfo {
    private java.util.List allTaxes;

    public java.util.List getAllTaxes() {
        return allTaxes;
    }
}
