// Stand-in for the host platform's NFVEntityProvisioningAPI; derived from this project's calls.
package cl.claro.www.business;

import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.RefreshNetworkRequest;
import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.RefreshNetworkResponse;
import com.mellano.aif.consumer.OperationInputs;

public class NFVEntityProvisioningAPI {
    public static class refreshNetwork {
        public static class v1_1 {
            public static class refreshNetworkServiceInterfaceRefreshNetworkInputs extends OperationInputs {
                public refreshNetworkServiceInterfaceRefreshNetworkInputs() {
                }

                private RefreshNetworkRequest refreshNetworkRequest;

                public RefreshNetworkRequest getRefreshNetworkRequest() {
                    return refreshNetworkRequest;
                }

                public void setRefreshNetworkRequest(RefreshNetworkRequest arg0) {
                    refreshNetworkRequest = arg0;
                }
            }

            public static class refreshNetworkServiceInterfaceRefreshNetworkResults {
                private RefreshNetworkResponse refreshNetworkResponse;

                public RefreshNetworkResponse getRefreshNetworkResponse() {
                    return refreshNetworkResponse;
                }
            }
        }
    }
}
