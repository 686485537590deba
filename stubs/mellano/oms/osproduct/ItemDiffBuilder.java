// Stand-in for the host platform's ItemDiffBuilder; derived from this project's calls.
package mellano.oms.osproduct;

import mellano.oms.apcore.ApItem;

/**
 * In this stub, ItemDiff.getProductDiff reads the item, the recursion flag and the item diff
 * instance; the other setters only store their flags.
 */
public class ItemDiffBuilder {
    public ItemDiffBuilder() {
    }

    private boolean includeStaticAttrsInd;

    public boolean isIncludeStaticAttrsInd() {
        return includeStaticAttrsInd;
    }

    boolean checkRecursively;

    public void setCheckRecursively(boolean arg0) {
        checkRecursively = arg0;
    }

    private boolean checkReferencedDominants;

    public void setCheckReferencedDominants(boolean arg0) {
        checkReferencedDominants = arg0;
    }

    private boolean checkReferencedSubordinates;

    public void setCheckReferencedSubordinates(boolean arg0) {
        checkReferencedSubordinates = arg0;
    }

    private boolean includeProposals;

    public void setIncludeProposals(boolean arg0) {
        includeProposals = arg0;
    }

    ApItem item;

    public void setItem(ApItem arg0) {
        item = arg0;
    }

    IItemDiff itemDiffInstance;

    public void setItemDiffInstance(IItemDiff arg0) {
        itemDiffInstance = arg0;
    }
}
