// Stand-in for the host platform's ConnectorSessionException; derived from this project's calls.
package mellano.oms.connector;

public class ConnectorSessionException extends RuntimeException {
    public Throwable getCoreException() {
        return null;
    }

    public ConnectorSessionException(AbnormalFlowException arg0, Object arg1) {
    }
}
