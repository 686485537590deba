// Stand-in for the host platform's TaxInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class TaxInfo {
    public TaxInfo() {
    }

    public Object getexemptionType() {
        return null;
    }

    public double gettaxAmountAsDouble() {
        return 0;
    }

    public Object gettaxAuthority() {
        return null;
    }

    public Object gettaxCode() {
        return null;
    }

    public Object gettaxType() {
        return null;
    }

    public void setproratedTaxAmount(String arg0) {
    }
}
