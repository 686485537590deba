package mellano.oms.phd.connector;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * JMS Listener that hands each incoming JMS Message
 * directly to a dispatcher in the current thread.
 *
 */

public class GenericJmsListenerPHD implements MessageListener
{

    /**
     * Passed to every dispatcher as the listener name.
     */
    private static final String CLASS_NAME = GenericJmsListenerPHD.class.getName();

    /**
     * Main Constructor.
     *
     */
    public GenericJmsListenerPHD()
    {
        // Currently, No-op here
    }

    /**
     * Handles an incoming JMS Message.
     * <p>
     * @param message javax.jms.Message - The incomming message.
     */
    public void onMessage(Message message)
    {
        GenericJmsMessagesDispatcherPHD dispatcher = new GenericJmsMessagesDispatcherPHD(message, CLASS_NAME);
        // This runs on the JMS delivery thread with no session context and no catch, so any
        // runtime exception reaches the JMS provider.
        dispatcher.run();
    }
}
