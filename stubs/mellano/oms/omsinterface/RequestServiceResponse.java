// Stand-in for the host platform's RequestServiceResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class RequestServiceResponse {
    private ProvisioningGroup provisioningGroup;

    public RequestServiceResponse() {
    }

    public ProvisioningGroup getProvisioningGroup() {
        return provisioningGroup;
    }

    public void setProvisioningGroup(ProvisioningGroup arg0) {
        provisioningGroup = arg0;
    }
}
