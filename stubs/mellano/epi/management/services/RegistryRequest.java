// Stand-in for the host platform's RegistryRequest; derived from this project's calls.
package mellano.epi.management.services;

public class RegistryRequest {
    public static class InvokeOperationReply {
        private Object mgmtException;

        public Object getMgmtException() {
            return mgmtException;
        }

        private boolean failed;

        public boolean isFailed() {
            return failed;
        }
    }

    public static class InvokeOperationRequest {
        public String serviceName;
        public ServiceOperation serviceOperation;

        public InvokeOperationRequest() {
        }
    }
}
