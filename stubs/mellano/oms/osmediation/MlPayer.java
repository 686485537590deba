// Stand-in for the host platform's MlPayer; derived from this project's calls.
package mellano.oms.osmediation;

public class MlPayer {
    public String getBanVal() {
        return null;
    }

    public void setpaymentCategory(Object arg0) {
    }
}
