// Stand-in for the host platform's TemporaryService; derived from this project's calls.
package mellano.oms.omsinterface;

public class TemporaryService {
    public TemporaryService() {
    }

    private java.util.List<BillingOffers> billingOffers;

    public void addBillingOffers(BillingOffers arg0) {
        if (billingOffers == null) billingOffers = new java.util.ArrayList<>();
        billingOffers.add(arg0);
    }

    private String componentCode;

    public void setComponentCode(String arg0) {
        componentCode = arg0;
    }

    private String endDate;

    public void setEndDate(String arg0) {
        endDate = arg0;
    }
}
