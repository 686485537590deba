// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApTaxInfo.getTaxTypeVal(...); derived from this project's calls.
package mellano.oms.apbiz;

public class TaxTypeVal {
    public String getCode() {
        return null;
    }
}
