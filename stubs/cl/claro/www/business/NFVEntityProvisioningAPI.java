// Stand-in for the host platform's NFVEntityProvisioningAPI; derived from this project's calls.
package cl.claro.www.business;

import com.mellano.services.cust.SRMServicesDomain;

public class NFVEntityProvisioningAPI {
    public static class refreshNetwork {
        public static class v1_1 {
            public static class refreshNetworkServiceInterfaceRefreshNetworkInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
                public refreshNetworkServiceInterfaceRefreshNetworkInputs() {
                }
            }

            public static class refreshNetworkServiceInterfaceRefreshNetworkResults {
            }
        }
    }
}
