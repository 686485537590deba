/*
 * Places replace-offer orders through three jobs and checks each customer's stored order actions
 * or the job's serialized answer. Some tests add rows with SQL scripts or configuration
 * parameters. They remove those rows in finally blocks, so a failed assertion does not leave the
 * database changed for later tests. Order actions from earlier runs stay in Store, so each test
 * uses its own customer.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/** Replace offers placed from the start: the order of a line's offer replaced by another (its line ceased, the target offer's line provided). */
public class ReplaceOfferJobsTest {

    static Object run(String job, String from, String to) throws Exception {
        // Empty from and to leave the example input unchanged.
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    /** Each order action of the customer: its type and the catalog item of its product (sorted). */
    static List<String> orderActions(String customer) {
        // Sorting makes the list independent of Store's iteration order; the cast assumes that
        // each action of the customer has an ApItem product.
        List<String> found = new ArrayList<>();
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (customer.equals(oa.getcustomerId()))
                found.add(oa.getorderTypeName().getCode() + " " + ((ApItem) oa.getAPITEM_RELVal()).getCatalogItemIdVal());
        java.util.Collections.sort(found);
        return found;
    }

    @Test
    public void aMassReplaceOfferCeasesTheLineAndProvidesTheTargetOffersLineUnlessTheOffersMayNotBeCombined() throws Exception {
        run("ReplaceOfferWorkerImpl", "", "");
        // The mass replace gives a cease, a provide and a ReplaceOfferParent action, all on
        // catalog item LINE-UPG.
        assertEquals("[CE LINE-UPG, PR LINE-UPG, ReplaceOfferParent LINE-UPG]", orderActions("CUST-ROW-1").toString());
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The script adds the rows that the finally block deletes: product AP-ROW-8 and offer
            // combinations for OFF-ROW-OLD. With them in place, the same run must be refused.
            s.execute("RUNSCRIPT FROM 'examples/ReplaceOfferWorkerImpl.sql'");
        }
        try {
            run("ReplaceOfferWorkerImpl", "", "");
            fail("an offer that may not be combined was placed");
        } catch (Exception e) {
            // The refusal text is accepted either in the exception itself or in its cause.
            assertTrue(String.valueOf(e), String.valueOf(e).contains("INPUT TARGET OFFER IS NOT ELIGIBLE TO BE REPLACED FOR SOURCE OFFER") || e.getCause() != null && String.valueOf(e.getCause()).contains("NOT ELIGIBLE"));
        } finally {
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                // Deletes the rows the script added, so that a later run of the first half does
                // not hit them.
                s.execute("DELETE FROM TBAP_ITEM WHERE AP_ID = 'AP-ROW-8'");
                s.execute("DELETE FROM TBOFFER_COMBINATIONS WHERE ASSIGNED_OFFER_ID = 'OFF-ROW-OLD'");
            }
        }
    }

    @Test
    public void anIvrReplaceOfferPlacesTheOrderOfAnEligibleTargetOfferOnly() throws Exception {
        // Loads the NumberOfFreeReplaceAllowed parameter for this test only; the finally block
        // forgets it.
        ConfigRows.load("examples/IVRInterfaceExtBean.replaceOffer.sql", "NumberOfFreeReplaceAllowed");
        try {
            String out = Launcher.xstream().toXML(run("IVRInterfaceExtBean.replaceOffer", "", ""));
            // The answer names the target offer OFF-ROW-NEW and an order id, and carries no
            // responseFailure.
            assertTrue(out, out.contains("<offerID>OFF-ROW-NEW</offerID>") && out.contains("<orderId>") && !out.contains("responseFailure"));
            assertEquals("[CE LINE-UPG, PR LINE-UPG, ReplaceOfferParent LINE-UPG]", orderActions("CUST-RIV-1").toString());
            // a target offer the guided selling did not offer for the line
            out = Launcher.xstream().toXML(run("IVRInterfaceExtBean.replaceOffer", "<targetOffer>OFF-ROW-NEW<", "<targetOffer>OFF-UPG<"));
            // Targeting OFF-UPG, which guided selling did not offer for the line, gives the
            // not-eligible message.
            assertTrue(out, out.contains("INPUT TARGET OFFER IS NOT ELIGIBLE TO BE REPLACED FOR SOURCE OFFER"));
        } finally {
            ConfigRows.forget("NumberOfFreeReplaceAllowed");
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBAP_ITEM WHERE AP_ID = 'AP-RIV-1'");
            }
        }
    }

    @Test
    public void theReplaceAlignsTheNewOffersOptionalComponentsDownToTheMinimumWithAMessage() throws Exception {
        String job = "ReplaceOfferHandlerImpl.executeNew";
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The statement stays open across the whole test, so the finally block below can reuse
            // it for cleanup.
            s.execute("RUNSCRIPT FROM 'examples/" + job + ".sql'");
            try {
                String out = Launcher.xstream().toXML(run(job, "", ""));
                // Splitting into two pieces means exactly one removed component, because closing
                // tags always follow the marker.
                assertTrue(out, out.contains("<name>informationalCN</name>") && out.split("<removed>true</removed>").length == 2);
                // Message 3000079 names the removed component and the new offer.
                assertEquals("[message 3000079 [Decodificador HD, Plan Hogar 300]]", Launcher.messages().toString());
                // at least 2 set-top boxes: none is surplus
                out = Launcher.xstream().toXML(run(job, "<minimumQuantityVal>1<", "<minimumQuantityVal>2<"));
                // With a minimum of 2 set-top boxes, nothing is removed, the result is successCN,
                // and no message is left.
                assertTrue(out, out.contains("<name>successCN</name>") && !out.contains("<removed>true</removed>") && Launcher.messages().isEmpty());
            } finally {
                // Removes the alignment mode parameter so that later tests run without it.
                s.execute("DELETE FROM X_TBCONFIG_ITEMS WHERE PARAMETER_NAME = 'AlignDefaultOptionalFromPreviousOfferMode'");
            }
        }
    }
}
