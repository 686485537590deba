// Stand-in for the host platform's BillingHooks; derived from this project's calls.
package mellano.oms.oshooks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.domains.ChangeTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.npc.ItemIfc;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osproduct.ApTech;

public class BillingHooks {
    public BillingHooks() {
    }

    public ItemActionTP.ItemAction _mGetAction(ApItem arg0) {
        return null;
    }

    public Date _mGetEffectiveDate(ApPricePlan arg0) {
        return null;
    }

    /** The date billing ends the price plan: its end date, else the expiration date requested for it. */
    protected Date _mGetExpirationDate(ApPricePlan arg0) {
        return arg0.getEndDateVal() != null ? arg0.getEndDateVal() : arg0.getRequestedExpirationDateVal();
    }

    public static void filterPricePlansAndChargeCodesForGLP(ApTech arg0, List arg1, List arg2) {
    }

    public static ItemActionTP.ItemAction getAction(ItemIfc arg0) {
        return null;
    }

    public static String getAction(PricePlan arg0, Object arg1, OrderAction arg2) {
        return null;
    }

    public static Date getBillingDate(Object arg0) {
        return null;
    }

    /** The billing date of the order action's product: the project's hook (_mGetBillingDate). */
    public static Date getBillingDate(OmOrderAction arg0, ApItem arg1) {
        return getInstance()._mGetBillingDate(arg0, arg1);
    }

    protected Date _mGetBillingDate(OmOrderAction arg0, ApItem arg1) {
        return null;
    }

    public static ChangeTypeTP.ChangeType getChangeType(ApPricePlan arg0, ItemActionTP.ItemAction arg1) {
        return null;
    }

    public static Date getEffectiveDate(ApPricePlan arg0) {
        return null;
    }

    public static Object getEffectiveDate(PricePlan arg0, OrderAction arg1) {
        return null;
    }

    public static Date getExpirationDate(ApPricePlan arg0) {
        return null;
    }

    public static Object getExpirationDate(PricePlan arg0, OrderAction arg1) {
        return null;
    }

    public static <T extends BillingHooks> T getInstance() {
        return mellano.epi.host.Instances.single(BillingHooks.class);
    }

    /**
     * The type of the item's move (the item moved to, or from, the other item of its move): the day the moved-from item
     * ends (its disconnection) against the day the moved-to item starts (its connection): the same day, a gap, or an
     * overlap; null for an item of no move or without those dates.
     */
    public static MoveDateType getMoveType(ApItem arg0, Object arg1) {
        mellano.oms.apcore.ApService_Move move = arg0 == null ? null : arg0.getService_Move();
        if (move == null) return null;
        Object from = arg1 == mellano.oms.osact.foundation.MoveDirection.MovedTo ? move.getMovedFromItemVal() : arg0;
        Object to = arg1 == mellano.oms.osact.foundation.MoveDirection.MovedTo ? arg0 : move.getMovedToItemVal();
        if (!(from instanceof ApItem) || !(to instanceof ApItem)) return null;
        Date disconnection = ((ApItem) from).getEndDateVal(), connection = ((ApItem) to).getStartDateVal();
        if (disconnection == null || connection == null) return null;
        java.time.LocalDate disconnected = disconnection.toInstant().atZone(java.time.ZoneOffset.UTC).toLocalDate();
        java.time.LocalDate connected = connection.toInstant().atZone(java.time.ZoneOffset.UTC).toLocalDate();
        return connected.equals(disconnected) ? MoveDateType.MoveOnTheSameDate
                : connected.isAfter(disconnected) ? MoveDateType.MoveWithAGapInTime : MoveDateType.OverlappingMove;
    }

    /** The product's price plans to quote: those given (no hook of the project filters them). */
    public static ArrayList getProductsPricePlans(Object arg0) {
        return (ArrayList) arg0;
    }

    public static List getSharedParameters(OmOrderAction arg0) {
        return null;
    }

    public boolean isCurrentOverlappingPricePlan(ApItem arg0) {
        return false;
    }

    public boolean isRemovedOverlappingPricePlan(ApItem arg0) {
        return false;
    }

    public boolean itemWasMoved(ApPricePlan arg0) {
        return false;
    }
}
