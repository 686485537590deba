// Stand-in for the host platform's ResolveServiceOs; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.epi.util.ListSet;

public class ResolveServiceOs {
    public ListSet getResolvedSolutionsVal() {
        return null;
    }

    public void setunresolvedDependencies(boolean arg0) {
    }
}
