// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.NegotiateInstallationAddressEmbedded_getOrderAction.getorder(...); derived from this project's calls.
package mellano.oms.osact.general;

public class NegotiateInstallationAddressEmbedded_getOrderAction_getorder {
    public void recalculateServiceRequiredDate() {
    }
}
