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
 * The properties of a service id's components by caption, from the start: the product in force of the service id
 * (TBAP_ITEM) gives its SIM card's ICCID and its own service id; a ceased product's service id (found only with the
 * ceased items) has no assigned version, so no properties; an unknown service id has no main item.
 */
public class GetItemPropertiesByCaptionServiceTest {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("GetItemPropertiesByCaptionService", input));
    }

    @Test
    public void theLinesComponentPropertiesAreGivenACeasedLineHasNoneAndAnUnknownServiceIdIsRefused() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetItemPropertiesByCaptionService.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/GetItemPropertiesByCaptionService.xml")));
        String out = run(input);
        assertTrue(out, out.matches("(?s).*<string>SIM_Card</string>.*<propertyNameX9>ICCID</propertyNameX9>\\s*"
                + "<propertyStringValueX9>8956044400001234567</propertyStringValueX9>.*<string>Voicemail</string>\\s*<null/>.*"));
        assertTrue(out, out.contains("<propertyNameX9>Main_ServiceId</propertyNameX9>\n      <propertyStringValueX9>56944400001<"));
        out = run(input.replace("<serviceIdX9>56944400001<", "<serviceIdX9>56944400009<"));
        assertTrue(out, out.contains("<captionInfoX9/>") && !out.contains("additionalInfoX9"));
        try {
            run(input.replace("<serviceIdX9>56944400001<", "<serviceIdX9>56944400008<"));
            throw new AssertionError("a service id without a product has no main item");
        } catch (InvalidUsageException e) {
            assertEquals("Cannot find main item for given Service ID", e.getMessage());
        }
    }
}
