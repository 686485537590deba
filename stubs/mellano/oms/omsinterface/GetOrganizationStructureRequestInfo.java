// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetOrganizationStructureRequest.getGetOrganizationStructureRequestInfo(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrganizationStructureRequestInfo {
    private String completeHierarchyRequired;

    public String getcompleteHierarchyRequired() {
        return completeHierarchyRequired;
    }

    private String hierarchyLevelRequired;

    public String gethierarchyLevelRequired() {
        return hierarchyLevelRequired;
    }
}
