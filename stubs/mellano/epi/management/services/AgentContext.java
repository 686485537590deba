// Stand-in for the host platform's AgentContext; derived from this project's calls.
package mellano.epi.management.services;

import mellano.epi.error.SingletonNotSetException;

public class AgentContext {
    public AgentContext(AgentContext arg0) throws SingletonNotSetException {
    }

    public void closeConnection() {
    }

    public void lock() throws SingletonNotSetException {
    }

    public RegistryRequest.InvokeOperationReply receive() throws SingletonNotSetException {
        return null;
    }

    public void send(RegistryRequest.InvokeOperationRequest arg0) throws SingletonNotSetException {
    }

    public void unlock() {
    }
}
