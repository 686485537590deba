/*
 * Runs the AR consumers that create and reverse an invoice-level credit on their example XML, and
 * checks the XStream text of each job's result. The checked values are the invoice, account,
 * credit and amount, followed by the reason and option values in the order they are written. A
 * reversal whose credit element is removed is expected to fail with NullPointerException.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The AR consumers that create and reverse an invoice-level credit, from the start: the operation inputs they send. */
public class InvoiceLevelCreditConsumersTest {

    private static String sent(String job, String input) throws Exception {
        // The result is compared without normalizing, so the checks below rely on XStream's
        // newlines and two-space indentation.
        return Launcher.xstream().toXML(Launcher.run(job, input));
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void createSendsTheInvoiceAccountAndAmountWithTheConfiguredReason() throws Exception {
        String xml = sent("CreateInvoiceLevelCreditPHD", example("CreateInvoiceLevelCreditPHD"));
        // The embedded newlines and indentation pin both the arg0/arg1 nesting and the order of
        // the elements.
        assertTrue(xml, xml.contains("<arg0>\n      <invoiceId class=\"long\">7700451</invoiceId>\n    </arg0>\n    <arg1>\n      <accountId class=\"long\">880012</accountId>"));
        assertTrue(xml, xml.contains("<amount>42.5</amount>\n      <creditReason>INLCRD</creditReason>\n      <creditTypeOption>new</creditTypeOption>"));
    }

    @Test
    public void reverseSendsTheAccountCreditAndFullAmountWithTheConfiguredReason() throws Exception {
        String xml = sent("ReverseCreditPHD", example("ReverseCreditPHD"));
        assertTrue(xml, xml.contains("<arg0>\n      <accountId class=\"long\">880012</accountId>\n    </arg0>\n    <arg1>\n      <creditId>55031</creditId>"));
        assertTrue(xml, xml.contains("<amount class=\"double\">42.5</amount>\n      <reversalReason>INCREV</reversalReason>\n      <taxAmount>0.0</taxAmount>"));
    }

    @Test
    public void aReversalWithoutACreditSendsNothing() throws Exception {
        try {
            // (?s) lets .* span lines. Because it is greedy, everything from the first opening tag
            // to the last closing invoiceLevelCredit tag is removed.
            Launcher.run("ReverseCreditPHD", example("ReverseCreditPHD").replaceAll("(?s)<invoiceLevelCredit>.*</invoiceLevelCredit>", ""));
            // fail throws an AssertionError, which the NullPointerException handler does not
            // catch.
            fail("no credit to reverse");
        } catch (NullPointerException e) {
            // the value map needs the credit
        }
    }
}
