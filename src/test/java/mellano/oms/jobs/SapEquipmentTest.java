/*
 * Exercises four SAP equipment jobs against a database seeded once per class, comparing each job's
 * serialized result as a string. Class setup loads the move-type rows only when warehouse W100 has
 * none, reruns the stock script every time, then loads the dynamic attribute definitions and the
 * AmxInitializer parameters. Every test depends on that setup. run serializes the returned object
 * with XStream and strips all white space, so the expected fragments are written as adjacent tags
 * with no spaces.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SAP equipment services of an order action (the rows of NotifySAPImpl.sql: a provide of a TF plan whose handset is
 * picked up in store): each request is built from the order's SAP centre and the move type, SAP's answer given.
 */
public class SapEquipmentTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Counting first means NotifySAPImpl.sql runs only into a database with no W100
            // move-type row; the GetStockService script below runs on every class setup without
            // that check.
            try (ResultSet r = s.executeQuery("SELECT COUNT(*) FROM X_TBSAP_MOVE_TYPE WHERE WAREHOUSE = 'W100'")) {
                // COUNT(*) always yields exactly one row, so the result of next() needs no check.
                r.next();
                if (r.getInt(1) == 0) s.execute("RUNSCRIPT FROM 'examples/NotifySAPImpl.sql'");
            }
            s.execute("RUNSCRIPT FROM 'examples/GetStockService.sql'");
        }
        // These loads follow the scripts. The parameters come from the classpath resource
        // /start/AmxInitializer.xml, which XStream deserializes into a HashMap.
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        ((AmxInitializer) Start.service(AmxInitializer.class)).loadParams(
                (HashMap<?, ?>) Launcher.xstream().fromXML(SapEquipmentTest.class.getResourceAsStream("/start/AmxInitializer.xml")));
    }

    private static String run(String job) throws Exception {
        // Every white-space character is removed, including any inside text values, so the
        // contains checks below do not depend on XStream's indentation.
        return Launcher.xstream().toXML(Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))))).replaceAll("\\s", "");
    }

    @Test
    public void theHandsetLeavingTheWarehouseIsToldToSap() throws Exception {
        String out = run("CreateMovementsMerchandiseSAPService");
        assertTrue(out, out.contains("<movementType>601</movementType><numberOfUnits>1</numberOfUnits><plant>P100</plant><reservationNumber>RES-88</reservationNumber>"));
        assertTrue(out, out.contains("<serialNumber>356938035643809</serialNumber>"));
    }

    @Test
    public void stockInTheWarehouseMarksTheEquipmentAvailable() throws Exception {
        String out = run("GetStockService");
        assertTrue(out, out.contains("<materialX11>000000000007001234</materialX11><plantX11>P100</plantX11><stgeLocX11>W100</stgeLocX11>"));
        assertTrue(out, out.contains("<code>EQP_AVAILABILITY</code>") && out.contains("<string>Available</string>"));
    }

    @Test
    public void aStockAnswerWithoutAvailabilityLeavesTheEquipmentUnmarked() throws Exception {
        String in = new String(Files.readAllBytes(Paths.get("examples/GetStockService.xml")));
        in = in.replaceAll("(?s)<materialAvailabilityResponseX11>.*</materialAvailabilityResponseX11>", "");
        // The block was deleted with a (?s) regex so that .* crosses line breaks, giving a stock
        // answer with no availability; the job is then run directly on that altered text.
        String out = Launcher.xstream().toXML(Launcher.run("GetStockService", in)).replaceAll("\\s", "");
        // Only the absence of the Available string is checked; the rest of the job's output is
        // left unconstrained.
        assertFalse(out, out.contains("<string>Available</string>"));
    }

    @Test
    public void theDispatchSeriesIsValidatedInThePlantsStore() throws Exception {
        String out = run("ValidateDispatchSeriesService");
        assertTrue(out, out.contains("<plantsX11>P100</plantsX11><serialNumberX11>356938035643809</serialNumberX11><storeX11>W100</storeX11>"));
    }

    @Test
    public void theMaterialIsReservedWithTheMoveType() throws Exception {
        String out = run("ReserveEquipmentService3");
        assertTrue(out, out.contains("<classMovement>601</classMovement>") && out.contains("<reservationId>RES-4471</reservationId>"));
    }
}
