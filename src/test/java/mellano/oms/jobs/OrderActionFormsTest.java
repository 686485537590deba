/*
 * Runs the number allocation and due date negotiation jobs on their XML examples. Each test checks
 * the returned array of step results, the stored order action and, for the due date, the host's
 * logged messages. The run helper applies one text substitution, so a failing variant of a test is
 * derived from the same example as its passing case. As asserted here, the first five array
 * entries hold the load, loaded, check and save results and the completion status, in that order.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/**
 * Forms on an order action's product, from the start: the number allocation reserves the line's number with the
 * resource manager and writes it on the product; the due date negotiation of a cease before the bill cycle ends
 * keeps the service until then.
 */
public class OrderActionFormsTest {

    /**
     * Reads examples/<job>.xml, replaces every occurrence of from with to, runs the job and
     * returns its result as an array.
     */
    private static Object[] run(String job, String from, String to) throws Exception {
        return (Object[]) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    @Test
    public void theLinesNumberIsReservedAndWrittenOnItsProductARefusedReservationFailsTheCheck() throws Exception {
        String job = "NumberAllocationAMSS";
        Object[] out = run(job, "", "");
        assertEquals(Arrays.asList("load=successCN", "loaded=false", "check=successCN", "save=successCN", "status=ActivityCompletionStatusTP.Success"),
                Arrays.asList(out).subList(0, 5));
        assertEquals("56988776655", ((OmOrderActionImpl) OmOrderAction.findOrderActionByID("OA-NAA-1")).getAPITEM_RELVal().getAttribute("MSISDN"));
        // The sixth array element, serialized to XML, must carry the example's equipment name.
        assertTrue(Launcher.xstream().toXML(out[5]).contains("<equipmentName>Equipo 4G</equipmentName>"));
        // With a resource manager status code of 1 instead of 0, the check reports errorCN and the
        // save entry is null.
        out = run(job, "<resourceManagerStatus><code class=\"string\">0</code>", "<resourceManagerStatus><code class=\"string\">1</code>");
        assertEquals(Arrays.asList("check=errorCN", "save=null"), Arrays.asList(out).subList(2, 4));
        // Keying the attribute as IMSI instead of MSISDN makes the load step itself report
        // errorCN.
        out = run(job, "<string>MSISDN</string><string></string>", "<string>IMSI</string><string></string>");
        assertEquals("load=errorCN", out[0]);
    }

    @Test
    public void eachLineOfTheOrderGetsItsOwnNumberReserved() throws Exception {
        String job = "NumberAllocationAMSS";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // a second line of the same order, with its own number and handset, synchronized with the first
        String line = input.substring(input.indexOf("    <mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-NAA-1\">"), input.indexOf("  </store>"));
        // The copy gets its own order action ID, product ID prefix and number. Both keys are then
        // listed as synchronized process objects right after the host values.
        input = input.replace("  </store>", line.replace("OA-NAA-1", "OA-NAA-2").replace("AP-NAA-", "AP-NAB-").replace("56988776655", "56911112222") + "  </store>")
                .replace("</hostValues>", "</hostValues><synchronizedProcessObjects><mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-NAA-1\"/>"
                        + "<mellano.oms.cust.oem.OmOrderActionImpl key=\"OA-NAA-2\"/></synchronizedProcessObjects>");
        Object[] out = (Object[]) Launcher.run(job, input);
        // The run has one check and one save, yet each order action ends with its own MSISDN on
        // its product.
        assertEquals(Arrays.asList("check=successCN", "save=successCN"), Arrays.asList(out).subList(2, 4));
        assertEquals("56988776655", ((OmOrderActionImpl) OmOrderAction.findOrderActionByID("OA-NAA-1")).getAPITEM_RELVal().getAttribute("MSISDN"));
        assertEquals("56911112222", ((OmOrderActionImpl) OmOrderAction.findOrderActionByID("OA-NAA-2")).getAPITEM_RELVal().getAttribute("MSISDN"));
    }

    @Test
    public void aCeaseBeforeTheBillCycleEndsKeepsTheServiceUntilThenOneAfterItDoesNot() throws Exception {
        String job = "NegotiateDueDate";
        // The user property applies to this test only; the finally block clears it even when an
        // assertion fails.
        System.setProperty("host.user", "USR-NDD-1");
        try {
            Object[] out = run(job, "", "");
            assertEquals(Arrays.asList("load=informationalCN", "loaded=false", "check=successCN", "save=successCN", "status=ActivityCompletionStatusTP.Success"),
                    Arrays.asList(out).subList(0, 5));
            // The load step ends informationalCN, and message 2000101 is logged with the example's
            // date as its argument. The assertion's message is the whole message log.
            assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 2000101 [Sun Mar 31 23:59:59 UTC 2030]"));
            assertEquals(1901231999000L, OmOrderAction.findOrderActionByID("OA-NDD-1").getServiceRequiredDateVal().getTime());
            // Moving the example's date earlier makes the load plain successCN, and the stored
            // service required date then differs from the first run's.
            out = run(job, "<date>2030-03-31 23:59:59.0 UTC</date>", "<date>2030-03-01 23:59:59.0 UTC</date>");
            assertEquals("load=successCN", out[0]);
            assertEquals(1899331200000L, OmOrderAction.findOrderActionByID("OA-NDD-1").getServiceRequiredDateVal().getTime());
        } finally {
            System.clearProperty("host.user");
        }
    }
}
