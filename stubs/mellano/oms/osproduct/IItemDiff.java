// Stand-in for the host platform's IItemDiff; derived from this project's calls.
package mellano.oms.osproduct;

public interface IItemDiff {
    enum CompareWith { currentlyAssigned, previous }

    /** Whether the item takes part in the diff. */
    boolean isSuitableItem(mellano.oms.apcore.ApItem item);

    /** The converted diff action of each diff action. */
    java.util.Map getTranlatedActionTypes();
}
