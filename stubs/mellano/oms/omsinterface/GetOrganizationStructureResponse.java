// Stand-in for the host platform's GetOrganizationStructureResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrganizationStructureResponse {
    public GetOrganizationStructureResponse() {
    }

    private GetOrganizationStructureResponseInfo getOrganizationStructureResponseInfo;

    public void setGetOrganizationStructureResponseInfo(GetOrganizationStructureResponseInfo arg0) {
        getOrganizationStructureResponseInfo = arg0;
    }
}
