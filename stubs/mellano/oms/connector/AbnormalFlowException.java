// Stand-in for the host platform's AbnormalFlowException; derived from this project's calls.
package mellano.oms.connector;

public class AbnormalFlowException extends RuntimeException {
    private ConnectorSessionException coreException;

    public ConnectorSessionException getCoreException() {
        return coreException;
    }
}
