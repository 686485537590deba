package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The scheduled returned-equipment scan, from the start: a file in the hot directory is parsed, its records processed and counted. */
public class ReturnEquipmentServiceTest {

    private static Path dir(String name) throws Exception {
        Path d = Paths.get("target/return-equipment", name);
        Files.createDirectories(d);
        for (File f : d.toFile().listFiles()) f.delete();
        return d;
    }

    private static void scan(String file) throws Exception {
        for (String d : new String[] {"cold", "reject", "reply"}) dir(d);
        Files.write(dir("hot").resolve("ret0611.dat"), file.getBytes());
        Launcher.run("ReturnEquipmentService", new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.xml"))));
    }

    @Test
    public void countsTheFilesRecordsAndArchivesIt() throws Exception {
        scan(new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.dat"))));
        String reply = new String(Files.readAllBytes(Paths.get("target/return-equipment/reply/ret0611.csv")));
        assertTrue(reply, reply.matches("(?s).*,CPE-R-2001,.*,CPE-R-2002,.*") && reply.contains("\nRecieved:,2\n")
                && reply.contains("\nUnProcessed:,2\n") && reply.contains("\nProcessed:,0\n"));
        assertTrue(Files.exists(Paths.get("target/return-equipment/cold/ret0611.dat")));
        assertFalse(Files.exists(Paths.get("target/return-equipment/hot/ret0611.dat")));
    }

    @Test
    public void aFileWhoseTrailerDoesNotMatchItsHeaderIsRejected() throws Exception {
        scan(new String(Files.readAllBytes(Paths.get("examples/ReturnEquipmentService.dat"))).replace("T,RET-0611,2", "T,RET-0612,2"));
        assertTrue(Files.exists(Paths.get("target/return-equipment/reject/ret0611.dat")));
        assertFalse(Files.exists(Paths.get("target/return-equipment/reply/ret0611.csv")));
    }
}
