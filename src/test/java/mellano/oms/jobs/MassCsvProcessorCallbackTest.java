package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.mass.MassRequestLineEntity;
import mellano.oms.mass.ProcessorResult;
import org.junit.Test;

/** The mass processor's callback for CSV request files: a file it cannot read is rejected, a readable one becomes a mass request. */
public class MassCsvProcessorCallbackTest {

    private static String input() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/MassCsvProcessorCallback.sendRequest.xml")));
    }

    private static Object send(String file, String content) throws Exception {
        Files.createDirectories(Paths.get("target/mass/csv"));
        Files.write(Paths.get("target/mass/csv/" + file), content.getBytes());
        return Launcher.run("MassCsvProcessorCallback.sendRequest", input().replace("examples/MassCSVParserImpl.csv", "target/mass/csv/" + file).replace("MassCSVParserImpl.csv", file));
    }

    @Test
    public void anEmptyFileIsRejectedAndAReadableOneIsHandedOn() throws Exception {
        String rejected = Launcher.xstream().toXML((ProcessorResult) send("H7EMPTY.csv", ""));
        assertEquals(true, rejected.contains("<msg class=\"string\">message 2000048 [H7EMPTY.csv]</msg>"));
        assertEquals(true, rejected.contains("<status>false</status>"));
        String[] parsed = new String[1];
        String printed = SessionJobsTest.printedBy(() -> parsed[0] = Launcher.xstream().toXML(send("H7GOOD.csv", "HDR,1\n")));
        assertTrue(parsed[0], parsed[0].contains("<status>false</status>") && parsed[0].contains("2000064"));
        assertTrue(printed, printed.matches("(?s).*MassProcessor: mass request \\d+ rejected: message 2000064\\R.*"));
    }

    @Test
    public void aTpdFileWithAShortNameIsRejectedAsAnInvalidFilename() throws Exception {
        String rejected = Launcher.xstream().toXML((ProcessorResult) send("H3_OAP_1.csv", "HDR,1\n"));
        assertTrue(rejected, rejected.contains("<msg class=\"string\">Invalid filename</msg>") && rejected.contains("<status>false</status>"));
    }

    @Test
    public void aProvideOfferFileBecomesAMassRequestWithItsLinesSubmitted() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/MassCSVParserImpl.sql'");
        }
        int before = Store.all(MassRequestLineEntity.class).size();
        String out = Launcher.xstream().toXML(Launcher.run("MassCsvProcessorCallback.sendRequest", input()));
        assertTrue(out, out.contains("<status>true</status>") && Store.all(MassRequestLineEntity.class).size() > before);
    }
}
