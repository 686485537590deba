// Stand-in for the host platform's TaxInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class TaxInfo {
    public TaxInfo() {
    }

    private Object exemptionType;

    public Object getexemptionType() {
        return exemptionType;
    }

    private double taxAmountAsDouble;

    public double gettaxAmountAsDouble() {
        return taxAmountAsDouble;
    }

    private Object taxAuthority;

    public Object gettaxAuthority() {
        return taxAuthority;
    }

    private Object taxCode;

    public Object gettaxCode() {
        return taxCode;
    }

    private Object taxType;

    public Object gettaxType() {
        return taxType;
    }

    private String proratedTaxAmount;

    public void setproratedTaxAmount(String arg0) {
        proratedTaxAmount = arg0;
    }
}
