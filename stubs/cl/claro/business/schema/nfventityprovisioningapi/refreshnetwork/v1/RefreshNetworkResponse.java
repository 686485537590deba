// Stand-in for the host platform's RefreshNetworkResponse; derived from this project's calls.
package cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1;

public class RefreshNetworkResponse {
    private String operationStatus;

    public String getOperationStatus() {
        return operationStatus;
    }
}
