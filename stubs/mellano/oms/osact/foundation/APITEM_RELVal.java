// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.ValidateOffersAndProductsActivity_getOrderAction.getAPITEM_RELVal(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class APITEM_RELVal {
    private String installationAddressIdVal;

    public String getInstallationAddressIdVal() {
        return installationAddressIdVal;
    }
}
