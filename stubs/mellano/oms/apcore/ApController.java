// Stand-in for the host platform's ApController; derived from this project's calls.
package mellano.oms.apcore;

import java.util.Date;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ApTech;

public class ApController {
    public ApController() {
    }

    public static ErrorCode automaticAmend(ListSet arg0) {
        return null;
    }

    public static ErrorCode computeMostSevereSeverity(ErrorCode arg0, ErrorCode arg1) {
        return null;
    }

    public static ListSet getAllVersions(OmOrderAction arg0, ErrorCodeHolder arg1) {
        return null;
    }

    public static <T extends ApTech> T getAssignedItem(String arg0, Date arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public static <T extends ApTech> T getCurrentlyAssignedItem(String arg0, ErrorCodeHolder arg1) {
        return null;
    }

    public static String getDecodeByValidValue(Object arg0) {
        return null;
    }

    public static ApItem getItemByDate(Object arg0, Date arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public static ApItem getItemByOA(Object arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        return null;
    }

    public static <T extends ApTech> T getItemByOAId(Object arg0) {
        return null;
    }

    /** The main item of the order action: the item it acts on (its APITEM_REL). */
    public static ApItem getMainItem(OmOrderAction arg0) {
        return arg0 == null ? null : (ApItem) arg0.getAPITEM_RELVal();
    }

    public static ListSet getProductsByCustomer(String arg0, Object arg1, Date arg2, boolean arg3, int arg4, ErrorCodeHolder arg5) {
        return null;
    }

    public static List getProductsByCustomer(String arg0, Object arg1, Date arg2, boolean arg3, ErrorCodeHolder arg4) {
        return null;
    }

    public static boolean isProvideOA(ActionTypeTP.ActionType arg0) {
        return false;
    }

    public static ErrorCode obtainFutureNotCommittedOAs(OmOrderAction arg0, StringHolder arg1, ListSetHolder arg2) {
        return null;
    }

    public static ErrorCode obtainFutureOAs(OmOrderAction arg0, Boolean arg1, StringHolder arg2, ListSetHolder arg3) {
        return null;
    }

    public static ErrorCode scheduleItemsOfOrderAction(OmOrderAction arg0, Date arg1) {
        return null;
    }

    public static ListSet getItemsByCustomer(String arg0, Object arg1, Date arg2, boolean arg3, ErrorCodeHolder arg4) {
        return null;
    }
}
