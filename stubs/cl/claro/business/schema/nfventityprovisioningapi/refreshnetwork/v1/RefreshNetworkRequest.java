// Stand-in for the host platform's RefreshNetworkRequest; derived from this project's calls.
package cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1;

public class RefreshNetworkRequest {
    public RefreshNetworkRequest() {
    }

    private AssignedProductInfo assignedProductInfo;

    public void setAssignedProductInfo(AssignedProductInfo arg0) {
        assignedProductInfo = arg0;
    }

    private CustomerInfo customerInfo;

    public void setCustomerInfo(CustomerInfo arg0) {
        customerInfo = arg0;
    }

    private String operation;

    public void setOperation(String arg0) {
        operation = arg0;
    }
}
