/*
 * Validates variants of the MASS_H10_SUSPEND.csv example through the
 * ValidateAndReadMassRequestFileService job. The run helper writes each variant under its own name
 * into target/mass/input and points the example XML at that name. It returns the job's output
 * serialised to XML, so tests can search it for the validity flag, action type, record count and
 * message codes. Reason rows are reset once per class before any test.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The mass request file's validation: header, request details (the reason of the file's action type) and population count. */
public class ValidateAndReadMassRequestFileServiceTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The two reason ids are removed before the script runs, so the script starts with no
            // rows for them.
            s.execute("DELETE FROM TBOA_REASON_CODES_IMPL WHERE REASON_ID IN ('VOLF-H10', 'MOVEF-H10')");
            s.execute("RUNSCRIPT FROM 'examples/ValidateAndReadMassRequestFileService.sql'");
        }
    }

    /** The output for the example file changed as given, written into the mass input directory. */
    private static String run(String name, String from, String to) throws Exception {
        // The replacement works on the raw CSV text, and empty from and to keep the valid example.
        String file = new String(Files.readAllBytes(Paths.get("examples/MASS_H10_SUSPEND.csv"))).replace(from, to);
        Files.createDirectories(Paths.get("target/mass/input"));
        // Each case gets its own file name, so variants do not overwrite one another. Both the
        // read and the write use the platform default charset.
        Files.write(Paths.get("target/mass/input/" + name), file.getBytes());
        String input = new String(Files.readAllBytes(Paths.get("examples/ValidateAndReadMassRequestFileService.xml")));
        // Only the file name in the job input changes, so each case reads its own variant from the
        // directory written above.
        return Launcher.xstream().toXML(Launcher.run("ValidateAndReadMassRequestFileService", input.replace("MASS_H10_SUSPEND.csv", name)));
    }

    @Test
    public void aValidFileGivesItsActionTypeDescriptionAndPopulationCount() throws Exception {
        String out = run("MASS_H10_SUSPEND.csv", "", "");
        assertTrue(out, out.contains("<isFileValidX1>true</isFileValidX1>") && out.contains("<valueAsString>Suspend</valueAsString>"));
        // The valid example has two population records.
        assertTrue(out, out.contains("<numberOfRecordsX1>2</numberOfRecordsX1>") && out.contains("<orderDescriptionX1>Suspend the listed products</orderDescriptionX1>"));
    }

    @Test
    public void aReasonOfAnotherActionTypeOrAPastServiceDateMakesTheFileInvalid() throws Exception {
        // Changing the reason to MOVEF-H10 gives a reason of another action type, and the output
        // must carry message 2000044.
        String reason = run("MASS_H10_REASON.csv", "VOLF-H10", "MOVEF-H10");
        assertTrue(reason, reason.contains("<isFileValidX1>false</isFileValidX1>") && reason.contains("2000044"));
        // The date 12/31/30 becomes 12/31/99, which the test expects to be treated as a past
        // service date, reported as message 2000056.
        String srd = run("MASS_H10_SRD.csv", "12/31/30", "12/31/99");
        assertTrue(srd, srd.contains("<isFileValidX1>false</isFileValidX1>") && srd.contains("2000056"));
    }

    @Test
    public void aHeaderWithoutActionTypeOrWithAnUnknownOneMakesTheFileInvalid() throws Exception {
        // Dropping the whole RequestActionType line, newline included, leaves the header without
        // that field; the message names the field inside double brackets.
        String missing = run("MASS_H10_NOACTION.csv", "RequestActionType,Suspend\n", "");
        assertTrue(missing, missing.contains("<isFileValidX1>false</isFileValidX1>") && missing.contains("message 2000050 [[RequestActionType]]"));
        // An unknown action name, Renew, is reported with message 2000051 and the name itself.
        String unknown = run("MASS_H10_ACTION.csv", "RequestActionType,Suspend", "RequestActionType,Renew");
        assertTrue(unknown, unknown.contains("<isFileValidX1>false</isFileValidX1>") && unknown.contains("message 2000051 [Renew]"));
    }
}
