/*
 * Runs host jobs through Launcher.run and checks what they return, the messages they throw, or
 * what they print. Each input is read from examples/<job>.xml, and a single string replacement
 * often flips one case. Jobs that depend on the session go through runAs, which sets the host.user
 * system property for that one call and then restores it. printedBy captures System.out around a
 * call. Several tests first load database rows with a RUNSCRIPT through Db.connect, and xml
 * reduces XStream output to compact text for substring checks.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.mass.MassRequestEntity;
import org.junit.Test;

/** Jobs that read the session: the signed-in user (host.user), its language, id and mapping context. */
public class SessionJobsTest {

    /**
     * Decodes with the platform default charset; the path is relative to the working directory, so
     * the tests depend on examples/ being reachable from it.
     */
    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** Runs the job as the user the setting names (none: no one signed in). */
    static Object runAs(String user, String job, String input) throws Exception {
        // Saved so the finally block can put the earlier value back, or remove the property if
        // there was none; otherwise one test's user would carry into later tests in the same JVM.
        String before = System.getProperty("host.user");
        // A null user removes the property, which is how "no one signed in" is expressed, rather
        // than setting an empty name.
        if (user == null) System.clearProperty("host.user"); else System.setProperty("host.user", user);
        try {
            return Launcher.run(job, input);
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    /** What the run printed (its log lines). */
    static String printedBy(java.util.concurrent.Callable<?> run) throws Exception {
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        java.io.PrintStream console = System.out;
        // Autoflush is on so every println reaches the buffer before it is read.
        System.setOut(new java.io.PrintStream(written, true));
        try {
            run.call();
        } finally {
            // Restored in finally so a failing run does not leave System.out captured for the rest
            // of the suite.
            System.setOut(console);
        }
        return written.toString();
    }

    @Test
    public void aRoleOfTheSignedInUserAmongTheAllowedOnesIsEligible() throws Exception {
        String input = example("UserProxyOsAffiliate.isUserRoleEligible");
        assertEquals(true, runAs("jperez", "UserProxyOsAffiliate.isUserRoleEligible", input));
        // Changing RETENTION to BACKOFFICE in the allowed list removes the entry that matched
        // jperez, so the same user becomes ineligible.
        assertEquals(false, runAs("jperez", "UserProxyOsAffiliate.isUserRoleEligible", input.replace(",RETENTION<", ",BACKOFFICE<")));
        // With a null allowed list the answer is false rather than an exception.
        assertEquals(false, runAs("jperez", "UserProxyOsAffiliate.isUserRoleEligible", input.replace("<string>SUPERVISOR,RETENTION</string>", "<null/>")));
    }

    @Test
    public void theTransactionIdNamesTheSessionAndIsKeptOnIt() throws Exception {
        // Runs without runAs, so under whatever host.user is currently set, and with a null input.
        String id = (String) Launcher.run("OmsSLAFormatter.getTransactionID", null);
        // Expects some prefix followed by two underscore-separated digit groups; the id itself
        // serves as the failure message.
        assertTrue(id, id.matches(".+_[0-9]+_[0-9]+"));
        // A second call returns the equal id, so the id is kept for the session and not generated
        // again.
        assertEquals(id, Launcher.run("OmsSLAFormatter.getTransactionID", null));
    }

    @Test
    public void anIcsSubscriptionAddsAProductNoImplementedProductHas() throws Exception {
        // Both hook implementations must give the same answers, each on its own example file.
        for (String job : new String[] {"OmHooksImpl.determineActionType", "IcsProductConfigurationMapperImpl.determineActionType"}) {
            String input = example(job);
            assertSame(ItemActionTP.UP, Launcher.run(job, input));
            // A service id that no implemented product carries turns ItemActionTP.UP into AD;
            // assertSame relies on the enum constants being identical.
            assertSame(ItemActionTP.AD, Launcher.run(job, input.replace("<serviceID class=\"string\">3005550101<", "<serviceID class=\"string\">3005550109<")));
            // The same unknown service id with iChange instead of iSubscribe stays UP, so only the
            // subscription case yields AD.
            assertSame(ItemActionTP.UP, Launcher.run(job, input.replace("iSubscribe", "iChange").replace("<serviceID class=\"string\">3005550101<", "<serviceID class=\"string\">3005550109<")));
        }
    }

    @Test
    public void theFnFUpdateIsSentAsAMassRequestWhoseLinesChangeTheFriendsNumber() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Loads the rows the mass-request job reads before it runs.
            s.execute("RUNSCRIPT FROM 'examples/SubmitUpdateFnFRequestToMassService.sql'");
        }
        String input = example("SubmitUpdateFnFRequestToMassService");
        runAs("jperez", "SubmitUpdateFnFRequestToMassService", input);
        // accepted: the line of each main item ran UpdateFnFWorker, whose change order gives the friend the new number
        assertEquals("56971710066", ConfigurationTreeTest.changedNumber("AP-SUF-1"));
        assertEquals("56971710066", ConfigurationTreeTest.changedNumber("AP-SUF-3"));
        // a calculation flag neither Yes nor No: the UpdateFnF pre-processor rejects the request, logged with its reason
        int before = Store.all(MassRequestEntity.class).size();
        // Only the flag value changes, from Yes to Y.
        String printed = printedBy(() -> runAs("jperez", "SubmitUpdateFnFRequestToMassService", input.replace("<fnfNumberCalcRequired>Yes<", "<fnfNumberCalcRequired>Y<")));
        assertEquals(before + 1, Store.all(MassRequestEntity.class).size());
        // (?s) lets .* cross line breaks, so the log line may appear anywhere in the captured
        // output; \d+ accepts any request id.
        assertTrue(printed, printed.matches("(?s).*MassProcessor: mass request \\d+ rejected: Value of FNF Calculation Required Flag is not valid\\..*"));
    }

    private static String xml(Object o) {
        // Removes all whitespace, including the space inside tags, which is why assertions look
        // for <messageIDclass="int"> rather than <messageID class="int">.
        return Launcher.xstream().toXML(o).replaceAll("\\s+", "");
    }

    @Test
    public void aCouponOfTheProductIsValidAnotherProductsRefusalCarriesItsMessage() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ValidateCouponService.sql'");
        }
        String input = example("ValidateCouponService");
        // Switching FIBER_300 to FIBER_600 requests the coupon for another product; the refusal
        // carries message 2000239.
        String refused = xml(Launcher.run("ValidateCouponService", input.replace("FIBER_300", "FIBER_600")));
        assertTrue(refused, refused.contains("<isSuccessX9>false</isSuccessX9>") && refused.contains("<messageIDclass=\"int\">2000239</messageID>"));
        // The accepted case serialises to nothing but isSuccessX9 true, so no message id is set.
        assertEquals("<com.mellano.cih.services.orderingactivities.lib.ValidateCouponOutput><isSuccessX9>true</isSuccessX9></com.mellano.cih.services.orderingactivities.lib.ValidateCouponOutput>",
                xml(Launcher.run("ValidateCouponService", input)));
    }

    @Test
    public void aCouponRefusedForAnotherProductAfterAValidOne() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ValidateCouponService.sql'");
        }
        String input = example("ValidateCouponService");
        // The valid request runs first, so the refusal below is checked after a success against
        // the same loaded rows.
        assertTrue(xml(Launcher.run("ValidateCouponService", input)).contains("<isSuccessX9>true</isSuccessX9>"));
        String refused = xml(Launcher.run("ValidateCouponService", input.replace("FIBER_300", "FIBER_600")));
        assertTrue(refused, refused.contains("<messageIDclass=\"int\">2000239</messageID>"));
    }

    @Test
    public void productsAtTwoInstallationAddressesMayNotStartOneOrder() throws Exception {
        String input = example("StartOrderValidationService");
        String out = xml(Launcher.run("StartOrderValidationService", input));
        assertTrue(out, out.contains("<messageIDclass=\"int\">4005233</messageID>"));
        // Pointing the second product at the first address leaves a single installation address;
        // the output then has no messageID and a value of 0.
        out = xml(Launcher.run("StartOrderValidationService", input.replace("ADDR-SOV-2", "ADDR-SOV-1")));
        assertTrue(out, !out.contains("<messageID") && out.contains("<valueAsString>0</valueAsString>"));
    }

    @Test
    public void aMassCancelOfAnOrderActionTheHostLacksFailsItsLine() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CancelOrderWorker.xml")));
        try {
            // OA-COW99 is an order action id the host holds none of.
            Launcher.run("CancelOrderWorker", input.replace("<productIdentifierX1>OA-COW10<", "<productIdentifierX1>OA-COW99<"));
            fail("cancelled an order action the host does not hold");
        } catch (Exception e) {
            assertEquals("order action OA-COW99", e.getMessage());
        }
    }

    @Test
    public void thePendingOrderActionsOfTheProductWithTheContextsSalesChannel() throws Exception {
        String input = example("GetPendingOADataServiceImpl");
        String out = xml(Launcher.run("GetPendingOADataServiceImpl", input));
        // Splitting on the PendingOADetail tag gives one more piece than there are occurrences, so
        // 2 means two pending order actions.
        assertEquals(out, 2, out.split("<com.mellano.cih.services.orderaction.lib.PendingOADetail>").length - 1);
        try {
            // An unknown master id throws a RuntimeException whose message is "message 388".
            Launcher.run("GetPendingOADataServiceImpl", input.replace("<omsMasterId>AP-GPO-1<", "<omsMasterId>AP-GPO-9<"));
            fail("an unknown product");
        } catch (RuntimeException e) {
            assertEquals("message 388", e.getMessage());
        }
    }

    @Test
    public void aMoveIsOfferedOnlyOnTheSessionsCallCenterChannels() throws Exception {
        String input = example("OmHooksImpl._mCustomAviableActionTypes");
        // The job returns an Object[]; the action codes are its third element, a ListHolder that
        // wraps a TypedList.
        String codes = xml(((Object[]) Launcher.run("OmHooksImpl._mCustomAviableActionTypes", input))[2]);
        assertEquals("<mellano.epi.util.params.ListHolder><valueclass=\"mellano.epi.util.TypedList\"><string>CH</string><string>CE</string></value></mellano.epi.util.params.ListHolder>", codes);
        // With the channel changed from RETAIL to CC, MV appears between CH and CE.
        codes = xml(((Object[]) Launcher.run("OmHooksImpl._mCustomAviableActionTypes", input.replace(">RETAIL<", ">CC<")))[2]);
        assertTrue(codes, codes.contains("<string>CH</string><string>MV</string><string>CE</string>"));
    }

    @Test
    public void theMassRequestFileIsPlacedInTheHotDirectoryUnderTheSignedInUsersName() throws Exception {
        String input = example("MassRequestFileHandlingService");
        java.io.File hot = new java.io.File("target/mass/hot");
        // Snapshot of the hot directory, so the file this run writes is found by difference;
        // hot.list() returns null if the directory does not exist.
        java.util.Set<String> before = new java.util.HashSet<>(java.util.Arrays.asList(hot.list()));
        runAs("mgomez", "MassRequestFileHandlingService", input);
        java.util.List<String> placed = new java.util.ArrayList<>();
        for (String name : hot.list()) if (!before.contains(name)) placed.add(name);
        assertEquals(placed.toString(), 1, placed.size());
        // The file name must be digits, then the user's name, then any text, ending in .xml.
        assertTrue(placed.get(0), placed.get(0).matches("[0-9]+mgomez.*\\.xml"));
        assertEquals("<HandleMassOperationRequest><MassRequestHeader massRequestType=\"Suspend\"/></HandleMassOperationRequest>",
                new String(Files.readAllBytes(new java.io.File(hot, placed.get(0)).toPath())));
        try {
            // Removing the whole massRequestFileX9 element, across lines thanks to (?s), makes the
            // job throw.
            runAs("mgomez", "MassRequestFileHandlingService", input.replaceAll("(?s)<massRequestFileX9>.*</massRequestFileX9>", ""));
            fail("an empty file");
        } catch (RuntimeException e) {
            assertEquals("Input parameter MassRequestFile is empty", e.getMessage());
        }
    }
}
