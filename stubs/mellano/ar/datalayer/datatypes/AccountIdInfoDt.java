// Stand-in for the host platform's AccountIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AccountIdInfoDt {
    public AccountIdInfoDt() {
    }

    private Object accountId;

    public void setAccountId(Object arg0) {
        accountId = arg0;
    }

    private String cmAccountNumber;

    public void setCmAccountNumber(String arg0) {
        cmAccountNumber = arg0;
    }
}
