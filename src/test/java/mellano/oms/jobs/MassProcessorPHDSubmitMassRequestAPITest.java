/*
 * Tests the API entry of mass-request submission against database rows that load() prepares once
 * for the class. load() clears the action-code and reason rows the example uses, runs the SQL
 * script, then reloads the change-status data. run() reads the example XML, swaps one piece of
 * text and launches the job, which returns a MassResult. The tests compare the stored mass-request
 * line count before and after a run, and the reject reason for an invalid reason or status code.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.mass.MassRequestLineEntity;
import mellano.oms.mass.MassResult;
import mellano.oms.phd.mass.MassChangeStatusData;
import org.junit.BeforeClass;
import org.junit.Test;

/** A mass request by API: its XML read into header, details and lines, checked by the request type's pre-processor, its lines submitted as jobs. */
public class MassProcessorPHDSubmitMassRequestAPITest {

    @BeforeClass
    public static void load() throws Exception {
        // Both deletes remove rows keyed by the codes the example XML carries, SUSP-API10 and
        // VOLA-H10, so the script writes them into tables without earlier copies.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBMASS_CHANGE_STATUS_DATA WHERE ACTION_CODE = 'SUSP-API10'");
            s.execute("DELETE FROM TBOA_REASON_CODES_IMPL WHERE REASON_ID = 'VOLA-H10'");
            s.execute("RUNSCRIPT FROM 'examples/MassProcessorPHD.submitMassRequestAPI.sql'");
        }
        // This runs after the script, so the reloaded change-status data includes the rows the
        // script just wrote.
        MassChangeStatusData.reloadAllData();
    }

    private static MassResult run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/MassProcessorPHD.submitMassRequestAPI.xml")));
        // Passing two empty strings leaves the example unchanged, because replacing the empty
        // string by the empty string changes nothing.
        return (MassResult) Launcher.run("MassProcessorPHD.submitMassRequestAPI", input.replace(from, to));
    }

    @Test
    public void aValidChangeStatusRequestSubmitsItsLineAsAJob() throws Exception {
        // The count is taken first so the assertion tests a growth of exactly one line, whatever
        // lines earlier tests left in the store.
        int before = Store.all(MassRequestLineEntity.class).size();
        MassResult result = run("", "");
        assertEquals(null, result.getRejectReason());
        assertEquals(true, result.getStatus());
        assertEquals(before + 1, Store.all(MassRequestLineEntity.class).size());
    }

    @Test
    public void aReasonOfAnotherActionTypeOrAnUnknownStatusCodeRejectsTheRequest() throws Exception {
        // The targets include the surrounding angle brackets, so only an element whose whole
        // content equals the code is swapped.
        assertEquals("Reason 'OTHER-H10' is invalid", run(">VOLA-H10<", ">OTHER-H10<").getRejectReason());
        assertEquals("Change Status Code 'NONE-H10' is invalid", run(">SUSP-API10<", ">NONE-H10<").getRejectReason());
    }
}
