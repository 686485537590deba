// Stand-in for the host platform's IItemDiff; derived from this project's calls.
package mellano.oms.osproduct;

public interface IItemDiff {
    IItemDiff CompareWith = null;
    Object currentlyAssigned = null;
    Object previous = null;
}
