// Stand-in for the host platform's ProvideOfferRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ProvideOfferRequest {
    public ProvideOfferRequest() {
    }

    public void addOfferRequest(OfferRequest arg0) {
    }

    private Customer customer;

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }
}
