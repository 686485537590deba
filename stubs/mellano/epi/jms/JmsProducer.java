// Stand-in for the host platform's JmsProducer; derived from this project's calls.
package mellano.epi.jms;

import javax.jms.TextMessage;

public class JmsProducer {
    public void close() {
    }

    public void send(TextMessage arg0) throws JmsEpiException {
        mellano.epi.host.Jms.send(arg0);
    }

    private int deliveryMode;

    public void setDeliveryMode(int arg0) throws JmsEpiException {
        deliveryMode = arg0;
    }
}
