// Stand-in for the host platform's JmsManager; derived from this project's calls.
package mellano.epi.jms;

import javax.jms.Destination;
import javax.jms.TextMessage;

public class JmsManager {
    public JmsProducer createProducer(Destination arg0) throws JmsEpiException {
        return new JmsProducer();
    }

    public TextMessage createTextMessage() throws JmsEpiException {
        return mellano.epi.host.Jms.message(TextMessage.class, null);
    }

    /** The queue of that name (this host's JMS keeps the messages sent in memory). */
    public Destination getDestination(String arg0) throws JmsEpiException {
        return new javax.jms.Queue() {
            public String getQueueName() {
                return arg0;
            }

            public String toString() {
                return arg0;
            }
        };
    }
}
