// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apbiz.ApTaxInfo.getTaxCodeVal(...); derived from this project's calls.
package mellano.oms.apbiz;

public class TaxCodeVal {
    private String code;

    public String getCode() {
        return code;
    }
}
