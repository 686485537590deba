// Stand-in for the host platform's CMValidateException; derived from this project's calls.
package mellano.csm3g.exceptions;

import mellano.jutil.messageHandling.MessageRepository;

public class CMValidateException extends Exception {
    private MessageRepository messageRepository;

    public MessageRepository getMessageRepository() {
        return messageRepository;
    }
}
