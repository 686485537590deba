// Stand-in for the host platform's Registry; derived from this project's calls.
package mellano.epi.management.services;

import mellano.epi.error.SingletonNotSetException;

public class Registry {
    public AgentContext getAgentContext(String arg0) throws SingletonNotSetException {
        return null;
    }

    public boolean logonUser(String arg0, String arg1) throws SingletonNotSetException {
        return false;
    }
}
