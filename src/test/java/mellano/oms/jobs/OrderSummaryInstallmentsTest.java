/*
 * Calls single methods of the affiliate order summary and IVR hooks as host jobs. Each test checks
 * the returned error code, the built summary serialized to XML, or a boolean decision. The run
 * helper applies one replacement to the example and casts the result to an array. Element 0 of
 * that array is the error code and element 1 the summary builder.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.cih.mapping.npc.CreateOrderSummaryAffiliate;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/**
 * The order summary built by the host from the order actions' negotiation trees, with the installments and credit
 * documents the affiliate adds, and the IVR's charge decision for a replaced offer.
 */
public class OrderSummaryInstallmentsTest {

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void theSummaryListsTheEquipmentInstallmentsLeftAfterThePaidFirstOneAndTheCreditDocuments() throws Exception {
        String job = "CreateOrderSummaryAffiliate.executeImpl";
        Object[] out = run(job, "", "");
        assertEquals(ErrorCode.successCN, out[0]);
        String summary = Launcher.xstream().toXML(((CreateOrderSummaryAffiliate) out[1]).getOrderSummary());
        assertTrue(summary, summary.contains("<makeX9>Nokia</makeX9>"));
        // The count is the installments left, not the plan's full length.
        assertTrue(summary, summary.contains("<numberOfInstallmentsX9>11</numberOfInstallmentsX9>"));
        assertTrue(summary, summary.contains("<totalInstallmentsTaxAndInterestsX9>10.0</totalInstallmentsTaxAndInterestsX9>"));
        assertTrue(summary, summary.contains("<string>PAY_SLIP</string>"));
        // Swapping CPURCH for CRENT leaves the summary with no equipment make at all.
        summary = Launcher.xstream().toXML(((CreateOrderSummaryAffiliate) run(job, "CPURCH", "CRENT")[1]).getOrderSummary());
        assertTrue(summary, !summary.contains("<makeX9>"));
    }

    @Test
    public void theCreditDocumentsOfTheOrderJoinTheSummaryASummaryWithoutOrderIsRefused() throws Exception {
        String job = "CreateOrderSummaryAffiliate.updateCreditResult";
        Object[] out = run(job, "", "");
        assertEquals(ErrorCode.successCN, out[0]);
        String summary = Launcher.xstream().toXML(((CreateOrderSummaryAffiliate) out[1]).getOrderSummary());
        // XStream's exact newlines and indentation are matched, so the documents must appear in
        // this order and nesting.
        assertTrue(summary, summary.contains("<documentsListX9>\n      <string>ID_CARD</string>\n      <string>PAY_SLIP</string>\n    </documentsListX9>"));
        assertTrue(summary, summary.contains("<extraDocumentsListX9>\n      <string>GUARANTOR_LETTER</string>"));
        // Removing the order header leaves the summary without an order. The job then returns
        // errorCN and reports message 29.
        assertEquals(ErrorCode.errorCN, run(job, "<orderHeader><orderID><orderID>ORD-CE-7A</orderID></orderID></orderHeader>", "")[0]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 29"));
    }

    @Test
    public void aChangeOfOwnershipTakesTheCreditResultACeaseDoesNot() throws Exception {
        String job = "CreateOrderSummaryAffiliate.isValidOAforUpdateCreditResult";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        assertEquals(Boolean.TRUE, Launcher.run(job, input));
        // Changing the action type from CW to CE turns the answer to FALSE.
        assertEquals(Boolean.FALSE, Launcher.run(job, input.replace(">CW<", ">CE<")));
    }

    @Test
    public void aReplacedOfferIsChargedOnceItsCounterPassesTheFreeChanges() throws Exception {
        String job = "IVRServicesAffiliate.checkIfCustomerNeedsToBChargedHook";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        assertEquals(Boolean.TRUE, Launcher.run(job, input));
        // With RO_Counter at 2 instead of 3 there is no charge, so only a counter above the free
        // changes is charged.
        assertEquals(Boolean.FALSE, Launcher.run(job, input.replace("<value>3</value><name>RO_Counter", "<value>2</value><name>RO_Counter")));
        // Renaming No_Of_Free_RO also gives FALSE.
        assertEquals(Boolean.FALSE, Launcher.run(job, input.replace("<name>No_Of_Free_RO</name>", "<name>Other</name>")));
    }
}
