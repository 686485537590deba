// Stand-in for the host platform's ApTaxInfo; derived from this project's calls.
package mellano.oms.apbiz;

public class ApTaxInfo {
    public ExemptionTypeVal getExemptionTypeVal() {
        return null;
    }

    public int getTaxAmountVal() {
        return 0;
    }

    public TaxAuthorityVal getTaxAuthorityVal() {
        return null;
    }

    public TaxCodeVal getTaxCodeVal() {
        return null;
    }

    public double getTaxRateVal() {
        return 0;
    }

    public TaxTypeVal getTaxTypeVal() {
        return null;
    }

    public double getTaxableAmountVal() {
        return 0;
    }
}
