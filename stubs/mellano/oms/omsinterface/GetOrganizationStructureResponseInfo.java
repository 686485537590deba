// Stand-in for the host platform's GetOrganizationStructureResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetOrganizationStructureResponseInfo {
    public GetOrganizationStructureResponseInfo() {
    }

    private TypedCollection hierarchyLink;

    public void setHierarchyLink(TypedCollection arg0) {
        hierarchyLink = arg0;
    }
}
