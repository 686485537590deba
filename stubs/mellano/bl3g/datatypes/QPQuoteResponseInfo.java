// Stand-in for the host platform's QPQuoteResponseInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPQuoteResponseInfo {
    private QPEventInfo qPEvent;

    public QPEventInfo getQPEvent() {
        return qPEvent;
    }

    private QPCustomerOfferInfo[] qpCustomerOffersList;

    public QPCustomerOfferInfo[] getQpCustomerOffersList() {
        return qpCustomerOffersList;
    }

    private QPUndiscountedPlanInfo[] qpundiscountedPlanInfo;

    public QPUndiscountedPlanInfo[] getQpundiscountedPlanInfo() {
        return qpundiscountedPlanInfo;
    }
}
