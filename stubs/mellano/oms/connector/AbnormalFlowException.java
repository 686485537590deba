// Stand-in for the host platform's AbnormalFlowException; derived from this project's calls.
package mellano.oms.connector;

public class AbnormalFlowException extends RuntimeException {
    public ConnectorSessionException getCoreException() {
        return null;
    }
}
