// Stand-in for the host platform's IItemDiff; derived from this project's calls.
package mellano.oms.osproduct;

public interface IItemDiff {
    enum CompareWith { currentlyAssigned, previous }

    /** The converted action (of the kind's own type) of each diff action. */
    java.util.Map getTranlatedActionTypes();
}
