// Stand-in for the host platform's MlPayer; derived from this project's calls.
package mellano.oms.osmediation;

public class MlPayer {
    private String banVal;

    public String getBanVal() {
        return banVal;
    }

    private Object paymentCategory;

    public void setpaymentCategory(Object arg0) {
        paymentCategory = arg0;
    }
}
