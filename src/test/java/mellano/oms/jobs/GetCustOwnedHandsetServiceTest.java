/*
 * Ensures the handset rows exist, then runs GetCustOwnedHandsetService on an example request. It
 * serializes the result without whitespace and checks only the output element's content for the
 * make/model pairs a filter selects, including for a page past the results.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The customer-owned handsets of X_TBCUSTOWN_MAKE_MODEL that the filters select (equal ignoring case, starts with), one page of them. */
public class GetCustOwnedHandsetServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        // The script is loaded only when no Norvik row exists, so a database that already holds
        // the rows is not loaded twice.
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM X_TBCUSTOWN_MAKE_MODEL WHERE MAKE = 'Norvik'")) {
            rs.next();
            if (rs.getInt(1) == 0) s.execute("RUNSCRIPT FROM 'examples/GetValidCustomerOwnedMakeAndModelService.sql'");
        }
    }

    private static String run(String input) throws Exception {
        String service = Launcher.xstream().toXML(Launcher.run("GetCustOwnedHandsetService", input)).replaceAll("\\s+", "");
        // Keeps the text from the first "<output" up to the first "</output>"; if either is
        // absent, indexOf gives -1 and substring throws.
        return service.substring(service.indexOf("<output"), service.indexOf("</output>"));
    }

    @Test
    public void theHandsetsTheFiltersSelect() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetCustOwnedHandsetService.xml")));
        String out = run(input);
        // The example's lowercase norvik still selects the Norvik rows, because the match ignores
        // case.
        assertTrue(out, out.contains("<makeX11>Norvik</makeX11><modelX11>N7</modelX11>"));
        assertTrue(out, out.contains("<makeX11>Norvik</makeX11><modelX11>N9Pro</modelX11>"));
        assertFalse(out, out.contains("Taloa"));
        // The second case filters on Model with value T instead of Make with norvik, and also
        // changes the example's 4 to 6. It must select Taloa's T2 and no Norvik row.
        out = run(input.replace("<string>norvik</string>", "<string>T</string>").replace(">Make<", ">Model<").replace(">4<", ">6<"));
        assertTrue(out, out.contains("<makeX11>Taloa</makeX11><modelX11>T2</modelX11>"));
        assertFalse(out, out.contains("Norvik"));
    }

    @Test
    public void aPagePastTheLastOneIsEmpty() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetCustOwnedHandsetService.xml")));
        // Page 3 lies past the results and gives an empty makeAndModelX11 element, not an error.
        String out = run(input.replace("<pageNumber>1</pageNumber>", "<pageNumber>3</pageNumber>"));
        assertTrue(out, out.contains("<makeAndModelX11/>"));
    }
}
