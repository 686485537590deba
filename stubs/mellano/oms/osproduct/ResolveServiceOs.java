// Stand-in for the host platform's ResolveServiceOs; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.epi.util.ListSet;

public class ResolveServiceOs {
    private ListSet resolvedSolutionsVal;

    public ListSet getResolvedSolutionsVal() {
        return resolvedSolutionsVal;
    }

    private boolean unresolvedDependencies;

    public void setunresolvedDependencies(boolean arg0) {
        unresolvedDependencies = arg0;
    }
}
