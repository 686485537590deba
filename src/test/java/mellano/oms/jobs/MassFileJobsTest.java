package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The provide-offer mass request file (CSV): its parser, read line by line from the file, (the file is read line by line). */
public class MassFileJobsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/MassCSVParserImpl.sql'");
        }
    }

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static String run(String job, String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
    }

    @Test
    public void theParserIsTheOneOfTheFilesKind() throws Exception {
        String input = example("MassParserFactoryImpl.getParser");
        assertTrue(run("MassParserFactoryImpl.getParser", input).startsWith("<mellano.oms.mass.MassXMLParser>"));
        assertTrue(run("MassParserFactoryImpl.getParser", input.replace(".xml<", ".csv<")).startsWith("<mellano.oms.cust.mass.MassCSVParserImpl>"));
    }

    @Test
    public void theHeaderCountsTheFilesRequestsAndItsLineOfBusinessGivesTheType() throws Exception {
        String input = example("MassCSVParserImpl.getMassHeader");
        String out = run("MassCSVParserImpl.getMassHeader", input);
        assertTrue(out, out.contains("<massRequestType>ProvideOffer</massRequestType><numberOfRequestLines>2</numberOfRequestLines>"));
        out = run("MassCSVParserImpl.getMassHeader", input.replace("<lineOfBusiness>WS<", "<lineOfBusiness>WL<"));
        assertTrue(out, out.contains("<massRequestType>ProvideOfferWRLN</massRequestType>"));
        String csv = new String(Files.readAllBytes(Paths.get("examples/MassCSVParserImpl.csv")));
        Files.createDirectories(Paths.get("target/mass"));
        Files.write(Paths.get("target/mass/swapped.csv"), csv.replaceFirst("CustomerID,FAID", "FAID,CustomerID").getBytes());
        try {
            Launcher.run("MassCSVParserImpl.getMassHeader", input.replace("examples/MassCSVParserImpl.csv", "target/mass/swapped.csv"));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), e.getMessage().contains("4005219"));
        }
    }

    @Test
    public void theDetailsAndTheRequestLineAreReadFromTheFile() throws Exception {
        String out = run("MassCSVParserImpl.getMassDetails", example("MassCSVParserImpl.getMassDetails"));
        assertTrue(out, out.contains("<serviceRequiredDateX1class=\"date\">2030-06-1008:00:00.0UTC<") && out.contains("<reasonX1>NEW</reasonX1><salesChannelX1>MS</salesChannelX1>"));
        String input = example("MassCSVParserImpl.getNextRequestLine");
        out = run("MassCSVParserImpl.getNextRequestLine", input);
        assertTrue(out, out.contains("<CustomerIDX9>CUST-MC-1</CustomerIDX9>") && out.contains("<EquipmentModelX9>G42</EquipmentModelX9>"));
        String csv = new String(Files.readAllBytes(Paths.get("examples/MassCSVParserImpl.csv")));
        Files.createDirectories(Paths.get("target/mass"));
        Files.write(Paths.get("target/mass/nomake.csv"), csv.replace(",Nokia,", ",,").getBytes());
        try {
            Launcher.run("MassCSVParserImpl.getNextRequestLine", input.replace("examples/MassCSVParserImpl.csv", "target/mass/nomake.csv"));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertTrue(e.toString(), e.getMessage().contains("4005217") && e.getMessage().contains("equipmentMake"));
        }
    }
}
