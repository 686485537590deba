// Stand-in for the host platform's HandleResourcesRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleResourcesRequest {
    public Resource getResource() {
        return null;
    }

    public void setHandleResourceParams(HandleResourceParams arg0) {
    }
}
