// Stand-in for the host platform's ApTaxInfo; derived from this project's calls.
package mellano.oms.apbiz;

public class ApTaxInfo {
    private ExemptionTypeVal exemptionTypeVal;

    public ExemptionTypeVal getExemptionTypeVal() {
        return exemptionTypeVal;
    }

    /**
     * An int in this stub, while the rate and taxable amount are doubles.
     */
    private int taxAmountVal;

    public int getTaxAmountVal() {
        return taxAmountVal;
    }

    private TaxAuthorityVal taxAuthorityVal;

    public TaxAuthorityVal getTaxAuthorityVal() {
        return taxAuthorityVal;
    }

    private TaxCodeVal taxCodeVal;

    public TaxCodeVal getTaxCodeVal() {
        return taxCodeVal;
    }

    private double taxRateVal;

    public double getTaxRateVal() {
        return taxRateVal;
    }

    private TaxTypeVal taxTypeVal;

    public TaxTypeVal getTaxTypeVal() {
        return taxTypeVal;
    }

    private double taxableAmountVal;

    public double getTaxableAmountVal() {
        return taxableAmountVal;
    }
}
