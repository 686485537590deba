// Stand-in for the host platform's FinancialAccount; derived from this project's calls.
package mellano.oms.omsinterface;

public class FinancialAccount {
    private String customerAccountID;

    public FinancialAccount() {
    }

    public String getcustomerAccountID() {
        return customerAccountID;
    }

    public void setcustomerAccountID(String arg0) {
        customerAccountID = arg0;
    }
}
