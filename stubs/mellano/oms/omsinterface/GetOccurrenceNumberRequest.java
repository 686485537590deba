// Stand-in for the host platform's GetOccurrenceNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class GetOccurrenceNumberRequest {
    public Customer getCustomer() {
        return null;
    }

    public TypedList getOAList() {
        return null;
    }

    public Order getOrder() {
        return null;
    }

    public QuotationIndAndActDateHolder getQuotationIndAndActDateHolder() {
        return null;
    }
}
