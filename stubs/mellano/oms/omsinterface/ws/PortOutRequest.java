// Stand-in for the host platform's PortOutRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class PortOutRequest {
    public Object _getDelegatePortOutRequest() {
        return null;
    }
}
