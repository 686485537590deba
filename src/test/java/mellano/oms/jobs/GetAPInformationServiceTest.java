package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The AP information service, from the start: the product of the service id (its version in force) gives its customer,
 * status, offer, dates and its SIM card; the service id is required, and a service id with no product has no main item.
 */
public class GetAPInformationServiceTest {

    private static String failure(String input) throws Exception {
        try {
            Launcher.run("GetAPInformationService", input);
            return null;
        } catch (InvalidUsageException e) {
            return e.getMessage();
        }
    }

    @Test
    public void theProductOfTheServiceIdIsDescribedAnEmptyOneIsRefusedAndAnUnknownOneHasNoMainItem() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetAPInformationService.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/GetAPInformationService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetAPInformationService", input));
        assertTrue(out, out.contains("<customerIDX9>CUST-GAI-1</customerIDX9>") && out.contains("<aPStatusX9>SU</aPStatusX9>")
                && out.contains("<offerCodeX9>OFF-GAI-20GB</offerCodeX9>") && out.contains("<userCodeX9>CONV</userCodeX9>")
                && out.contains("<applicationDateX9>2024-05-10") && out.contains("<sIMX9>8956044411122233344</sIMX9>"));
        assertEquals("ServiceID is empty/null", failure(input.replace("<serviceIDX9>56911223344<", "<serviceIDX9><")));
        assertEquals("Cannot find main item for given Service ID", failure(input.replace("<serviceIDX9>56911223344<", "<serviceIDX9>56911223300<")));
    }
}
