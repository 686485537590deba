// Stand-in for the host platform's TemporaryService; derived from this project's calls.
package mellano.oms.omsinterface;

public class TemporaryService {
    public TemporaryService() {
    }

    public void addBillingOffers(BillingOffers arg0) {
    }

    public void setComponentCode(String arg0) {
    }

    public void setEndDate(String arg0) {
    }
}
