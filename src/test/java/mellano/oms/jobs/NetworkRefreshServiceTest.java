/*
 * Runs the NetworkRefreshService and NetworkRefreshWorker jobs through Launcher on example XML
 * inputs, and each check alters one element of the input by plain string replacement. Class setup
 * starts the host, loads configuration rows, adds a GSM entry to the wireless line-of-business map
 * and initializes the activation mapping. Teardown removes those rows and that entry, and deletes
 * item rows whose ids carry the test prefixes. sent() reads the last external operation that
 * ExtOperationBase recorded and flattens its activation request into a name-to-value map. That
 * recorded list is shared and keeps growing, so sent() is only meaningful straight after a run
 * that sends a request.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.mellano.services.servicedomain.ProcessActivationOrderInputs;
import mellano.epi.host.Launcher;
import mellano.gpve.utils.datatypes.request.ActivationOrderType;
import mellano.gpve.utils.datatypes.request.MessageType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The network refresh service, from the start: one assigned product at a time, which must exist and whose status allows the action; its checks answer with their own messages; the refresh request sent to the activation system; the mass worker that asks it for a line. */
public class NetworkRefreshServiceTest {

    /**
     * The same array goes to ConfigRows.load in setup and ConfigRows.forget in teardown, so every
     * group that is loaded is also removed.
     */
    static final String[] CONFIG = {"WLSM_ServiceAndPlanType", "Affiliate_Name", "Affiliate_Country_Market"};

    @BeforeClass
    public static void rows() throws Exception {
        // The host is started before any rows or map entries are added, so those additions land in
        // a host that is already running.
        mellano.epi.host.Start.run();
        ConfigRows.load("examples/NetworkRefreshService.sql", CONFIG);
        // the host's start reads the wireless lines of business and the activation mapping
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("POST", "PRE"));
        // Called after the GSM entry is put into the map, so the entry is already there when the
        // mapping is initialized.
        AAMMappingConfiguration.getInstance().initialize();
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
        AmxInitializer.getInstance().getWirelessLobMap().remove("GSM");
        // The LIKE patterns only reach rows whose ids carry the test prefixes, and rows from other
        // sources are left alone.
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBITEM_PROVISIONABLE WHERE ITEM_ID LIKE 'IT-NR-%'");
            s.execute("DELETE FROM TBITEM_TO_SERVICE WHERE ITEM_TO_SERV_ID LIKE 'IS-NR-%'");
            s.execute("DELETE FROM TBITEM_TO_PROPERTY WHERE ITEM_TO_PROP_ID LIKE 'IP-NR-%'");
        }
    }

    private static String run(String input) throws Exception {
        // The job's result is serialized to XML, so the checks search for fragments such as
        // messageID and valueAsString instead of reading typed fields.
        return Launcher.xstream().toXML(Launcher.run("NetworkRefreshService", input));
    }

    /** The refresh request last sent to the activation system: each customer property and each service's property, by name (the sub type, customer and order id too). */
    private static Map<String, String> sent() {
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // This throws IndexOutOfBoundsException if no operation has been recorded yet, and
        // otherwise it takes the most recent one, whichever job sent it.
        ExtOperationBase<?, ?> last = invoked.get(invoked.size() - 1);
        // The assertion message prints the operation that was found, so a run that sent some other
        // request shows what it sent.
        assertTrue(String.valueOf(last), last instanceof ProcessActivationOrderConsumer);
        MessageType request = ((ProcessActivationOrderInputs) last.operationInputs).getMessageType();
        ActivationOrderType order = request.getBody().getActivationOrder();
        Map<String, String> sent = new HashMap<>();
        sent.put("subType", order.getSubType());
        sent.put("customerId", String.valueOf(order.getCustomer().getCustomerId()));
        sent.put("orderId", request.getHeader().getOrderId());
        // The customer's property list is untyped, so each element is cast. The key is the bare
        // property name, for example FIRST_NAME.
        for (Object property : order.getCustomer().getProperty())
            sent.put(((ModifiablePropertyType) property).getPropName(), ((ModifiablePropertyType) property).getPropValue());
        // Service properties are keyed as service name, a dot, then property name, for example
        // GSM_LINE.PLAN. They cannot collide with the bare customer keys, but if a name repeats
        // within one service, the last value overwrites the earlier ones.
        for (ServiceType service : order.getServiceGroup().getService())
            for (ModifiablePropertyType property : service.getProperties().getProperty())
                sent.put(service.getName() + "." + property.getPropName(), property.getPropValue());
        return sent;
    }

    @Test
    public void oneKnownProductWhoseStatusAllowsTheActionAndAnActionTypeIsRequired() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NetworkRefreshService.xml")));
        // Adding 4402 after 4401 asks for two products at once, and the answer is message 3000068.
        String out = run(input.replace("<string>4401</string>", "<string>4401</string><string>4402</string>"));
        assertTrue(out, out.contains("<messageID class=\"string\">3000068</messageID>"));
        // 4409 is not among the seeded products, so message 3000074 comes back with the id in
        // brackets.
        out = run(input.replace("<string>4401</string>", "<string>4409</string>"));
        assertTrue(out, out.contains("<messageText class=\"string\">message 3000074 [4409]</messageText>"));
        // Changing the action from RF to RD for product 4401 gives message 3000071 and the error
        // completion code.
        out = run(input.replace("<networkActionTypeX9>RF</networkActionTypeX9>", "<networkActionTypeX9>RD</networkActionTypeX9>"));
        assertTrue(out, out.contains("<messageText class=\"string\">message 3000071 [4401]</messageText>"));
        assertTrue(out, out.contains("<valueAsString>" + ErrorCode.errorCN + "</valueAsString>"));
        try {
            // Without an action type the job throws instead of returning. The AssertionError that
            // follows is not an InvalidUsageException, so the catch below does not swallow it.
            run(input.replace("<networkActionTypeX9>RF</networkActionTypeX9>", ""));
            throw new AssertionError("no action type accepted");
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NetworkActionType can not be null."));
        }
    }

    @Test
    public void theRefreshRequestOfTheProductIsSentAndTheActivationSystemsAnswerDecides() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NetworkRefreshService.xml")));
        String out = run(input);
        assertTrue(out, out.contains("<valueAsString>" + ErrorCode.successCN + "</valueAsString>"));
        Map<String, String> sent = sent();
        // The array holds key and value pairs, for example subType then RE. The loop below steps
        // by two, so the array must have an even length.
        String[] values = {"subType", "RE", "customerId", "44010", "orderId", "OA-NR-1", "FIRST_NAME", "Ana", "LAST_NAME", "Rojas",
                "SUB_AFFILIATE", "CLARO CL", "SUB_TYPE", "POST", "SUB_BILL_CYCLE_DAY", "25/12", "BILLING_OFFER_ID", "BO-20GB", "NE", "HLR",
                "MATERIAL_CODE", "SKU-N7", "IMSI", "730010000044011", "GSM_LINE.PLAN", "POST", "SIM.SIM_SKU", "SKU-SIM-4G"};
        for (int i = 0; i < values.length; i += 2) assertEquals(sent.toString(), values[i + 1], sent.get(values[i]));

        // Only the activation system's returned status changes, here to AAM_NOT_AVAILABLE. That
        // turns the outcome into message 3000072 with the error code.
        out = run(input.replace("<status>ASYNC-QUEUED</status>", "<status>AAM_NOT_AVAILABLE</status>"));
        assertTrue(out, out.contains("<messageID class=\"string\">3000072</messageID>"));
        assertTrue(out, out.contains("<valueAsString>" + ErrorCode.errorCN + "</valueAsString>"));
    }

    @Test
    public void theWorkerRefreshesItsLinesProductAndFailsTheLineTheServiceRefuses() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NetworkRefreshWorker.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("NetworkRefreshWorker", input));
        assertTrue(out, out.contains("<name>successCN</name>"));
        // With the worker's input, the network elements are sent as one value joined by a
        // semicolon, whereas the single-service run sends HLR alone.
        assertEquals("HLR;MSC", sent().get("NE"));
        try {
            // Where the service returns message 3000071 as output, the worker throws it as a
            // FatalErrorDuringRequestHandlingException, and the exception's message is exactly the
            // service's text.
            Launcher.run("NetworkRefreshWorker", input.replace("<networkActionTypeX9>RF</networkActionTypeX9>", "<networkActionTypeX9>RD</networkActionTypeX9>"));
            throw new AssertionError("a disconnection refresh of an active product accepted");
        } catch (FatalErrorDuringRequestHandlingException e) {
            assertEquals("message 3000071 [4401]", e.getMessage());
        }
    }
}
