/*
 * Tests the hook that moves a handled mass-request file out of the input directory. The test
 * copies the example CSV into target/mass/input under the name MASS_MV_SUSPEND.csv. move()
 * launches the hook with the reject flag set and the file name rewritten to match that copy.
 * count() then measures the reject directory by file-name prefix. A second move of the same, now
 * absent, file must return false.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The mass-request hook that moves a handled request file from the input directory to the archive or reject one. */
public class MassRequestHooksMoveFileToAppropriateDirectoryTest {

    private static Object move(String rejected) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/MassRequestHooks.moveFileToAppropriateDirectory.xml")));
        // replace("false", rejected) swaps every occurrence of false in the example, and the name
        // swap points the hook at the copied file rather than the shared example name.
        return Launcher.run("MassRequestHooks.moveFileToAppropriateDirectory", input.replace("false", rejected).replace("MASS_ML_SUSPEND", "MASS_MV_SUSPEND"));
    }

    private static int count(String dir) {
        // The prefix ends in an underscore, which the input's own name MASS_MV_SUSPEND.csv lacks.
        // Only files written under a new name are counted.
        String[] names = new File(dir).list((d, name) -> name.startsWith("MASS_MV_SUSPEND_"));
        // File.list returns null when the directory does not exist, counted here as zero.
        return names == null ? 0 : names.length;
    }

    @Test
    public void aRejectedFileGoesToTheRejectDirectoryAndAMissingOneIsNotMoved() throws Exception {
        new File("target/mass/reject").mkdirs();
        new File("target/mass/input").mkdirs();
        // Copying from the example keeps the source file in place for later runs. REPLACE_EXISTING
        // tolerates a copy left by an earlier run.
        Files.copy(Paths.get("examples/MASS_ML_SUSPEND.csv"), Paths.get("target/mass/input/MASS_MV_SUSPEND.csv"), StandardCopyOption.REPLACE_EXISTING);
        int before = count("target/mass/reject");
        assertEquals(true, move("true"));
        assertEquals(before + 1, count("target/mass/reject"));
        assertEquals(false, new File("target/mass/input/MASS_MV_SUSPEND.csv").exists());
        // The input file is gone after the first move, so the hook reports false.
        assertEquals(false, move("true"));
    }
}
