/*
 * Runs two services whose outcome depends on context fields in the example input. Each test checks
 * a successful run, then a run with one context value replaced, which the service refuses. Results
 * are read from the serialized response, from stored order items and process steps, and from a
 * table queried directly.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.epi.host.DomainValues;
import mellano.ofc.process.ProcessTask;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.oem.OmOrderUnit;
import org.junit.Test;

/** Services that take the caller's ordering and application context: its sales channel, user and initiating system. */
public class OrderingContextJobsTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theIvrsEquipmentDetailsCompleteTheWaitingDeliveryStep() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/UpdateCPEDetailsServiceAffiliate.sql'");
        }
        // Read after the script, so the definitions it inserts are known to the service.
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef(); // the host loads the definitions at its start
        String input = example("UpdateCPEDetailsServiceAffiliate");
        String out = Launcher.xstream().toXML(Launcher.run("UpdateCPEDetailsServiceAffiliate", input));
        assertTrue(out, out.contains("<statusX9>Success</statusX9>"));
        ApTechImpl item = (ApTechImpl) OmOrderUnit.getOrderActionByUnitId("OA-UCD-1").getAPITEM_RELVal();
        // The IMEI is reached through the order action's item, then its Equipment_SIM component,
        // then GEN_EQUIPMENT.
        assertEquals("356938035643810", item.getComponentByCaption("Equipment_SIM").getComponentByCaption("GEN_EQUIPMENT").getAttribute("IMEI"));
        // The waiting step is found by id and must now be completed with Success.
        ProcessTask step = Store.first(ProcessTask.class, "STEP-UCD-1", "getId");
        assertEquals("Success", DomainValues.codeOf(step.getCompletionStatusVal()));
        // With sales channel CC instead of IV the service answers Error and states the channel it
        // expects.
        out = Launcher.xstream().toXML(Launcher.run("UpdateCPEDetailsServiceAffiliate", input.replace(">IV<", ">CC<")));
        assertTrue(out, out.contains("<statusX9>Error</statusX9>") && out.contains("Sales Channel is other than IV"));
    }

    @Test
    public void aChangeOfConfigurationFromSomIsSavedAndRegisteredToRunLater() throws Exception {
        String input = example("PerformChangeConfigurationService");
        String out = Launcher.xstream().toXML(Launcher.run("PerformChangeConfigurationService", input));
        // Cuts the request id out of the serialized response. (?s) lets the pattern span lines.
        String requestId = out.replaceAll("(?s).*<requestIdX11>(.*)</requestIdX11>.*", "$1");
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                ResultSet r = s.executeQuery("SELECT API_NAME, XML_CONTENT FROM X_TB_API_REQUEST_XML WHERE XML_ID = '" + requestId + "'")) {
            // A request must be stored under that id, with its API name and XML content.
            assertTrue(out, r.next());
            assertEquals("ChangeComponentWRLN", r.getString(1));
            assertTrue(r.getString(2), r.getString(2).contains("<serviceValueX11>HBO_HD</serviceValueX11>") && r.getString(2).contains("<userID>som-gw</userID>"));
        }
        // Reason code VOL in place of CREQ is refused, and no request id is returned.
        out = Launcher.xstream().toXML(Launcher.run("PerformChangeConfigurationService", input.replace(">CREQ<", ">VOL<")));
        assertTrue(out, out.contains("ReasonCode VOL is not valid") && !out.contains("requestIdX11"));
    }
}
