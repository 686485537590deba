// Stand-in for the host platform's CreditDetailsScreenDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class CreditDetailsScreenDt {
    public CreditDetailsScreenDt() {
    }

    private Double amount;

    public void setAmount(Double arg0) {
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
}
