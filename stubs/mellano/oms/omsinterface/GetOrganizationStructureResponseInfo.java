// Stand-in for the host platform's GetOrganizationStructureResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetOrganizationStructureResponseInfo {
    public GetOrganizationStructureResponseInfo() {
    }

    public void setHierarchyLink(TypedCollection arg0) {
    }
}
