// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HandleAsyncResponseBase_getOrderAction.getPROVISIONING_INFO(...); derived from this project's calls.
package mellano.oms.osact.general;

public class PROVISIONING_INFO {
    private Object provisioningStatus;

    public Object getProvisioningStatus() {
        return provisioningStatus;
    }
}
