/*
 * Drives the WOCIntegrationServiceCls job over a proof-of-delivery CSV dropped into
 * target/woc/pod/hot. It returns the statistics file the job writes to pod/reply, and the test
 * then reads the cancel-allowed value of order action OA-WOC-1. scan empties the working
 * directories first, so each run sees only its own files. The single test calls scan twice: once
 * with the input as is, then with the equipment status changed from G to A.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import mellano.epi.host.Launcher;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.oem.OmOrderAction;
import org.junit.Test;

/** The courier's proof-of-delivery file scanned by the WOC integration service: the delivered equipment's order action goes on. */
public class WOCIntegrationServiceClsTest {

    /** Runs the scan on the example's file in a fresh POD hot directory and gives the statistics it wrote. */
    static String scan(String from, String to) throws Exception {
        // Each directory is created if missing and then emptied; otherwise a reply left by the
        // first scan could be the one findFirst picks in the second. Files.delete throws on a
        // non-empty subdirectory, so only plain files are expected here.
        for (String d : new String[] {"pos/hot", "pos/cold", "pos/reject", "pos/reply", "pod/cold", "pod/reject", "pod/reply"}) {
            Path dir = Files.createDirectories(Paths.get("target/woc", d));
            try (Stream<Path> files = Files.list(dir)) {
                for (Path f : (Iterable<Path>) files::iterator) Files.delete(f);
            }
        }
        // pod/hot is not in the clean-up list; REPLACE_EXISTING lets the copy overwrite a
        // pod0105.csv left from an earlier run.
        Path hot = Files.createDirectories(Paths.get("target/woc/pod/hot"));
        Files.copy(Paths.get("examples/WOCIntegrationServiceCls.csv"), hot.resolve("pod0105.csv"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // from and to rewrite the job's XML input; scan("", "") leaves it unchanged, since
        // replacing an empty string with an empty string inserts nothing.
        Launcher.run("WOCIntegrationServiceCls", new String(Files.readAllBytes(Paths.get("examples/WOCIntegrationServiceCls.xml"))).replace(from, to));
        try (Stream<Path> files = Files.list(Paths.get("target/woc/pod/reply"))) {
            // findFirst takes whichever file Files.list yields first; the clean-up keeps that to
            // this run's reply. An empty reply directory makes get() throw NoSuchElementException.
            return new String(Files.readAllBytes(files.findFirst().get()));
        }
    }

    static long count(String dir) throws Exception {
        try (Stream<Path> files = Files.list(Paths.get("target/woc/pod", dir))) {
            return files.count();
        }
    }

    @Test
    public void aDeliveredBoxCompletesItsOrderActionsDeliveryAndAnUnshippedOneIsInvalid() throws Exception {
        String stats = scan("", "");
        assertTrue(stats, stats.contains("OA-WOC-1") && stats.contains("Total number of successfull ASMS updates: 1") && stats.contains("unsuccessfull ASMS Updates: 0"));
        // The processed CSV is expected to end up in pod/cold, and the emptied directory makes the
        // count exactly 1.
        assertEquals(1, count("cold"));
        assertEquals(CancelAllowedTP.LI, OmOrderAction.findOrderActionByID("OA-WOC-1").getCancelAllowedVal());
        // a box not shipped before (status other than G)
        stats = scan("<string>Equipment_Status</string><string>G</string>", "<string>Equipment_Status</string><string>A</string>");
        assertTrue(stats, stats.contains("No, ") && stats.contains("Record was not marked as shipped prior;") && stats.contains("successfull ASMS updates: 0"));
        assertTrue(CancelAllowedTP.LI != OmOrderAction.findOrderActionByID("OA-WOC-1").getCancelAllowedVal());
    }
}
