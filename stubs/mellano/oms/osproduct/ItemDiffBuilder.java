// Stand-in for the host platform's ItemDiffBuilder; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.oms.apcore.ApItem;

public class ItemDiffBuilder {
    public ItemDiffBuilder() {
    }

    private boolean includeStaticAttrsInd;

    public boolean isIncludeStaticAttrsInd() {
        return includeStaticAttrsInd;
    }

    public void setCheckRecursively(boolean arg0) {
    }

    public void setCheckReferencedDominants(boolean arg0) {
    }

    public void setCheckReferencedSubordinates(boolean arg0) {
    }

    public void setIncludeProposals(boolean arg0) {
    }

    public void setItem(ApItem arg0) {
    }

    public void setItemDiffInstance(IItemDiff arg0) {
    }
}
