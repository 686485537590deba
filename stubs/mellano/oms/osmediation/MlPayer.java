// Stand-in for the host platform's MlPayer; derived from this project's calls.
package mellano.oms.osmediation;

public class MlPayer {
    private String banVal;

    public String getBanVal() {
        return banVal;
    }

    public void setpaymentCategory(Object arg0) {
    }
}
