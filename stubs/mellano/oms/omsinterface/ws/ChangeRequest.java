// Stand-in for the host platform's ChangeRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeRequest {
    public Object _getDelegateChangeRequest() {
        return null;
    }
}
