// Stand-in for the host platform's ConnectorSessionException; derived from this project's calls.
package mellano.oms.connector;

public class ConnectorSessionException extends RuntimeException {
    private Throwable coreException;

    public Throwable getCoreException() {
        return coreException;
    }

    public ConnectorSessionException(AbnormalFlowException arg0, Object arg1) {
    }
}
