/*
 * Checks when the family-group validation reports the group full by running one example input,
 * with single text substitutions, against rows loaded from a script. The unchanged input is full.
 * Changing one new number, changing the group id, or removing the customer id each makes it not
 * full.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.services.FamilyCUGValidationService;
import org.junit.Test;

/** The family group check: the group's members (the customer's active or pending FG components, named query) and the new numbers exceed the limit. */
public class FamilyCUGValidationServiceTest {

    /**
     * Replaces every occurrence of from with to before running. full("", "") leaves the input
     * unchanged, because replacing the empty string with itself yields the same text.
     */
    private static boolean full(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/FamilyCUGValidationService.xml"))).replace(from, to);
        return ((FamilyCUGValidationService) Launcher.run("FamilyCUGValidationService", input)).isGroupFull();
    }

    @Test
    public void theGroupIsFullWhenItsMembersAndTheNewNumbersExceedTheLimit() throws Exception {
        // The rows are loaded inside the test itself, before the first run.
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/FamilyCUGValidationService.sql'");
        }
        assertEquals(true, full("", ""));
        // A different new number leaves the group within the limit.
        assertEquals(false, full("<string>3005550499</string>", "<string>3005550401</string>"));
        // The substitution keeps the closing "<" so that only the complete id GRP-1 is replaced.
        assertEquals(false, full("<m__FamilyGroupID>GRP-1<", "<m__FamilyGroupID>GRP-2<"));
        // Without a customer id, no members are counted and the group is not full.
        assertEquals(false, full("<m__CustomerID>CUST-FG</m__CustomerID>", ""));
    }
}
