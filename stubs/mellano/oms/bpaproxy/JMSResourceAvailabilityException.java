// Stand-in for the host platform's JMSResourceAvailabilityException; derived from this project's calls.
package mellano.oms.bpaproxy;

public class JMSResourceAvailabilityException extends Exception {
    public JMSResourceAvailabilityException(String arg0) {
        super(String.valueOf(arg0));
    }
}
