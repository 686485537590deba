// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.services.OrderAttributesData.getRetroactiveData(...); derived from this project's calls.
package mellano.oms.osact.services;

public class RetroactiveData {
    private Object billingEndDate;

    public Object getBillingEndDate() {
        return billingEndDate;
    }

    private Object billingStartDate;

    public Object getBillingStartDate() {
        return billingStartDate;
    }
}
