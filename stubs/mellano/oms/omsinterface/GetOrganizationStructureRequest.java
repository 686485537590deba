// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetOrganizationStructure.getGetOrganizationStructureRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrganizationStructureRequest {
    private GetOrganizationStructureRequestInfo getOrganizationStructureRequestInfo;

    public GetOrganizationStructureRequestInfo getGetOrganizationStructureRequestInfo() {
        return getOrganizationStructureRequestInfo;
    }
}
