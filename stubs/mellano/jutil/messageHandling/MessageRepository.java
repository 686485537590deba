// Stand-in for the host platform's MessageRepository; derived from this project's calls.
package mellano.jutil.messageHandling;

public class MessageRepository {

    public String messageId;
}
