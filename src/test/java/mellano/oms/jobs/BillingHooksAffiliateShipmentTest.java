/*
 * Runs the billing hook job on its example XML after applying text replacements, and checks the
 * single value it returns for one named shipment parameter. The first test compares region,
 * commune and a different order unit against the unchanged example. The second inserts a group
 * row, runs the job, and deletes that row in a finally block, so the table is left as it was even
 * when the assertion fails.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The billing hook's unmapped shipment parameters: region and commune of the address the order ships to. */
public class BillingHooksAffiliateShipmentTest {

    /**
     * Replacements come in from/to pairs. An odd count throws ArrayIndexOutOfBoundsException,
     * because the last index i + 1 runs past the array.
     */
    private static Object run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/BillingHooksAffiliate.getUnmappedSimpleValueByName.xml")));
        // Pairs are applied in order, so a later pair sees the text produced by the earlier ones.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return Launcher.run("BillingHooksAffiliate.getUnmappedSimpleValueByName", input);
    }

    @Test
    public void regionAndCommuneOfTheOrdersShipmentAddress() throws Exception {
        assertEquals("Valparaiso", run());
        assertEquals("Vina del Mar", run(">SHPREGION<", ">SHPCOMMUNE<"));
        // For another order unit id, the job returns a single space instead of a region.
        assertEquals(" ", run("<orderUnitIdVal>ORD-SHP-1<", "<orderUnitIdVal>ORD-SHP-2<"));
    }

    @Test
    public void aCeaseWithoutAnOriginalActivityDateLeavesItBlank() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Cease', 'CE')");
            // Two pairs apply here: the parameter name becomes ORIGINAL_ACTIVITY_DATE and the
            // order type PR becomes CE. The CE type is the action type of the group row inserted
            // just above.
            assertEquals(" ", run(">SHPREGION<", ">ORIGINAL_ACTIVITY_DATE<", "<orderTypeName>PR<", "<orderTypeName>CE<"));
        } finally {
            // The cleanup opens its own connection, because the one in the try block is already
            // closed when finally runs.
            try (Connection c = Db.connect(); Statement s = c.createStatement()) {
                s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Cease' AND ACTION_TYPE = 'CE'");
            }
        }
    }
}
