// Stand-in for the host platform's PromotionalBalance; derived from this project's calls.
package mellano.oms.omsinterface;

public class PromotionalBalance {
    public PromotionalBalance() {
    }

    private String allowanceID;

    public void setAllowanceID(String arg0) {
        allowanceID = arg0;
    }

    private String mSISDN;

    public void setMSISDN(String arg0) {
        mSISDN = arg0;
    }
}
