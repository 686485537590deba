// Stand-in for the host platform's InvoiceLevelCreditDetailsScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class InvoiceLevelCreditDetailsScreenDt {
    private double amount;

    public InvoiceLevelCreditDetailsScreenDt() {
    }

    public double getAmount() {
        return amount;
    }

    private long[] creditIds;

    public long[] getCreditIds() {
        return creditIds;
    }

    public void setAmount(double arg0) {
        amount = arg0;
    }

    private String creditReason;

    public void setCreditReason(String arg0) {
        creditReason = arg0;
    }

    private String creditTypeOption;

    public void setCreditTypeOption(String arg0) {
        creditTypeOption = arg0;
    }

    private byte taxInclude;

    public void setTaxInclude(byte arg0) {
        taxInclude = arg0;
    }
}
