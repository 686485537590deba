/*
 * Drives the returned-equipment job through its directories under target/return-equipment. scan
 * empties the cold, reject, reply and hot directories, writes the data file as hot/ret0611.dat and
 * runs the job. The tests then read the reply CSV, the equipment's attributes, the stored step and
 * where the file was moved. Each test that needs table rows reloads the script itself.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import org.junit.Test;

/**
 * The scheduled returned-equipment scan, from the start: a file in the hot directory is parsed, its records processed and
 * counted; the tracked equipment of a cease waiting in its Confirm Equipment Return step is returned on the file's date
 * and the step completes.
 */
public class ReturnEquipmentServiceTest {

    /**
     * Creates the directory if needed, deletes the files in it and returns its path; deleting at
     * the top level leaves nested directories in place.
     */
    private static Path dir(String name) throws Exception {
        Path d = Paths.get("target/return-equipment", name);
        Files.createDirectories(d);
        // Clearing first means the existence checks below see only what this run produced, not
        // files left by an earlier test.
        for (File f : d.toFile().listFiles()) f.delete();
        return d;
    }

    /**
     * Uses the example job input; the overload takes a changed input.
     */
    private static Object scan(String file) throws Exception {
        return scan(file, new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.xml"))));
    }

    private static Object scan(String file, String input) throws Exception {
        // The output directories are emptied before the hot file is written, so a stale reply or
        // archive cannot satisfy an assertion.
        for (String d : new String[] {"cold", "reject", "reply"}) dir(d);
        // The name ret0611.dat is fixed; the reply and archive paths checked below follow from it.
        Files.write(dir("hot").resolve("ret0611.dat"), file.getBytes());
        return Launcher.run("ReturnEquipmentService", input);
    }

    @Test
    public void theTrackedEquipmentsReturnIsConfirmedTheFileCountedAndArchived() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ReturnEquipmentService.sql'");
        }
        // Returns the task object itself, which is serialized at the end of the test.
        Object task = scan(new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.dat"))));
        // The reply takes the data file's base name with a csv extension.
        String reply = new String(Files.readAllBytes(Paths.get("target/return-equipment/reply/ret0611.csv")));
        // Of two received records, one is processed and one is not; CPE-R-2001 gets no line, and
        // CPE-R-2002's line ends with message 2000282. The "Recieved:" spelling must match the
        // file exactly.
        assertTrue(reply, !reply.contains(",CPE-R-2001,") && reply.contains(",CPE-R-2002,,,message 2000282,\n")
                && reply.contains("\nRecieved:,2\n") && reply.contains("\nUnReturned (U):,1\n") && reply.contains("\nProcessed:,1\n")
                && reply.contains("\nUnProcessed:,1\n"));
        ApItem equipment = (ApItem) ApObj.getObjById("AP-RET-EQ1").getLastVersion();
        // The record's 11-Jun-2024 is stored as "06/11/2024 00:00:00", month first.
        assertEquals("06/11/2024 00:00:00", equipment.getAttribute("Return_Date"));
        assertEquals("QUA", equipment.getAttribute("Store_Id"));
        // the waiting step completes: its stored assignment is completed with Success
        Assignment step = Store.first(Assignment.class, "STEP-RET-1", "getStepInstanceIdVal");
        assertEquals(AssignmentStateTP.CO, step.getAssignmentState());
        assertEquals(ActivityCompletionStatusTP.Success, step.getCompletionStatusVal());
        // After processing, the file has moved from hot to cold.
        assertTrue(Files.exists(Paths.get("target/return-equipment/cold/ret0611.dat")));
        assertFalse(Files.exists(Paths.get("target/return-equipment/hot/ret0611.dat")));
        // the scan keeps its file reader, closed, and is printed after it finished
        assertTrue(Launcher.xstream().toXML(task).contains("<requestReader/>"));
    }

    @Test
    public void aRecordWhoseLastColumnIsEmptyIsReturned() throws Exception {
        // The script is reloaded, so the equipment does not already carry the return date set by
        // another test.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ReturnEquipmentService.sql'");
        }
        // Replacing ",11-Jun-2024,RETURNS" with ",11-Jun-2024," leaves the last column empty, and
        // the record must still be returned on that date.
        scan(new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.dat"))).replace(",11-Jun-2024,RETURNS", ",11-Jun-2024,"));
        String reply = new String(Files.readAllBytes(Paths.get("target/return-equipment/reply/ret0611.csv")));
        assertTrue(reply, !reply.contains(",CPE-R-2001,") && reply.contains("\nProcessed:,1\n"));
        assertEquals("06/11/2024 00:00:00", ((ApItem) ApObj.getObjById("AP-RET-EQ1").getLastVersion()).getAttribute("Return_Date"));
    }

    @Test
    public void withoutAScanExtensionTheStatisticsAreWritten() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ReturnEquipmentService.sql'");
        }
        // The regex also removes the whitespace before the entry, dropping the ScanFileExtension
        // entry entirely from the input.
        String input = new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.xml")))
                .replaceAll("\\s*<entry><string>ScanFileExtension</string><string>dat</string></entry>", "");
        // Even without the extension the job finds ret0611.dat, writes its statistics and archives
        // the file to cold.
        scan(new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.dat"))), input);
        String reply = new String(Files.readAllBytes(Paths.get("target/return-equipment/reply/ret0611.csv")));
        assertTrue(reply, reply.contains("\nRecieved:,2\n"));
        assertTrue(Files.exists(Paths.get("target/return-equipment/cold/ret0611.dat")));
    }

    @Test
    public void aFileWhoseTrailerDoesNotMatchItsHeaderIsRejected() throws Exception {
        // The trailer now names RET-0612 while the header names RET-0611; the file goes to reject
        // and no reply is written.
        scan(new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.dat"))).replace("T,RET-0611,2", "T,RET-0612,2"));
        assertTrue(Files.exists(Paths.get("target/return-equipment/reject/ret0611.dat")));
        assertFalse(Files.exists(Paths.get("target/return-equipment/reply/ret0611.csv")));
    }
}
