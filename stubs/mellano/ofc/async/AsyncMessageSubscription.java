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

    private boolean handled;

    /** Whether the subscription has taken its message (it waits no more). */
    boolean isHandled() {
        return handled;
    }

    void handled() {
        handled = true;
    }
}
