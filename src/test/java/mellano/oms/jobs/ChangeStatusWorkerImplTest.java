/*
 * Runs the change-status mass worker on its example line after loading two status codes' rows,
 * then reads slot 0 for the ErrorCode and slot 1 for the order it submitted. The submitted order
 * is turned into XStream XML and cut down to its order-action details, so each check looks for a
 * value only there. Swapping the status code or the product id in the input selects the case.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.mass.MassChangeStatusData;
import org.junit.BeforeClass;
import org.junit.Test;

/** The change-status mass worker: the order it submits for the line's product, of its status code's order action type. */
public class ChangeStatusWorkerImplTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Both codes are cleared before the script, so a repeated run does not add their rows
            // a second time.
            s.execute("DELETE FROM TBMASS_CHANGE_STATUS_DATA WHERE ACTION_CODE IN ('SUSP-CSW10', 'RES-CSW10')");
            s.execute("RUNSCRIPT FROM 'examples/ChangeStatusWorkerImpl.sql'");
        }
        // Reloaded after the script so the worker sees the codes it just inserted.
        MassChangeStatusData.reloadAllData();
    }

    private static Object[] run(String from, String to) throws Exception {
        return (Object[]) Launcher.run("ChangeStatusWorkerImpl",
                new String(Files.readAllBytes(Paths.get("examples/ChangeStatusWorkerImpl.xml"))).replace(from, to));
    }

    /** The order action of the order that the worker submitted. */
    private static String sent(Object[] result) {
        String xml = Launcher.xstream().toXML(result[1]);
        // Keeps from the first opening tag up to, not including, the first closing tag; if either
        // tag is absent, indexOf gives -1 and substring throws, failing the test.
        return xml.substring(xml.indexOf("<orderActionDetails>"), xml.indexOf("</orderActionDetails>"));
    }

    @Test
    public void theOrderSubmittedForTheProductHasTheStatusCodesActionTypeAndTheReason() throws Exception {
        Object[] suspend = run("", "");
        assertEquals(ErrorCode.successCN, suspend[0]);
        assertTrue(sent(suspend), sent(suspend).contains("<valueAsString>SU</valueAsString>"));
        assertTrue(sent(suspend), sent(suspend).contains("<valueAsString>CREQ</valueAsString>"));
        // The same run with the other status code gives a different action type value, RS instead
        // of SU.
        assertTrue(sent(run(">SUSP-CSW10<", ">RES-CSW10<")).contains("<valueAsString>RS</valueAsString>"));
    }

    @Test
    public void aProductThatIsNotAssignedStopsTheLine() throws Exception {
        try {
            run("<productIdentifierX1>AP-CSW10", "<productIdentifierX1>AP-CSW99");
            // Thrown inside the try, but AssertionError is an Error, not an Exception, so the
            // catch below does not swallow it and the test fails when no exception comes.
            throw new AssertionError("no failure");
        } catch (Exception e) {
            // The message must both state the lookup failure and name the unknown product
            // AP-CSW99.
            assertTrue(e.toString(), e.getMessage().contains("Unable to Locate Assigned Item") && e.getMessage().contains("AP-CSW99"));
        }
    }
}
