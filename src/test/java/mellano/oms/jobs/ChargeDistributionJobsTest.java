/*
 * Exercises a chain of charge-distribution jobs, each run through Launcher on its example XML with
 * one text substitution: gathering each order action's charges, keeping payers by catalog id,
 * resolving unresolved charges, building the CRM's order-action distribution, reading the CRM's
 * answer back, and mapping the distribution activity. Results are checked either by casting to the
 * types the job returns or by searching XStream XML with all whitespace removed. Class setup loads
 * the mapping job's rows and the dynamic attribute definitions; teardown removes the dynamic
 * attribute values and the deposit-paid definition so later classes do not see them.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.osact.services.OrderActionChargesDistributionAffiliate;
import mellano.oms.cust.osact.services.BillingChargeDistributionImpl;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The charges of order actions for distribution, their payers and their mapping to the CRM's distribution and back,
 * and the payment distribution with its deposits.
 */
public class ChargeDistributionJobsTest {
    /**
     * Names both the example files (its .sql and .xml) and the job that the last three tests run.
     */
    static final String SDO_JOB = "CihOrderingActivitiesFilterImpl.mapDistribtuionActivity2SDO";

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/" + SDO_JOB + ".sql'");
        }
        // Loaded after the script, so definitions present in the database at that point are in
        // place before any job reads them.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void forget() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The stored values for order ORD-AS-1 and order action OA-AS-1 go first, then the
            // definition named IS_DEPOSIT_PAY_DONE.
            s.execute("DELETE FROM TBDYNORDER_ATR_VAL WHERE ORDER_UNIT_ID IN ('ORD-AS-1', 'OA-AS-1')");
            s.execute("DELETE FROM TBDYNORDER_ATR_DEF WHERE ATR_NAME = 'IS_DEPOSIT_PAY_DONE'");
        }
    }

    /**
     * Returns the job's raw result; each caller casts it to a Map or an Object[] depending on the
     * job.
     */
    static Object run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return Launcher.run(job, input.replace(from, to));
    }

    static String flat(Object result) {
        // Removes every whitespace character, also inside a tag, so an element written <code
        // class="string"> is searched as <codeclass="string">.
        return Launcher.xstream().toXML(result).replaceAll("\\s+", "");
    }

    @Test
    public void eachOrderActionsChargesAreDistributedUnderItsIdWithItsDeposit() throws Exception {
        String job = "ChargeDistributionServiceImpl.getCharges4Distribution";
        Map<?, ?> charges = (Map<?, ?>) run(job, "", "");
        // Two order actions in the example give two entries, keyed by order action id.
        assertEquals(2, charges.size());
        List<BillingChargeDistributionImpl> deposits = ((OrderActionChargesDistributionAffiliate) charges.get("OA-CD-2")).getDepositCharges();
        // A delta of 0 requires the deposit's total to be exactly 45.0.
        assertEquals(45.0, ((Number) deposits.get(0).getTotalOC()).doubleValue(), 0);
        assertEquals("BAN-CD-7", deposits.get(0).getChargeToID());
        // the first product takes the owner of its first version
        assertTrue(flat(charges), flat(charges).contains("<ownerVal><aPIdVal>CREF-CD-1</aPIdVal></ownerVal>"));
        // Dropping OA-CD-2's element from the input leaves only OA-CD-1 as a key.
        assertEquals("[OA-CD-1]", ((Map<?, ?>) run(job, "<mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-CD-2\"/>", "")).keySet().toString());
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // replaceAll takes a regex: the dot matches any single character, so both OA-CD-1 and
        // OA-CD-2 elements are removed, and with no order actions the map is empty.
        assertTrue(((Map<?, ?>) Launcher.run(job, input.replaceAll("<mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-CD-.\"/>", ""))).isEmpty());
    }

    @Test
    public void thePayersOrderedForThePricePlansAreKeptByCatalogId() throws Exception {
        String job = "OrderActionChargesDistributionImpl.mapDistributionFieldsByCID";
        // Slot 0 of the result is the map keyed by catalog id.
        Map<?, ?> fields = (Map<?, ?>) ((Object[]) run(job, "", ""))[0];
        assertEquals("[PP-MOVIL-30]", fields.keySet().toString());
        // Swapping the price plan PP-FD-1 for PP-FD-2 changes the only key from PP-MOVIL-30 to
        // PP-ROAM-5.
        fields = (Map<?, ?>) ((Object[]) run(job, "<string>PP-FD-1</string>", "<string>PP-FD-2</string>"))[0];
        assertEquals("[PP-ROAM-5]", fields.keySet().toString());
    }

    @Test
    public void unresolvedChargesGoToTheRelatedProductsMainPayer() throws Exception {
        String job = "OrderActionChargesDistributionImpl.resolveAndGetInvalidCharges";
        Object[] out = (Object[]) run(job, "", "");
        // Slot 0 lists the charges left invalid, slot 1 is the order action's distribution after
        // resolving.
        assertTrue(((List<?>) out[0]).isEmpty());
        assertEquals("BAN-RI-4", ((OrderActionChargesDistributionAffiliate) out[1]).getAllOCs().getChargeToID());
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // Cuts out the whole domAssociations element; 18 is the length of "</domAssociations>", so
        // the text resumes right after that closing tag.
        input = input.substring(0, input.indexOf("<domAssociations>")) + input.substring(input.indexOf("</domAssociations>") + 18);
        List<?> invalid = (List<?>) ((Object[]) Launcher.run(job, input))[0];
        // Without the associations the one charge stays unresolved and has no charge-to id.
        assertEquals(1, invalid.size());
        assertNull(((BillingChargeDistribution) invalid.get(0)).getChargeToID());
    }

    @Test
    public void theOrderActionsDistributionCarriesItsDepositAndOneTimeCharges() throws Exception {
        String job = "DistributionMapperAffiliate.createOrderActionDistribution";
        String out = flat(((Object[]) run(job, "", ""))[0]);
        // The deposit DEP-OD-1 is distributed through a postpaid channel on BAN-OD-3 with payment
        // category POSTPAID.
        assertTrue(out, out.contains("<billingMasterId>BAN-OD-3</billingMasterId></postpaidChannel></distributionChannelID><paymentCategory>"
                + "<codeclass=\"string\">POSTPAID</code></paymentCategory></distributionChannel><relatedItemIdX9>DEP-OD-1</relatedItemIdX9>"));
        assertTrue(out, out.contains("<taxTotalChargesclass=\"double\">28.5</taxTotalCharges><totalChargesclass=\"double\">150.0</totalCharges>"));
        // The charge of 25.0 asks for immediate payment, and the payment account 4100500 comes
        // from the input.
        assertTrue(out, out.contains("<immediatePaymentRequiredX9>Yes</immediatePaymentRequiredX9><totalChargesclass=\"double\">25.0</totalCharges>")
                && out.contains("<omsMasterId>OA-OD-1</omsMasterId>") && out.contains("<immediatePaymentAccountIDX1>4100500</immediatePaymentAccountIDX1>"));
        // Turning the immediate-payment flag from Y to N makes the same 25.0 charge show No.
        out = flat(((Object[]) run(job, "<string>m_immediatePaymentRequired</string><string>Y", "<string>m_immediatePaymentRequired</string><string>N"))[0]);
        assertTrue(out, out.contains("<immediatePaymentRequiredX9>No</immediatePaymentRequiredX9><totalChargesclass=\"double\">25.0</totalCharges>"));
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // Cuts out the depositCharges element; 17 is the length of "</depositCharges>".
        input = input.substring(0, input.indexOf("<depositCharges>")) + input.substring(input.indexOf("</depositCharges>") + 17);
        assertTrue(!flat(((Object[]) Launcher.run(job, input))[0]).contains("depositChargesX9"));
    }

    @Test
    public void theCrmsDistributionChargesTheDepositToTheAccountChosen() throws Exception {
        String job = "DistributionMapperAffiliate.updateOADistribution";
        // The result's slot 2 is itself an array whose first element is the updated distribution.
        OrderActionChargesDistributionAffiliate oacd = (OrderActionChargesDistributionAffiliate) ((Object[]) ((Object[]) run(job, "", ""))[2])[0];
        assertEquals("BAN-UD-8", oacd.getDepositCharges().get(0).getChargeToID());
        assertTrue(oacd.getDepositCharges().get(0).isImmediatePaymentDone());
        // The account id comes back as a long, hence 4100600L.
        assertEquals(4100600L, oacd.getAccountId());
        assertEquals(7001L, oacd.getPaymentIds()[0]);
        // With the answer's related item changed from DEP-UD-1 to DEP-UD-2, the deposit is charged
        // to BAN-UD-1 instead of BAN-UD-8.
        oacd = (OrderActionChargesDistributionAffiliate) ((Object[]) ((Object[]) run(job, "<relatedItemIdX9>DEP-UD-1", "<relatedItemIdX9>DEP-UD-2"))[2])[0];
        assertEquals("BAN-UD-1", oacd.getDepositCharges().get(0).getChargeToID());
    }

    @Test
    public void thePaymentDistributionShowsTheDepositPaidAsTheOrderSays() throws Exception {
        // Slot 1 of the mapping job's result is the payment distribution searched below.
        String out = flat(((Object[]) run(SDO_JOB, "", ""))[1]);
        assertTrue(out, out.contains("<orderActionsDistribution><com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution><depositChargesX9>"
                + "<com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges><distributionChannel><immediatePaymentDoneX1>true</immediatePaymentDoneX1>"
                + "<distributionChannelID><postpaidChannel><billingMasterId>BAN-AS-2</billingMasterId>"));
        assertTrue(out, out.contains("<relatedItemIdX9>DEP-AS-1</relatedItemIdX9>") && out.contains("<courierFulfillmentX9>Y</courierFulfillmentX9>"));
        // an order that says nothing of its deposit's payment
        out = flat(((Object[]) run(SDO_JOB, "ORD-AS-1", "ORD-AS-2"))[1]);
        // Swapping ORD-AS-1 for ORD-AS-2 moves the order to an id with no stored dynamic attribute
        // values, which are kept under ORD-AS-1, so the deposit shows as not paid.
        assertTrue(out, out.contains("<depositChargesX9><com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges><distributionChannel>"
                + "<immediatePaymentDoneX1>false</immediatePaymentDoneX1>"));
    }

    @Test
    public void aDepositIsShownPaidAlsoAfterAnOrderActionWithoutDeposits() throws Exception {
        // the order's first order action, OA-AS-0, has no deposit
        String entry = "<entry><string>OA-AS-0</string><mellano.oms.affiliate.osact.services.OrderActionChargesDistributionAffiliate>"
                + "<orderAction class=\"mellano.oms.cust.oem.OmOrderActionImpl\"><hostorderUnitId>OA-AS-0</hostorderUnitId>"
                + "<hostAPITEM__RELVal class=\"mellano.oms.cust.osproduct.ApTechImpl\"><aPIdVal>AP-AS-0</aPIdVal><serviceTypeVal>DTH</serviceTypeVal>"
                + "<mainItem class=\"mellano.oms.cust.osproduct.ApTechImpl\" reference=\"..\"/></hostAPITEM__RELVal></orderAction>"
                + "</mellano.oms.affiliate.osact.services.OrderActionChargesDistributionAffiliate></entry></charges4Distribution>";
        // Replacing the closing charges4Distribution tag with the entry, which ends with that tag,
        // adds OA-AS-0 as one more map entry.
        String out = flat(((Object[]) run(SDO_JOB, "</charges4Distribution>", entry))[1]);
        // The added entry without deposits must not turn the deposit's paid flag to false.
        assertTrue(out, out.contains("<depositChargesX9><com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges><distributionChannel>"
                + "<immediatePaymentDoneX1>true</immediatePaymentDoneX1>"));
    }
}
