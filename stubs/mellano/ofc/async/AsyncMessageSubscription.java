// Stand-in for the host platform's AsyncMessageSubscription; derived from this project's calls.
package mellano.ofc.async;

public class AsyncMessageSubscription extends ExternalMessage {
    public Object getReceiverId() {
        return null;
    }

    public boolean isValid() {
        return false;
    }
}
