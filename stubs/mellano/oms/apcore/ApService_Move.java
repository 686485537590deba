// Stand-in for the host platform's ApService_Move; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class ApService_Move {
    public void getCounterpartMoveOARecursively(OmOrderAction arg0, List arg1) {
    }

    /** The item the move moved from (its moved-from item). */
    public ApItem getFromItem(Object arg0) {
        return movedFromItemVal instanceof ApItem ? (ApItem) movedFromItemVal : null;
    }

    private ApVersion movedFromItemVal;

    public ApVersion getMovedFromItemVal() {
        return movedFromItemVal;
    }

    private ApVersion movedToItemVal;

    public ApVersion getMovedToItemVal() {
        return movedToItemVal;
    }

    private ApItem parentItem;

    public ApItem getParentItem() {
        return parentItem;
    }

    /** The item the move moved to (its moved-to item). */
    public ApItem getToItem(Object arg0) {
        return movedToItemVal instanceof ApItem ? (ApItem) movedToItemVal : null;
    }
}
