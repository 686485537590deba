// Stand-in for the host platform's IAsyncMsgHandler; derived from this project's calls.
package mellano.ofc.async;

public interface IAsyncMsgHandler {
    default String getMessageType() {
        return null;
    }
}
