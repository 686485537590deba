// Stand-in for the host platform's OqsSearchAssignedProductsService; derived from this project's calls.
package mellano.oms.oqs;

public class OqsSearchAssignedProductsService {
    public Object getInstallationAddressID() {
        return null;
    }

    public Object getMainProductStatus() {
        return null;
    }

    public String getOrderDetails() {
        return null;
    }

    public String getProductState() {
        return null;
    }

    public Object getSubscriptionID() {
        return null;
    }
}
