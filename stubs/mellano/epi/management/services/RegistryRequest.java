// Stand-in for the host platform's RegistryRequest; derived from this project's calls.
package mellano.epi.management.services;

public class RegistryRequest {
    public static class InvokeOperationReply {
        public Object getMgmtException() {
            return null;
        }

        public boolean isFailed() {
            return false;
        }
    }

    public static class InvokeOperationRequest {
        public String serviceName;
        public ServiceOperation serviceOperation;

        public InvokeOperationRequest() {
        }
    }
}
