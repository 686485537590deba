// Stand-in for the host platform's ApDependencySolution; derived from this project's calls.
package mellano.oms.apcore;

public class ApDependencySolution {
    public static ApDependencySolution.ResolveActionType ResolveActionType = new ApDependencySolution.ResolveActionType();

    private DependingItemVal dependingItemVal;

    public DependingItemVal getDependingItemVal() {
        return dependingItemVal;
    }

    private ApDependencySolution.ResolveActionType resolveTypeVal;

    public ApDependencySolution.ResolveActionType getResolveTypeVal() {
        return resolveTypeVal;
    }

    public static class ResolveActionType {
        public static ApDependencySolution.ResolveActionType resolveCreateOaForAssociatedProductCN = new ApDependencySolution.ResolveActionType();
        public static ApDependencySolution.ResolveActionType resolveCreateOrderActionCN = new ApDependencySolution.ResolveActionType();
    }
}
