// Stand-in for the host platform's ServiceOperation; derived from this project's calls.
package mellano.epi.management.services;

import mellano.epi.error.SingletonNotSetException;

public class ServiceOperation {
    public ServiceOperation(String arg0, String arg1, String[] arg2) throws SingletonNotSetException {
    }

    private String[] parameterValues;

    public void setParameterValues(String[] arg0) throws SingletonNotSetException {
        parameterValues = arg0;
    }
}
