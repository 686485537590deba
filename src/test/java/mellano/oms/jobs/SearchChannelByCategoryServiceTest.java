/*
 * Seeds category and channel rows from SQL, then has CategoryChannelRelationSql load the
 * category-channel relations; the setup runs the script first and then the load. Each test runs
 * the search job on the example input with text substitutions and checks the product codes in the
 * output, which is serialized and stripped of white space.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.infra.CategoryChannelRelationSql;
import org.junit.BeforeClass;
import org.junit.Test;

/** The channels of the catalog's categories and sub categories (as the initializer derives them) that the filters select. */
public class SearchChannelByCategoryServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/SearchChannelByCategoryService.sql'");
        }
        new CategoryChannelRelationSql().loadCategoriesChannel();
    }

    private static String run(String input) throws Exception {
        // \\s+ removes runs of white space, which gives the same result as removing each
        // white-space character.
        return Launcher.xstream().toXML(Launcher.run("SearchChannelByCategoryService", input)).replaceAll("\\s+", "");
    }

    @Test
    public void theCategorysChannelAndTheSelectedSubCategorysChannel() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/SearchChannelByCategoryService.xml")));
        String out = run(input);
        // contains matches the codes in this exact order, so a change in result ordering fails the
        // check even when the codes are the same.
        assertTrue(out, out.contains("<productCodeX9><string>SPORTHD</string><string>ACETV</string></productCodeX9>"));
        out = run(input.replace("<string>Ten</string>", "<string>Foot</string>"));
        assertTrue(out, out.contains("<productCodeX9><string>SPORTHD</string><string>GOALTV</string></productCodeX9>"));
    }

    @Test
    public void aChannelFilterWithoutASubCategoryKeepsOnlyTheCategorysRowsOfThatChannel() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/SearchChannelByCategoryService.xml")));
        // Two replacements: the filter value becomes a channel name and the filter type
        // SubCategory becomes Channel. The codes then come back in the reverse order of the first
        // test.
        String out = run(input.replace("<string>Ten</string>", "<string>ACE</string>").replace(">SubCategory<", ">Channel<"));
        assertTrue(out, out.contains("<productCodeX9><string>ACETV</string><string>SPORTHD</string></productCodeX9>"));
    }
}
