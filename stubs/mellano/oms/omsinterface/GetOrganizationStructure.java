// Stand-in for the host platform's GetOrganizationStructure; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrganizationStructure {
    public GetOrganizationStructure() {
    }

    public GetOrganizationStructureRequest getGetOrganizationStructureRequest() {
        return null;
    }

    public void setGetOrganizationStructureResponse(GetOrganizationStructureResponse arg0) {
    }
}
