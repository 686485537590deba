// Stand-in for the host platform's QPQuoteResponseInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPQuoteResponseInfo {
    public QPEventInfo getQPEvent() {
        return null;
    }

    public QPCustomerOfferInfo[] getQpCustomerOffersList() {
        return null;
    }

    public QPUndiscountedPlanInfo[] getQpundiscountedPlanInfo() {
        return null;
    }
}
