// Stand-in for the host platform's AsyncMessageSubscription; derived from this project's calls.
package mellano.ofc.async;

public class AsyncMessageSubscription extends ExternalMessage {
    private Object receiverId;

    public Object getReceiverId() {
        return receiverId;
    }

    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    /** A subscription that has taken its message waits no more. */
    void handled() {
        valid = false;
    }
}
