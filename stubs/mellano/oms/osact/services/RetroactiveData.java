// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.services.OrderAttributesData.getRetroactiveData(...); derived from this project's calls.
package mellano.oms.osact.services;

public class RetroactiveData {
    public Object getBillingEndDate() {
        return null;
    }

    public Object getBillingStartDate() {
        return null;
    }
}
