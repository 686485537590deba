// Stand-in for the host platform's ProvideOfferRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ProvideOfferRequest {
    public ProvideOfferRequest() {
    }

    private java.util.List<OfferRequest> offerRequest;

    public void addOfferRequest(OfferRequest arg0) {
        if (offerRequest == null) offerRequest = new java.util.ArrayList<>();
        offerRequest.add(arg0);
    }

    private Customer customer;

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    public Customer getCustomer() {
        return customer;
    }

    public java.util.List<OfferRequest> getOfferRequest() {
        return offerRequest;
    }
}
