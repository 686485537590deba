// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.NegotiateProductConfigurationSync.getproductRef(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class GetproductRefResult {
    private String installationAddressIdVal;

    public String getInstallationAddressIdVal() {
        return installationAddressIdVal;
    }
}
