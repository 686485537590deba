// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetOrganizationStructureRequest.getGetOrganizationStructureRequestInfo(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetOrganizationStructureRequestInfo {
    public String getcompleteHierarchyRequired() {
        return null;
    }

    public String gethierarchyLevelRequired() {
        return null;
    }
}
