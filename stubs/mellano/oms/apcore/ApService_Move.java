// Stand-in for the host platform's ApService_Move; derived from this project's calls.
package mellano.oms.apcore;

import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class ApService_Move {
    public void getCounterpartMoveOARecursively(OmOrderAction arg0, List arg1) {
    }

    public ApItem getFromItem(Object arg0) {
        return null;
    }

    public ApVersion getMovedFromItemVal() {
        return null;
    }

    public ApVersion getMovedToItemVal() {
        return null;
    }

    public ApItem getParentItem() {
        return null;
    }

    public ApItem getToItem(Object arg0) {
        return null;
    }
}
