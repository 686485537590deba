// Stand-in for the host platform's GetOccurrenceNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class GetOccurrenceNumberRequest {
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    private TypedList oAList;

    public TypedList getOAList() {
        return oAList;
    }

    private Order order;

    public Order getOrder() {
        return order;
    }

    private QuotationIndAndActDateHolder quotationIndAndActDateHolder;

    public QuotationIndAndActDateHolder getQuotationIndAndActDateHolder() {
        return quotationIndAndActDateHolder;
    }
}
