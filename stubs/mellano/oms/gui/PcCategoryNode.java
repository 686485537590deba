// Stand-in for the host platform's PcCategoryNode; derived from this project's calls.
package mellano.oms.gui;

public class PcCategoryNode {
    private Object categoryIdVal;

    public Object getCategoryIdVal() {
        return categoryIdVal;
    }
}
