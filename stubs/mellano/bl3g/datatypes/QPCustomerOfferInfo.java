// Stand-in for the host platform's QPCustomerOfferInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPCustomerOfferInfo {
    private Object offerId;

    public Object getOfferId() {
        return offerId;
    }
}
