/*
 * Loads replacement rows into the database, then runs the service on the example input rewritten
 * for each case and checks the chargeable flag. A second test strips the MSISDN element and
 * expects an error code on the output.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.cih.services.orderingactivities.lib.CountOfReplaceOfferOutput;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH service that tells whether replacing an offer is chargeable, from the start, on rows in the database. */
public class CountOfReplaceOfferServiceTest {

    private static CountOfReplaceOfferOutput run(String msisdn, int freeAllowed) throws Exception {
        // Plain text substitution: every occurrence of the MSISDN literal is swapped, and every
        // ">2<" becomes the free-allowed count, so the example must contain both literals for the
        // cases to differ.
        String input = new String(Files.readAllBytes(Paths.get("examples/CountOfReplaceOfferService.xml")))
                .replace("3001234567", msisdn).replace(">2<", ">" + freeAllowed + "<");
        return (CountOfReplaceOfferOutput) Launcher.run("CountOfReplaceOfferService", input);
    }

    @Test
    public void chargeableOnceTheFreeReplacementsAreUsed() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/replace-offers.sql'");
        }
        // Same MSISDN with 2 free replacements is chargeable but with 3 is not; an MSISDN with no
        // loaded rows is not chargeable even with only 1 free.
        assertEquals(true, run("3001234567", 2).isIsReplaceOfferChargeableX11());
        assertEquals(false, run("3001234567", 3).isIsReplaceOfferChargeableX11());
        assertEquals(false, run("3009999999", 1).isIsReplaceOfferChargeableX11());
    }

    @Test
    public void missingMsisdnIsReportedOnTheOutput() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CountOfReplaceOfferService.xml")))
                .replaceAll("<mSISDNX11>.*</mSISDNX11>", "");
        CountOfReplaceOfferOutput out = (CountOfReplaceOfferOutput) Launcher.run("CountOfReplaceOfferService", input);
        assertEquals(true, out.getErrorCodeX11() != null);
    }
}
