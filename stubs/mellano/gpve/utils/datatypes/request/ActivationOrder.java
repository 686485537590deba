// Synthetic stand-in (no named type could be inferred) for results of mellano.gpve.utils.datatypes.request.Body.getActivationOrder(...); derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class ActivationOrder {
    private String subType;

    private CustomerType customer;

    public CustomerType getCustomer() {
        return customer;
    }

    private ServiceGroupResult serviceGroup;

    public ServiceGroupResult getServiceGroup() {
        return serviceGroup;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String arg0) {
        subType = arg0;
    }
}
