/*
 * Loads coupon discount rows by SQL script and then finds by key: "C10_5501" gives a row whose
 * line of business is GSM, while "C10_5502" gives null, so only the exact coupon and offer pair
 * matches.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osmediation.CouponDiscount;
import org.junit.Test;

/** A coupon discount found by its key, the coupon code and billing offer joined by "_" (X_TBCOUPON_DISCOUNT). */
public class CouponDiscountFindTest {

    @Test
    public void theRowOfTheCouponAndOfferNotAnother() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CouponDiscount.find.sql'");
        }
        CouponDiscount found = (CouponDiscount) Launcher.run("CouponDiscount.find", "<string>C10_5501</string>");
        assertEquals("GSM", found.getm_lineOfBussiness());
        assertNull(Launcher.run("CouponDiscount.find", "<string>C10_5502</string>"));
    }
}
