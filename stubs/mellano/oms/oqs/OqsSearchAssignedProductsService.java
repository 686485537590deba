// Stand-in for the host platform's OqsSearchAssignedProductsService; derived from this project's calls.
package mellano.oms.oqs;

public class OqsSearchAssignedProductsService {
    private Object installationAddressID;

    public Object getInstallationAddressID() {
        return installationAddressID;
    }

    private Object mainProductStatus;

    public Object getMainProductStatus() {
        return mainProductStatus;
    }

    private String orderDetails;

    public String getOrderDetails() {
        return orderDetails;
    }

    private String productState;

    public String getProductState() {
        return productState;
    }

    private Object subscriptionID;

    public Object getSubscriptionID() {
        return subscriptionID;
    }
}
