// Stand-in for the host platform's ActivationOrderType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class ActivationOrderType {
    private ServiceGroupType serviceGroup;
    public ActivationOrderType() {
    }

    public ServiceGroupType getServiceGroup() {
        return serviceGroup;
    }

    private CustomerType customer;

    public void setCustomer(CustomerType arg0) {
        customer = arg0;
    }

    private String reasonCode;

    public void setReasonCode(String arg0) {
        reasonCode = arg0;
    }

    public void setServiceGroup(ServiceGroupType arg0) {
        serviceGroup = arg0;
    }

    private String subType;

    public void setSubType(String arg0) {
        subType = arg0;
    }

    public CustomerType getCustomer() {
        return customer;
    }

    public String getSubType() {
        return subType;
    }
}
