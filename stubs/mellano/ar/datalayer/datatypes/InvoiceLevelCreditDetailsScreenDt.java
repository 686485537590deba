// Stand-in for the host platform's InvoiceLevelCreditDetailsScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class InvoiceLevelCreditDetailsScreenDt {
    private Object amount;

    public InvoiceLevelCreditDetailsScreenDt() {
    }

    public Object getAmount() {
        return amount;
    }

    public Object[] getCreditIds() {
        return null;
    }

    public void setAmount(Object arg0) {
        amount = arg0;
    }

    public void setCreditReason(String arg0) {
    }

    public void setCreditTypeOption(String arg0) {
    }

    public void setTaxInclude(byte arg0) {
    }
}
