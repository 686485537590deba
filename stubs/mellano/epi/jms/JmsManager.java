// Stand-in for the host platform's JmsManager; derived from this project's calls.
package mellano.epi.jms;

import javax.jms.Destination;
import javax.jms.TextMessage;

public class JmsManager {
    public JmsProducer createProducer(Destination arg0) throws JmsEpiException {
        return null;
    }

    public TextMessage createTextMessage() throws JmsEpiException {
        return null;
    }

    public Destination getDestination(String arg0) throws JmsEpiException {
        return null;
    }
}
