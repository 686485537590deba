// Stand-in for the host platform's HandleResourcesResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class HandleResourcesResponse {
    private TypedCollection resource;

    public HandleResourcesResponse() {
    }

    public TypedCollection getResource() {
        return resource;
    }

    public void setResource(TypedCollection arg0) {
        resource = arg0;
    }
}
