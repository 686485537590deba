/*
 * Runs host jobs on example XML inputs and checks their results, stored objects and printed
 * output. Most tests run a job once on the example as read and once with a textual replacement
 * that flips one condition. Database rows come from RUNSCRIPT files executed before the job, and
 * dynamic attribute definitions are read after such scripts so the job sees them. Each result from
 * Launcher.run is either inspected directly or serialized with Launcher's XStream and matched as
 * text. The second run of a test sees what the first left in the store, as the ResendNotifyESB
 * count shows.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import mellano.epi.host.Db;
import mellano.epi.host.Instances;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.ahi.Assignment;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.Test;

/** Jobs that find stored orders and order actions: by id, by reference number, by their order or parent. */
public class OrderLookupsTest {

    /**
     * Reads examples/<job>.xml with the platform default charset. A missing file fails the test
     * with an IOException.
     */
    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void aMassChangeOfOwnershipMovesTheRemainingInstallments() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Inserts the rows the job reads before it runs. Statement and connection close when
            // the try block ends.
            s.execute("RUNSCRIPT FROM 'examples/ABPServicesAffiliate.addAdditionalParamsToBillingParamsOldHook.sql'");
        }
        // Reads the definitions after the script has inserted its rows, as the host would at its
        // start.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        String job = "ABPServicesAffiliate.addAdditionalParamsToBillingParamsOldHook", input = example(job);
        // Serializing the result to XML lets the attribute be matched as text, whatever type the
        // job returns.
        String out = Launcher.xstream().toXML(Launcher.run(job, input));
        // (?s) lets .* span the newlines of the serialized XML, and \\s* allows for the
        // indentation between the value and string elements.
        assertTrue(out, out.matches("(?s).*<attributeName>Move remaining installments to new customer</attributeName>\\s*<attributeValue>\\s*<string>Y</string>.*"));
        // another order: the first kept its attribute
        out = Launcher.xstream().toXML(Launcher.run(job, input.replace("<salesChannelVal>MS", "<salesChannelVal>RETAIL").replace("ORD-ABP-1", "ORD-ABP-2")));
        // The second order, with sales channel RETAIL instead of MS, gets a null value for the
        // attribute.
        assertTrue(out, out.matches("(?s).*<attributeValue>\\s*<null/>.*"));
    }

    @Test
    public void theCompletedParentsInvoiceIsCreditedOnce() throws Exception {
        String input = example("CancelImmediatePaymentActivityPHD");
        // The job returns an array in which elements 1 and 2 hold the completion flag and the
        // status as key=value strings.
        Object[] out = (Object[]) Launcher.run("CancelImmediatePaymentActivityPHD", input);
        assertEquals(Arrays.asList("complete=true", "status=ActivityCompletionStatusTP.Success"), Arrays.asList(out).subList(1, 3));
        // Reads CreditId back from the stored order action OA-CIP-1 through Instances.values.
        assertEquals(55031L, Instances.values(OmOrderUnit.getOrderActionByUnitId("OA-CIP-1")).get("CreditId"));
        // Replaces the example's long value with 55000. The stored CreditId then follows it, so
        // the credit id comes from the input.
        Launcher.run("CancelImmediatePaymentActivityPHD", input.replace("<long>-9223372036854775807</long>", "<long>55000</long>"));
        assertEquals(55000L, Instances.values(OmOrderUnit.getOrderActionByUnitId("OA-CIP-1")).get("CreditId"));
    }

    @Test
    public void anOrderActionThatMayBeCancelledIsCancelledLaterElseTheDefaultPoolIsNotified() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/CancelOAAlg.sql'");
        }
        String input = example("CancelOAAlg");
        // With cancelAllowed true, element 0 of the result is TRUE.
        assertEquals(Boolean.TRUE, ((Object[]) Launcher.run("CancelOAAlg", input))[0]);
        // The later cancellation is stored as a FutureRequest with operation code ACNCL.
        // Store.first finds it by comparing the result of getOperationCode.
        FutureRequest cancel = Store.first(FutureRequest.class, "ACNCL", "getOperationCode");
        assertTrue(cancel.getOperationInput(), cancel.getOperationInput().contains("orderActionId:OA-COA-1,autoCancelReasonCode:CUST-REQ"));
        // Removing the cancelAllowed element takes the other branch: an Assignment for the default
        // pool is stored instead.
        Launcher.run("CancelOAAlg", input.replace("<cancelAllowed>true</cancelAllowed>", ""));
        String notifications = Launcher.xstream().toXML(Store.all(Assignment.class));
        // The assignment must name the order action, then the TECH_SUPPORT role and the
        // FULFILLMENT team, in that order within the XML.
        assertTrue(notifications, notifications.matches("(?s).*<hostorderUnitId>OA-COA-1</hostorderUnitId>.*<roleIdVal>TECH_SUPPORT</roleIdVal>\\s*<teamVal>FULFILLMENT</teamVal>.*"));
    }

    @Test
    public void withdrawingAnAmendReleasesItsChangedStaticIpUnlessTheResourceManagerFails() throws Exception {
        String input = example("OmHooksImpl.withdrawAmend");
        // The release is seen only on standard output, so System.out is swapped for a buffer.
        // Autoflush true makes each println reach the buffer.
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            assertEquals(ErrorCode.successCN, Launcher.run("OmHooksImpl.withdrawAmend", input));
        } finally {
            // Restored in finally, so a failing job does not leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().matches("(?s).*HandleResources sent \\[DispResourceImpl.*hostvalueVal=190.44.12.8.*activityName=RE.*externalTypeVal=LIGHT.*"));
        // An answers element inserted before input makes the HandleResources reply carry resource
        // manager status code 1. The job treats that status as a failure.
        String failed = input.replace("<input>", "<answers><mellano.oms.cust.osact.resource.DispResourceImpl operation=\"HandleResources\">"
                + "<resourceManagerStatus><code class=\"string\">1</code></resourceManagerStatus></mellano.oms.cust.osact.resource.DispResourceImpl></answers><input>");
        assertEquals(ErrorCode.errorCN, Launcher.run("OmHooksImpl.withdrawAmend", failed));
        // The failure is reported as message 1000356 among the launcher's messages.
        assertTrue(String.valueOf(Launcher.messages()).contains("message 1000356"));
    }

    @Test
    public void withdrawingAnAmendThatKeptTheStaticIpReleasesNothing() throws Exception {
        String input = example("OmHooksImpl.withdrawAmend").replace("<string>190.44.12.7</string>", "<string>190.44.12.8</string>");
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            assertEquals(ErrorCode.successCN, Launcher.run("OmHooksImpl.withdrawAmend", input));
        } finally {
            System.setOut(out);
        }
        // The job still succeeds. The test checks only that no HandleResources line was printed.
        assertTrue(printed.toString(), !printed.toString().contains("HandleResources sent"));
    }

    @Test
    public void theServiceRequiredDateWindowOfARetroactiveOrderActionNeedsItsApplicationDate() throws Exception {
        String input = example("FoundationServicesImpl.getMinMaxSRDdate");
        assertEquals(ErrorCode.successCN, Launcher.run("FoundationServicesImpl.getMinMaxSRDdate", input));
        // With the example's date replaced by null, the job returns errorCN instead of a window.
        assertEquals(ErrorCode.errorCN, Launcher.run("FoundationServicesImpl.getMinMaxSRDdate", input.replace("<date>2031-03-10 12:00:00.0 UTC</date>", "<null/>")));
    }

    @Test
    public void afterTheOrderClosesTheTriggeringOrdersWaitingEsbStepIsResent() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/PostCloseOrderActivity.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef(); // the host loads the definitions at its start
        String input = example("PostCloseOrderActivity");
        Object[] out = (Object[]) Launcher.run("PostCloseOrderActivity", input);
        // Element 2 of the result is the activity's status.
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        // Store.where returns every FutureRequest with code ResendNotifyESB. One of them must
        // carry the waiting step id STEP-ESB-2.
        assertTrue(Store.where(FutureRequest.class, "ResendNotifyESB", "getOperationCode").stream().anyMatch(r -> "STEP-ESB-2".equals(((FutureRequest) r).getOperationInput())));
        // Counted before the second run, so the assertion below proves that exactly one request
        // was added.
        int resends = Store.where(FutureRequest.class, "ResendNotifyESB", "getOperationCode").size();
        // With CO in place of SF, the new resend request carries an empty operation input.
        Launcher.run("PostCloseOrderActivity", input.replace(">SF<", ">CO<"));
        assertTrue(Store.where(FutureRequest.class, "ResendNotifyESB", "getOperationCode").stream().anyMatch(r -> "".equals(((FutureRequest) r).getOperationInput())));
        assertEquals(resends + 1, Store.where(FutureRequest.class, "ResendNotifyESB", "getOperationCode").size());
    }
}
