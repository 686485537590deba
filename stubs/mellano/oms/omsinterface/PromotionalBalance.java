// Stand-in for the host platform's PromotionalBalance; derived from this project's calls.
package mellano.oms.omsinterface;

public class PromotionalBalance {
    public PromotionalBalance() {
    }

    public void setAllowanceID(String arg0) {
    }

    public void setMSISDN(String arg0) {
    }
}
