/*
 * Tests four jobs on assigned products, each run by the run helper on its example with one text
 * replacement and its result serialized by XStream. The class setup starts the host, loads the
 * configuration rows named in CONFIG, runs two SQL scripts, reads the dynamic attribute
 * definitions, then fills shared state in the AmxInitializer singleton: its refresh network list
 * and a GSM entry in its wireless line-of-business map. The teardown undoes each of these, so
 * later test classes do not see that state.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.oem.OmOrderAction;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A customer's assigned products, from the start: the troubleshooting details of the components at an address, the
 * network refresh operations a user's roles may ask for a line, and a mass operation rescheduling the order actions
 * of a product's later versions, the speed boosts the Internet product of a modem may take.
 */
public class AssignedProductDetailsTest {
    /**
     * The same names are given to ConfigRows.load in the setup and to ConfigRows.forget in the
     * teardown.
     */
    static final String[] CONFIG = {"RefreshNetworkLOB", "IsToEnableRefreshNetwork", "RefreshNetworkWaitTime", "WLSM_ServiceAndPlanType"};

    @BeforeClass
    public static void rows() throws Exception {
        mellano.epi.host.Start.run();
        ConfigRows.load("examples/GetRefreshNetworkForAssignedProductDetails.sql", CONFIG);
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/RescheduleOAForMassService.sql'");
            s.execute("RUNSCRIPT FROM 'examples/GetSpeedBoostPreviewEligibilityService.sql'");
        }
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // the host's start reads the refresh operations and the wireless lines of business
        IlQueryHolder query = new IlQueryHolder();
        // The holder receives the named query, which is then run with AmxInitializer's refresh
        // network list as its argument; the teardown clears that list.
        IlQuery.getTheQuery("CopyAllRefreshNetworkParameterstoCache", query);
        query.value.executeQuery(AmxInitializer.getInstance().getRefreshNetworkList());
        // The GSM key put here is removed again in the teardown.
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("*"));
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
        AmxInitializer.getInstance().getRefreshNetworkList().clear();
        AmxInitializer.getInstance().getWirelessLobMap().remove("GSM");
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("DELETE FROM X_REFRESH_NETWORK");
        }
    }

    private static String run(String job, String from, String to) throws Exception {
        // Replaces every occurrence of from with to; with both empty the example runs unchanged.
        return Launcher.xstream().toXML(Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to)));
    }

    @Test
    public void theComponentsAtTheAddressGiveTheirTroubleshootingActionsAndOptionsAnAddressIsRequired() throws Exception {
        String job = "GetTroubleShootingDetailsService", out = run(job, "", "");
        assertTrue(out, out.contains("<serialNumberX9>SN-TSD-77</serialNumberX9>") && out.contains("<ePCActivityX9>SoftZap</ePCActivityX9>")
                && out.contains("<valueAsString>FM</valueAsString>") && out.contains("<pendingOrdersX9>true</pendingOrdersX9>"));
        // At another address the answer holds no TroubleShootingDetails element at all.
        out = run(job, "<serviceAddressIdX9>ADDR-TSD-1<", "<serviceAddressIdX9>ADDR-TSD-2<");
        assertTrue(out, !out.contains("<com.mellano.cih.services.assignedproduct.lib.TroubleShootingDetails>"));
        try {
            // With the address element removed the job must throw a RuntimeException whose message
            // carries 1000158.
            run(job, "<serviceAddressIdX9>ADDR-TSD-1</serviceAddressIdX9>", "");
            fail("no address was taken");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), String.valueOf(e.getMessage()).contains("1000158"));
        }
    }

    @Test
    public void aUserSeesTheRefreshOperationsOfItsRolesOnlyForAnActiveLine() throws Exception {
        String job = "GetRefreshNetworkForAssignedProductDetails", out = run(job, "", "");
        assertTrue(out, out.contains("<refreshNetworkIndX11>true</refreshNetworkIndX11>") && out.contains("Refrescar red movil") && !out.contains("Refrescar datos"));
        // Swapping the CSR role for SUP must add the second refresh operation.
        out = run(job, "<string>CSR</string>", "<string>SUP</string>");
        assertTrue(out, out.contains("Refrescar red movil") && out.contains("Refrescar datos"));
        // A suspended line gets the refresh indicator false.
        out = run(job, "<itemStatusVal>AC<", "<itemStatusVal>SU<");
        assertTrue(out, out.contains("<refreshNetworkIndX11>false</refreshNetworkIndX11>"));
    }

    @Test
    public void theMassOperationReschedulesTheOrderActionsOfVersionsStartedBeforeItNotADoneOne() throws Exception {
        String job = "RescheduleOAForMassService";
        String out = run(job, "", "");
        OmOrderAction moved = OmOrderAction.findOrderActionByID("OA-RSM-1"), later = OmOrderAction.findOrderActionByID("OA-RSM-2");
        assertEquals(1907798339999L, moved.getDueDateVal().getTime()); // 2030-06-15 23:58:59.999 UTC
        // The rescheduled action's service required date must move together with its due date.
        assertEquals(moved.getDueDateVal(), moved.getServiceRequiredDateVal());
        assertEquals(1910772000000L, later.getDueDateVal().getTime()); // unchanged: 2030-07-20 10:00 UTC
        assertTrue(out, out.contains("<lastSchedulingDateVal>2030-06-15 12:01:00.0 UTC</lastSchedulingDateVal>"));
        // The replacement includes the newline, the indentation and the start of the due date, so
        // only the action due on 2030-06-20 turns from DE to DO; if the example's indentation
        // changes, nothing is replaced and the test fails.
        out = run(job, "<orderActionStatusVal>DE</orderActionStatusVal>\n      <dueDateVal>2030-06-20", "<orderActionStatusVal>DO</orderActionStatusVal>\n      <dueDateVal>2030-06-20");
        assertTrue(out, out.contains("<mErrorMessage>Failed to reschedule OA OA-RSM-1 of Product AP-RSM-1 to Date"));
    }

    @Test
    public void theModemsInternetProductMayTakeTheBoostItsPlanAllowsUntilItsUsesAreSpent() throws Exception {
        String job = "GetSpeedBoostPreviewEligibilityService", out = run(job, "", "");
        assertTrue(out, out.contains("<allowedX9>true</allowedX9>") && out.contains("<localizedValue>successCN</localizedValue>"));
        // Raising the used count from 1 to 3 must make the boost not allowed, with code 2000189.
        out = run(job, "<string>Number_of_Speed_Boosts_Used</string><string>1<", "<string>Number_of_Speed_Boosts_Used</string><string>3<");
        assertTrue(out, out.contains("<allowedX9>false</allowedX9>") && out.contains("2000189"));
        // A different boost component is refused with 2000196.
        out = run(job, "<componentCodeX9>Boost_To_Express<", "<componentCodeX9>Boost_To_Lite<");
        assertTrue(out, out.contains("<allowedX9>false</allowedX9>") && out.contains("2000196"));
        // For another MAC address the job returns no allowed flag at all, only code 2000183.
        out = run(job, "<macAddressX9>00:1A:2B:3C:4D:5E<", "<macAddressX9>00:1A:2B:3C:4D:5F<");
        assertTrue(out, !out.contains("<allowedX9>") && out.contains("2000183"));
    }

    @Test
    public void theSpeedPreviewsUsedCountAgainstThePreviewsMaximum() throws Exception {
        // The chained replacements turn the boost request into a preview: component code, type SB
        // to SP, the last-use attribute, and in one step the used-count attribute together with
        // its count of 3.
        String input = new String(Files.readAllBytes(Paths.get("examples/GetSpeedBoostPreviewEligibilityService.xml"))).replace("Boost_To_Express", "Preview_To_Express")
                .replace(">SB<", ">SP<").replace("Last_Speed_Boost", "Last_Speed_Preview").replace("Number_of_Speed_Boosts_Used</string><string>1", "Number_of_Speed_Preview_Used</string><string>3");
        String out = Launcher.xstream().toXML(Launcher.run("GetSpeedBoostPreviewEligibilityService", input));
        assertTrue(out, out.contains("<allowedX9>false</allowedX9>") && out.contains("2000189"));
    }
}
