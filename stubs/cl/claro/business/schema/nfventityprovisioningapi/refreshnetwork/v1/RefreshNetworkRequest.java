// Stand-in for the host platform's RefreshNetworkRequest; derived from this project's calls.
package cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1;

public class RefreshNetworkRequest {
    public RefreshNetworkRequest() {
    }

    public void setAssignedProductInfo(AssignedProductInfo arg0) {
    }

    public void setCustomerInfo(CustomerInfo arg0) {
    }

    public void setOperation(String arg0) {
    }
}
