// Stand-in for the host platform's OqsSearchAssignedProductsService; derived from this project's calls.
package mellano.oms.oqs;

/** A row of the search of assigned products: the product (its AP id), its order action, status, state, subscription and address. */
public class OqsSearchAssignedProductsService {
    private String aPID;

    public String getAPID() {
        return aPID;
    }

    private String orderActionID;

    public String getOrderActionID() {
        return orderActionID;
    }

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
