/*
 * Seeds the database from a script, then runs GetTNsForDirectoryListing for the example address
 * and for ADDR-DL-2, checking which phone numbers each lists. A last run with the listing type
 * removed must be refused with InvalidUsageException.
 */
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

/** The directory listing's phone numbers, from the start: the customer's phone lines (TN) at the address, by the named query over TBAP_ITEM. */
public class GetTNsForDirectoryListingTest {

    @Test
    public void theCustomersPhoneLinesAtTheAddressAreListedAndAListingTypeIsRequired() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetTNsForDirectoryListing.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/GetTNsForDirectoryListing.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetTNsForDirectoryListing", input));
        // 5622100103 must be absent here because the second run shows it belongs to ADDR-DL-2;
        // HSI-DL-4 must be absent as well.
        assertTrue(out, out.contains("<string>5622100101</string>") && out.contains("<string>5622100102</string>")
                && !out.contains("5622100103") && !out.contains("HSI-DL-4"));
        // Only the address changes between the two runs, so the difference in listed numbers comes
        // from the address alone.
        out = Launcher.xstream().toXML(Launcher.run("GetTNsForDirectoryListing", input.replace(">ADDR-DL-1<", ">ADDR-DL-2<")));
        assertTrue(out, out.contains("<string>5622100103</string>") && !out.contains("5622100101"));
        try {
            // Removing the whole element, not just its value, leaves the request with no listing
            // type at all.
            Launcher.run("GetTNsForDirectoryListing", input.replace("<listingTypeX1>PROP-DL-MAIN</listingTypeX1>", ""));
            throw new AssertionError("a request without listing type is refused");
        } catch (InvalidUsageException e) {
            assertEquals("Input parameter Listing Type is empty", e.getMessage());
        }
    }
}
