// Stand-in for the host platform's AccountIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AccountIdInfoDt {
    public AccountIdInfoDt() {
    }

    public void setAccountId(Object arg0) {
    }

    public void setCmAccountNumber(String arg0) {
    }
}
