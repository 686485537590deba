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

    /** The stored versions of the order action's assigned product. */
    public static ListSet getAllVersions(OmOrderAction arg0, ErrorCodeHolder arg1) {
        ListSet versions = new ListSet();
        ApItem item = getMainItem(arg0);
        if (item != null) versions.addAll(versions(item.getAPIdVal()));
        return versions;
    }

    private static java.util.List<ApItem> versions(Object apId) {
        return mellano.epi.host.Store.where(ApItem.class, apId, "getAPIdVal");
    }

    /** Of the versions, the one in force at that date (the latest started), else the last version. */
    private static <T extends ApItem> T inForce(Object apId, Date date) {
        ApItem found = null;
        for (ApItem v : versions(apId)) {
            boolean started = v.getStartDateVal() == null || !v.getStartDateVal().after(date);
            boolean ended = v.getEndDateVal() != null && !v.getEndDateVal().after(date);
            if (started && !ended && (found == null || found.getStartDateVal() == null
                    || v.getStartDateVal() != null && v.getStartDateVal().after(found.getStartDateVal())))
                found = v;
        }
        return (T) found;
    }

    /** The stored version of the assigned product in force at that date. */
    public static <T extends ApTech> T getAssignedItem(String arg0, Date arg1, ErrorCodeHolder arg2) {
        return (T) getItemByDate(arg0, arg1, arg2);
    }

    /** The stored version of the assigned product in force now. */
    public static <T extends ApTech> T getCurrentlyAssignedItem(String arg0, ErrorCodeHolder arg1) {
        T item = inForce(arg0, new Date());
        if (arg1 != null) arg1.value = item != null ? ErrorCode.successCN : ErrorCode.errorCN;
        return item;
    }

    public static String getDecodeByValidValue(Object arg0) {
        return null;
    }

    /** The stored version of the assigned product in force at that date. */
    public static ApItem getItemByDate(Object arg0, Date arg1, ErrorCodeHolder arg2) {
        ApItem item = inForce(arg0, arg1 != null ? arg1 : new Date());
        if (arg2 != null) arg2.value = item != null ? ErrorCode.successCN : ErrorCode.errorCN;
        return item;
    }

    /** The version of the assigned product that the order action acts on. */
    public static ApItem getItemByOA(Object arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        ApItem item = null;
        for (ApItem v : versions(arg0))
            if (v == getMainItem(arg1) || arg1 != null && v.getContextOrderAction() == arg1) item = v;
        if (arg2 != null) arg2.value = item != null ? ErrorCode.successCN : ErrorCode.errorCN;
        return item;
    }

    public static <T extends ApTech> T getItemByOAId(Object arg0) {
        return null;
    }

    /** The main item of the order action: the item it acts on (its APITEM_REL). */
    public static ApItem getMainItem(OmOrderAction arg0) {
        return arg0 == null ? null : (ApItem) arg0.getAPITEM_RELVal();
    }

    /** The stored products of the customer. */
    public static ListSet getProductsByCustomer(String arg0, Object arg1, Date arg2, boolean arg3, int arg4, ErrorCodeHolder arg5) {
        ListSet found = new ListSet();
        found.addAll(mellano.epi.host.Store.where(ApItem.class, arg0, "getCustomerIdVal"));
        arg5.value = ErrorCode.successCN;
        return found;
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
