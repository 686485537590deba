/*
 * Tests that the mass-load job moves its request file out of the input directory. The request rows
 * are loaded once by a SQL script before any test runs. Each load starts the host, copies the
 * example CSV into the input directory and runs the MassLoad job on the example XML, with one text
 * substitution. The test counts matching files in the archive and reject directories before and
 * after each run.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The directories the mass request settings name are there after the host's start: a loaded
 * request file is archived, a rejected one goes to the reject directory.
 */
public class HostStartDirectoriesTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/MassLoad.sql'");
        }
    }

    private static int count(String dir) {
        // Only names with this prefix are counted, so other files in the directory do not change
        // the totals.
        String[] names = new File(dir).list((d, name) -> name.startsWith("MASS_ML_SUSPEND_"));
        // File.list gives null when the directory does not exist yet, which counts as zero.
        return names == null ? 0 : names.length;
    }

    private static Object[] load(String from, String to) throws Exception {
        mellano.epi.host.Start.run();
        // REPLACE_EXISTING lets the second load overwrite a copy the first run left behind instead
        // of failing.
        Files.copy(Paths.get("examples/MASS_ML_SUSPEND.csv"), Paths.get("target/mass/input/MASS_ML_SUSPEND.csv"), StandardCopyOption.REPLACE_EXISTING);
        String input = new String(Files.readAllBytes(Paths.get("examples/MassLoad.xml")));
        return (Object[]) Launcher.run("MassLoad", input.replace(from, to));
    }

    @Test
    public void aLoadedRequestFileIsArchivedOneWithNoValidProductIsRejected() throws Exception {
        int archived = count("target/mass/archive"), rejected = count("target/mass/reject");
        // Replacing the empty string with itself leaves the XML unchanged, so this run uses the
        // example as it is.
        Object[] out = load("", "");
        assertEquals("status=ActivityCompletionStatusTP.Success", out[2]);
        assertEquals(archived + 1, count("target/mass/archive"));
        assertEquals(false, new File("target/mass/input/MASS_ML_SUSPEND.csv").exists());
        // Changing the product id prefix from AP-ML- to AP-MX- makes the request name no product
        // the rows define.
        load("<aPIdVal>AP-ML-", "<aPIdVal>AP-MX-");
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 2000122"));
        assertEquals(rejected + 1, count("target/mass/reject"));
    }
}
