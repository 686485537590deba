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

    /** Each order action is amended (marked so, logged) when it may still be amended; one that may not fails the amend. */
    public static ErrorCode automaticAmend(ListSet arg0) {
        for (Object each : arg0) {
            if (!((OmOrderAction) each).executeChecksForAmend()) return ErrorCode.errorCN;
            try {
                java.lang.reflect.Field amend = OmOrderAction.class.getDeclaredField("amend");
                amend.setAccessible(true);
                amend.set(each, mellano.oms.infra.domains.BooleanValTP.TRUE);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            new mellano.epi.log.Log("ApController").info("order action " + ((OmOrderAction) each).getId() + " amended: amend "
                    + mellano.epi.host.Constant.nameOf(((OmOrderAction) each).isAmend()));
        }
        return ErrorCode.successCN;
    }

    public static ErrorCode computeMostSevereSeverity(ErrorCode arg0, ErrorCode arg1) {
        return null;
    }

    /** The versions the order action made or acts on: its main item's and its components' (the stored items of the order action). */
    public static ListSet getAllVersions(OmOrderAction arg0, ErrorCodeHolder arg1) {
        ListSet versions = new ListSet();
        ApItem main = getMainItem(arg0);
        if (main != null) versions.add(main);
        for (ApItem item : mellano.epi.host.Store.<ApItem>all(ApItem.class))
            if (item != main && item.isOf(arg0)) versions.add(item);
        if (arg1 != null) arg1.value = arg0 != null ? ErrorCode.successCN : ErrorCode.errorCN;
        return versions;
    }

    private static java.util.List<ApItem> versions(Object apId) {
        return mellano.epi.host.Store.where(ApItem.class, apId, "getAPIdVal");
    }

    /** Of the versions, the one in force at that date. */
    private static <T extends ApItem> T inForce(Object apId, Date date) {
        ApObj obj = apId == null ? null : ApObj.of(apId.toString());
        return obj == null ? null : obj.inForce(date, false);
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

    /** The item the order action of that id acts on (its APITEM_REL); none for an unknown order action. */
    public static <T extends ApTech> T getItemByOAId(Object arg0) {
        OmOrderAction oa = arg0 == null ? null : OmOrderAction.findOrderActionByID(String.valueOf(arg0));
        return oa == null ? null : (T) oa.getAPITEM_RELVal();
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

    /** The customer's products (stored, and the rows of the assigned products' table), each in its version in force at the date. */
    public static ListSet getItemsByCustomer(String arg0, Object arg1, Date arg2, boolean arg3, ErrorCodeHolder arg4) {
        ListSet found = new ListSet();
        java.util.Map<String, Object> where = new java.util.HashMap<>();
        where.put("CUSTOMER_ID", arg0);
        if (arg0 != null) mellano.epi.host.Tables.query(mellano.epi.host.Instances.substitute(ApTech.class), where, new java.util.ArrayList());
        java.util.Set<String> apIds = new java.util.LinkedHashSet<>();
        for (ApItem item : mellano.epi.host.Store.<ApItem>where(ApItem.class, arg0, "getCustomerIdVal")) apIds.add(item.getAPIdVal());
        for (String apId : apIds) {
            ApItem version = apId == null ? null : ApObj.of(apId).inForce(arg2 != null ? arg2 : new Date(), arg3);
            if (version != null) found.add(version);
        }
        if (arg4 != null) arg4.value = ErrorCode.successCN;
        return found;
    }
}
