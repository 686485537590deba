/*
 * Drives the porting confirmation jobs through Launcher with inputs edited by plain text
 * replacement. It then reads the stored process tasks and order actions through Store to see what
 * each run left behind. Both SQL scripts load once for the class. The final-confirmation test has
 * to run its three variants in sequence, because the failed run reopens the step that the first
 * run completed.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.ofc.process.ProcessTask;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.oem.OmOrderAction;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The porting confirmations, from the start: a final confirmation or a mass TPD port-in reaches the waiting port-in
 * step of the order action through the application proxy, which completes it; a mass TPD port-out ceases the line.
 */
public class PortingConfirmationTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/MassTPDPortInWorker.sql'");
            s.execute("RUNSCRIPT FROM 'examples/MassTPDWorker.sql'");
        }
    }

    /**
     * String.replace is literal, not a regular expression. Callers pass a fragment such as
     * "<statusX9>FC<" so that only one element of the input changes.
     */
    private static Object run(String job, String from, String to) throws Exception {
        return Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    private static Object completion(String step) {
        // Returns the completion status of the first stored ProcessTask whose getStepInstanceId
        // equals the step id. Null is what a step left uncompleted shows.
        return Store.<ProcessTask>first(ProcessTask.class, step, "getStepInstanceId").getCompletionStatusVal();
    }

    @Test
    public void aFinalConfirmationCompletesThePortInStepAFailedPortingLeavesItOpenAndCancellable() throws Exception {
        String job = "HandlePortingFinalConfirmationService";
        // The unchanged input carries status FC and must answer Success.
        assertTrue(Launcher.xstream().toXML(run(job, "", "")).contains("<statusX9>Success</statusX9>"));
        assertEquals(ActivityCompletionStatusTP.Success, completion("STEP-PFS-1"));
        assertEquals(CancelAllowedTP.NA, Store.<OmOrderAction>first(OmOrderAction.class, "OA-PFS-1", "getOrderUnitIdVal").getCancelAllowedVal());
        // Switching FC to FA clears the step's completion and sets cancel allowed to HE. This only
        // shows a change because it runs after the successful run above.
        run(job, "<statusX9>FC<", "<statusX9>FA<");
        assertNull(completion("STEP-PFS-1"));
        assertEquals(CancelAllowedTP.HE, Store.<OmOrderAction>first(OmOrderAction.class, "OA-PFS-1", "getOrderUnitIdVal").getCancelAllowedVal());
        try {
            // A status outside the handled values throws the exact message checked below. fail()
            // raises an AssertionError, which catch (Exception) does not catch.
            run(job, "<statusX9>FC<", "<statusX9>OK<");
            fail("an unknown porting status was taken");
        } catch (Exception e) {
            assertEquals("PortingStatus:Status element has unsupported value", e.getMessage());
        }
    }

    @Test
    public void aMassPortInCompletesThePendingPortInOfTheNumberNotAStepNoLongerWaiting() throws Exception {
        run("MassTPDPortInWorker", "", "");
        assertEquals(ActivityCompletionStatusTP.Success, completion("STEP-TPI-1"));
        try {
            // With taskState changed from SF to CO, the worker finds no waiting step for OA-TPI-1
            // and throws.
            run("MassTPDPortInWorker", "<taskState>SF<", "<taskState>CO<");
            fail("a step no longer waiting was completed");
        } catch (Exception e) {
            assertEquals("Cannot find Step Instance for Order ActionOA-TPI-1, Handle Porting Activity cannot be completed", e.getMessage());
        }
    }

    @Test
    public void aMassPortOutCeasesTheLineForItsProviderCategoryAnUnknownCategoryIsRefused() throws Exception {
        try {
            // The unknown category SATELITE is tried before the valid run, and it must be refused
            // with the message below.
            run("MassTPDWorker", "<ServiceType>MOVIL<", "<ServiceType>SATELITE<");
            fail("an unknown provider category was taken");
        } catch (Exception e) {
            assertEquals("Exception occured Attribute outgoingOperatorType' is missing or value is null or invalid. Value: SATELITE", e.getMessage());
        }
        run("MassTPDWorker", "", "");
        OmOrderAction cease = null;
        // Scans every stored order action and keeps the last one whose item is AP-TPO-1. If none
        // matches, cease stays null and the next line throws NullPointerException.
        for (OmOrderAction each : Store.<OmOrderAction>all(OmOrderAction.class))
            if (each.getAPITEM_RELVal() != null && "AP-TPO-1".equals(each.getAPITEM_RELVal().getAPIdVal())) cease = each;
        // The cease order action is expected to have order type CE and reason NPDEAC.
        assertEquals("CE", cease.getOrderTypeNameVal().getCode());
        assertEquals("NPDEAC", cease.getReasonIdVal());
    }
}
