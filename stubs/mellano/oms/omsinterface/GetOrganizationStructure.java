// Stand-in for the host platform's GetOrganizationStructure; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrganizationStructure {
    public GetOrganizationStructure() {
    }

    private GetOrganizationStructureRequest getOrganizationStructureRequest;

    public GetOrganizationStructureRequest getGetOrganizationStructureRequest() {
        return getOrganizationStructureRequest;
    }

    private GetOrganizationStructureResponse getOrganizationStructureResponse;

    public void setGetOrganizationStructureResponse(GetOrganizationStructureResponse arg0) {
        getOrganizationStructureResponse = arg0;
    }
}
