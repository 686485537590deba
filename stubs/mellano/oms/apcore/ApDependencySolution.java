// Stand-in for the host platform's ApDependencySolution; derived from this project's calls.
package mellano.oms.apcore;

public class ApDependencySolution {
    public static ApDependencySolution.ResolveActionType ResolveActionType = new ApDependencySolution.ResolveActionType();

    public DependingItemVal getDependingItemVal() {
        return null;
    }

    public ApDependencySolution.ResolveActionType getResolveTypeVal() {
        return null;
    }

    public static class ResolveActionType {
        public Object resolveCreateOaForAssociatedProductCN;
        public Object resolveCreateOrderActionCN;
    }
}
