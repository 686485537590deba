// Stand-in for the host platform's HandleResourcesRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class HandleResourcesRequest {
    private Resource resource;

    public Resource getResource() {
        return resource;
    }

    private HandleResourceParams handleResourceParams;

    public void setHandleResourceParams(HandleResourceParams arg0) {
        handleResourceParams = arg0;
    }
}
