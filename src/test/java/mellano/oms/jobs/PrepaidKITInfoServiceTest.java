/*
 * Runs PrepaidKITInfoService and GetPreActivatedListService from example XML, varied by text
 * replacement, and checks their serialized output. The kit lookup accepts an MSISDN or ICCID as
 * input type, and it answers a not-found status, not an error, for an unknown number. An unknown
 * input type throws MandatoryParameterMissingException. The list search loads its own rows and
 * refuses a search that has no primary criterion.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellano.cih.exception.MandatoryParameterMissingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The prepaid kit of an MSISDN, ICCID or IMEI, read from X_TBPREPAID_INFO; the input type must be one of the three. The
 * pre-activated kits found by a search of those criteria.
 */
public class PrepaidKITInfoServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/PrepaidKITInfoService.sql'");
        }
    }

    private static String run(String input) throws Exception {
        // Whitespace is not stripped here, so every expected fragment must be a single element
        // with its text.
        return Launcher.xstream().toXML(Launcher.run("PrepaidKITInfoService", input));
    }

    @Test
    public void theKitByItsNumberOrIccidAndTheTypeIsChecked() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/PrepaidKITInfoService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<iCCIDX9>8956000012345678901</iCCIDX9>"));
        assertTrue(out, out.contains("<dealerIDX9>DLR-77</dealerIDX9>"));
        assertTrue(out, out.contains("<statusX9>PA</statusX9>"));
        // Putting the kit's ICCID in place of the MSISDN, with type ICCID, finds the same kit from
        // the other side, so its MSISDN appears.
        out = run(input.replace("56977712001", "8956000012345678901").replace(">MSISDN<", ">ICCID<"));
        assertTrue(out, out.contains("<mSISDNX9>56977712001</mSISDNX9>"));
        // An unknown MSISDN does not throw. The status carries the not-found text, with its
        // apostrophe escaped as &apos; in the XML.
        out = run(input.replace("56977712001", "56977712999"));
        assertTrue(out, out.contains("<statusX9>Couldn&apos;t find any information about that resource</statusX9>"));
        try {
            // IMSI is not an accepted type, so the service throws with message 1000088 naming
            // InputTypeX9. The AssertionError below is not that exception type, so it escapes the
            // catch.
            run(input.replace(">MSISDN<", ">IMSI<"));
            throw new AssertionError("an unknown type accepted");
        } catch (MandatoryParameterMissingException e) {
            assertEquals("message 1000088 [InputTypeX9]", e.getMessage());
        }
    }

    @Test
    public void theKitsSearchedByTheirNumberAreListed() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Loads the kits for the list search inside this test, before the search runs.
            s.execute("RUNSCRIPT FROM 'examples/GetPreActivatedListService.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/GetPreActivatedListService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetPreActivatedListService", input));
        // For 56977760101 the kit is listed as PRA with an empty order id, and the kit ending
        // 600102 must not be listed.
        assertTrue(out, out.contains("<iCCIDX9>8956000012345600101</iCCIDX9>") && out.contains("<statusX9>PRA</statusX9>") && out.contains("<orderIDX9></orderIDX9>"));
        assertTrue(out, !out.contains("8956000012345600102"));
        // Searching 56977760102 instead finds a kit with status SO and order ORD-GPA-2.
        out = Launcher.xstream().toXML(Launcher.run("GetPreActivatedListService", input.replace("56977760101", "56977760102")));
        assertTrue(out, out.contains("<statusX9>SO</statusX9>") && out.contains("<orderIDX9>ORD-GPA-2</orderIDX9>"));
        // a search by the make alone has no primary criterion
        try {
            Launcher.run("GetPreActivatedListService", input.replace(">MSISDNX9<", ">MakeX9<"));
            throw new AssertionError("a search without a primary criterion accepted");
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            // The refusal is an InvalidUsageException whose message contains 1000391.
            assertTrue(e.getMessage(), e.getMessage().contains("1000391"));
        }
    }
}
