/*
 * Checks, for two entity classes and two activity classes, that the host's static create returns
 * an instance of the named class and that find, given the same key, returns that very object. A
 * shared helper adapts one example key document to each class and runs create, then find, so each
 * find depends on the create just before it.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.osact.foundation.AutoCancelPendingOrdersActivity;
import mellano.oms.cust.osact.general.RequestOrderFulfillmentImpl;
import mellano.oms.cust.osmediation.CouponDiscount;
import mellano.oms.phd.services.datatypes.glp.HierarchyInfoPHD;
import org.junit.Test;

/** The static create/find the host calls on an entity class (an activity's too): each makes and finds an entity of its own class. */
public class EntityFindCreateTest {

    /**
     * Builds a distinct key per class by swapping the example's placeholder id, e.g. "H7-ENTITY-1"
     * becomes "H7-CouponDiscount". Element 0 is the create result and element 1 the find result,
     * both run with the same key.
     */
    private static Object[] createAndFind(String entity) throws Exception {
        String pk = new String(Files.readAllBytes(Paths.get("examples/EntityFindCreate.xml"))).replace("H7-ENTITY-1", "H7-" + entity);
        return new Object[] {Launcher.run(entity + ".create", pk), Launcher.run(entity + ".find", pk)};
    }

    @Test
    public void couponDiscountAndHierarchyInfoAreTheirOwnEntities() throws Exception {
        Object[] coupon = createAndFind("CouponDiscount");
        assertEquals(true, coupon[0] instanceof CouponDiscount);
        // assertSame rather than assertEquals: find must hand back the identical instance that
        // create made, not merely an equal one.
        assertSame(coupon[0], coupon[1]);
        Object[] hierarchy = createAndFind("HierarchyInfoPHD");
        assertEquals(true, hierarchy[0] instanceof HierarchyInfoPHD);
        assertSame(hierarchy[0], hierarchy[1]);
    }

    @Test
    public void activitiesAreTheirOwnEntities() throws Exception {
        Object[] fulfillment = createAndFind("RequestOrderFulfillmentImpl");
        assertEquals(true, fulfillment[0] instanceof RequestOrderFulfillmentImpl);
        assertSame(fulfillment[0], fulfillment[1]);
        Object[] autoCancel = createAndFind("AutoCancelPendingOrdersActivity");
        assertEquals(true, autoCancel[0] instanceof AutoCancelPendingOrdersActivity);
        assertSame(autoCancel[0], autoCancel[1]);
    }
}
