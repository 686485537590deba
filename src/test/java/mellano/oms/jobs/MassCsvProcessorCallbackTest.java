package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.mass.ProcessorResult;
import org.junit.Test;

/** The mass processor's callback for CSV request files: a file it cannot read is rejected, not submitted. */
public class MassCsvProcessorCallbackTest {

    private static Object send(String file, String content) throws Exception {
        Files.createDirectories(Paths.get("target/mass/csv"));
        Files.write(Paths.get("target/mass/csv/" + file), content.getBytes());
        String input = new String(Files.readAllBytes(Paths.get("examples/MassCsvProcessorCallback.sendRequest.xml")));
        return Launcher.run("MassCsvProcessorCallback.sendRequest", input.replace("H7EMPTY.csv", file));
    }

    @Test
    public void anEmptyFileIsRejectedAndAReadableOneIsHandedOn() throws Exception {
        String rejected = Launcher.xstream().toXML((ProcessorResult) send("H7EMPTY.csv", ""));
        assertEquals(true, rejected.contains("<msg class=\"string\">message 2000048 [H7EMPTY.csv]</msg>"));
        assertEquals(true, rejected.contains("<status>false</status>"));
        assertNull(send("H7GOOD.csv", "HDR,1\n"));
    }
}
