/*
 * Runs configuration-tree and order-creating jobs against stored data loaded once for the class.
 * These cover the available product tree, friends-and-family number updates, MSISDN exchanges,
 * mass workers and a stored change component request. Results are read from the returned objects,
 * from their XML serialization, or from the order actions in the store. lastChange picks a
 * product's change order action with the highest order unit id. Some tests edit or add database
 * rows that the jobs read, and those edits stay for later runs.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.cust.cih.mapping.npc.CreateAvailableTreeImpl;
import org.junit.Test;

/**
 * Jobs on the configuration trees the host maps for the CRM: the available
 * products of the catalog under an offer's product, the implemented products of an assigned product's negotiation tree.
 */
public class ConfigurationTreeTest {

    @org.junit.BeforeClass
    public static void rows() throws Exception {
        // The host is started before the scripts run. The four scripts supply the rows of the IVR,
        // MSISDN exchange, friends-and-family worker and change component tests.
        mellano.epi.host.Start.run();
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/IVRInterfaceExtBean.updateFNFNumber.sql'");
            s.execute("RUNSCRIPT FROM 'examples/StartMsisdnExchange.sql'");
            s.execute("RUNSCRIPT FROM 'examples/UpdateFnFWorker.sql'");
            s.execute("RUNSCRIPT FROM 'examples/MassChangeComponentWorkerWln.handleChangeComponentRequest.sql'");
        }
        // Dynamic attribute definitions and configuration parameters are read into their caches
        // only after the scripts have run.
        mellano.oms.phd.oem.DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        // the host's start reads the external attribute codes
        mellano.oms.cust.infra.AmxInitializer.getInstance().cacheConfigParameters();
        // Appends to any existing host.tickets value so that tickets already listed are kept; the
        // leading comma is added even when the property was empty.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-LISTED");
    }

    /** The last change order action (of the highest id) of the product. */
    static mellano.oms.oem.OmOrderAction lastChange(String apId) {
        mellano.oms.oem.OmOrderAction last = null;
        // Scans every stored order action and keeps only the product's CH ones. Their order unit
        // ids are parsed as longs, and the largest wins. Returns null when none match.
        for (mellano.oms.oem.OmOrderAction oa : mellano.epi.host.Store.<mellano.oms.oem.OmOrderAction>all(mellano.oms.oem.OmOrderAction.class))
            if (oa.getAPITEM_RELVal() != null && apId.equals(oa.getAPITEM_RELVal().getAPIdVal()) && "CH".equals(oa.getOrderTypeNameVal().getCode())
                    && (last == null || Long.parseLong(oa.getOrderUnitIdVal()) > Long.parseLong(last.getOrderUnitIdVal()))) last = oa;
        return last;
    }

    /** The friends-and-family number of the product's component in its last change order. */
    static String changedNumber(String apId) {
        // Reads the attribute from the first sub-item of the product's item in its last change
        // order action.
        return ((mellano.oms.apcore.ApItem) lastChange(apId).getAPITEM_RELVal().getSubItems().get(0)).getAttribute("F&F_Number_1");
    }

    static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void theAvailableTreeHoldsTheProductsComponentsWithTheirCatalogAttributes() throws Exception {
        String input = example("CreateAvailableTreeImpl");
        // The job returns its implementation object, whose output available product is the root of
        // the tree.
        AvailableProduct product = ((CreateAvailableTreeImpl) Launcher.run("CreateAvailableTreeImpl", input)).getOutputAvailProd();
        assertEquals("REL-CAT-1", product.getAvailableProductID());
        assertEquals("Speed", product.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes()[0].getCatalogAttributeDetails().getPropertyNameX1());
        AvailableProduct modem = product.getChildAvailableProducts()[0];
        // The first child, the modem, carries the catalog default DCX3200 on its first attribute.
        assertEquals("DCX3200", modem.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes()[0].getCatalogAttributeDetails().getDefaultValue());
        // a tier of a TV product that depends on another is cut
        String tier = input.replace(">EQMT<", ">TIER<").replace("<relationToAvail", "<isDependentTVProduct>true</isDependentTVProduct><relationToAvail");
        assertEquals(0, ((CreateAvailableTreeImpl) Launcher.run("CreateAvailableTreeImpl", tier)).getOutputAvailProd().getChildAvailableProducts().length);
        // a group-level item whose owner's organization is cached: the cached one as tooltip
        String glp = input.replace("<relationToAvail", "<orgCustomerMap><entry><string>CUST-1</string><string>ORG-1</string></entry></orgCustomerMap><glpComponents class=\"map\"><entry><string>INET-CAT</string>"
                + "<mellano.oms.cust.osproduct.ApTechImpl><itemStatusVal>AC</itemStatusVal><owner><customer class=\"mellano.oms.cust.osmediation.MlCustomerPHDImpl\"><customerId>CUST-1</customerId></customer></owner><attributes><entry><string>Speed</string><string>600</string></entry></attributes>"
                + "</mellano.oms.cust.osproduct.ApTechImpl></entry></glpComponents><relationToAvail");
        org.junit.Assert.assertTrue(Launcher.xstream().toXML(Launcher.run("CreateAvailableTreeImpl", glp)).contains("<organizationNameX1>ORG-1<"));
    }

    @Test
    public void theIVRFriendsAndFamilyUpdateReplacesTheNumberInAChangeOrder() throws Exception {
        // Both job variants go through the same checks, each on its own example.
        for (String job : new String[] {"IVRInterfaceExtBean.updateFNFNumber", "IVRInterfaceExtBean.updateFNFNumber2"}) {
            String input = example(job);
            // The example's number 56911110077 becomes 56911110055 before the run, and the
            // product's last change order must then carry the new number.
            Launcher.run(job, input.replace(">56911110077<", ">56911110055<"));
            assertEquals("56911110055", changedNumber("AP-UFF-1"));
            // a number the component does not have cannot be replaced
            String out = Launcher.xstream().toXML(Launcher.run(job, input.replace("<fnfNumberToRemove>56911110001<", "<fnfNumberToRemove>56911119999<")));
            org.junit.Assert.assertTrue(out, out.contains("FNF_NUMBER_NOT_FOUND"));
        }
    }

    @Test
    public void anMsisdnExchangeStartsAnExchangeOrderForEachLineAnUnknownLineStartsNone() throws Exception {
        String input = example("StartMsisdnExchange");
        mellano.oms.cust.api.services.StartMsisdnExchange exchange = (mellano.oms.cust.api.services.StartMsisdnExchange) Launcher.run("StartMsisdnExchange", input);
        assertEquals("SUCCESS", exchange.getReturnCode());
        // Each of the two returned orders must exist and have an exchange (EX) order action first.
        for (String order : new String[] {exchange.getFirstOrderId(), exchange.getSecondOrderId()})
            assertEquals("EX", mellano.oms.oem.OmOrder.findOrderByOrderID(order).getOMORDER_ACTION_CHILDs().get(0).getOrderTypeNameVal().getCode());
        // An unknown second MSISDN gives SUBSCRIBER_NOT_VALID and no first order id either, so
        // neither line gets an order.
        exchange = (mellano.oms.cust.api.services.StartMsisdnExchange) Launcher.run("StartMsisdnExchange", input.replace("<secondMsisdn>56911112222<", "<secondMsisdn>56911119999<"));
        assertEquals("SUBSCRIBER_NOT_VALID", exchange.getReturnCode());
        assertEquals(null, exchange.getFirstOrderId());

        // The service wrapper of the same exchange reports through its own fields: SUCCESS with a
        // second order id, or INVALID_MSISDN with no first order id.
        input = example("StartMsisdnExchangeService");
        String out = Launcher.xstream().toXML(Launcher.run("StartMsisdnExchangeService", input));
        org.junit.Assert.assertTrue(out, out.contains("<returnMessageCodeX9>SUCCESS<") && out.contains("<orderID2X9>"));
        out = Launcher.xstream().toXML(Launcher.run("StartMsisdnExchangeService", input.replace(">56911112222<", ">56911119999<")));
        org.junit.Assert.assertTrue(out, out.contains("INVALID_MSISDN") && !out.contains("<orderID1X9>"));
    }

    @Test
    public void anMsisdnExchangeGivesEachLineTheOtherLinesNumber() throws Exception {
        mellano.oms.cust.api.services.StartMsisdnExchange exchange = (mellano.oms.cust.api.services.StartMsisdnExchange) Launcher.run("StartMsisdnExchange", example("StartMsisdnExchange"));
        String[] numbers = new String[2];
        // Reads the MSISDN attribute of each order's first order action. The first line ends up
        // with 56911112222 and the second with 56911112221, each holding the other's number.
        for (int i = 0; i < 2; i++)
            numbers[i] = mellano.oms.oem.OmOrder.findOrderByOrderID(i == 0 ? exchange.getFirstOrderId() : exchange.getSecondOrderId())
                    .getOMORDER_ACTION_CHILDs().get(0).getAPITEM_RELVal().getAttribute("MSISDN");
        assertEquals("56911112222", numbers[0]);
        assertEquals("56911112221", numbers[1]);
    }

    @Test
    public void theMassWorkersChangeTheLinesConfigurationInAChangeOrder() throws Exception {
        // The worker's change must appear in AP-UFW-1's last change order as number 56911110066.
        Launcher.run("UpdateFnFWorker", example("UpdateFnFWorker"));
        assertEquals("56911110066", changedNumber("AP-UFW-1"));
        String input = example("ChangeConfigurationWorker");
        Launcher.run("ChangeConfigurationWorker", input);
        assertEquals("3001112233", lastChange("AP-CCW-1").getAPITEM_RELVal().getAttribute("MSISDN"));
        // a line naming no assigned product stops
        try {
            // A productIdentifierX1 naming an unknown product makes the worker throw
            // FatalErrorDuringRequestHandlingException.
            Launcher.run("ChangeConfigurationWorker", input.replace("<productIdentifierX1>AP-CCW-1<", "<productIdentifierX1>AP-CCW-9<"));
            org.junit.Assert.fail("a line of no product is refused");
        } catch (mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException e) {
            // stopped
        }
    }

    @Test
    public void aStoredChangeComponentRequestChangesTheSubProductInATechnicianOrder() throws Exception {
        String job = "MassChangeComponentWorkerWln.handleChangeComponentRequest";
        // The job returns successCN once the stored request is handled.
        assertEquals(mellano.oms.infra.ErrorCode.successCN, Launcher.run(job, example(job)));
        mellano.oms.oem.OmOrderAction change = lastChange("AP-MCC-1");
        // the update replaces the speed component: the assigned one is ceased, a new one takes the new values
        assertEquals(mellano.oms.infra.domains.APStatusTP.CE, ((mellano.oms.apcore.ApItem) change.getAPITEM_RELVal().getSubItems().get(0)).getItemStatusVal());
        mellano.oms.apcore.ApItem speed = (mellano.oms.apcore.ApItem) change.getAPITEM_RELVal().getSubItems().get(1);
        assertEquals("20", speed.getAttribute("Download_Speed"));
        assertEquals("TECH", speed.getAttribute("Fulfillment_Options"));
        // The appointment number APPT-7 and the booked flag NR are read from the order's dynamic
        // attributes.
        mellano.oms.cust.oem.OmOrderImpl order = (mellano.oms.cust.oem.OmOrderImpl) change.getOrderVal(false);
        assertEquals("APPT-7", order.getStringValueFromDynAtrFromOrder(mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER));
        assertEquals("NR", order.getStringValueFromDynAtrFromOrder(mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS));
        // a request for a service id of no product stops
        try (java.sql.Connection c = mellano.epi.host.Db.connect();
                java.sql.PreparedStatement s = c.prepareStatement("UPDATE X_TB_API_REQUEST_XML SET XML_CONTENT = REPLACE(XML_CONTENT, ?, ?) WHERE XML_ID = ?")) {
            // Edits the stored request XML of REQ-MCC-1 in place, turning service id 3004560071
            // into 3004560079, which no product has. The test does not undo this edit.
            s.setString(1, "3004560071");
            s.setString(2, "3004560079");
            s.setString(3, "REQ-MCC-1");
            s.executeUpdate();
        }
        try {
            Launcher.run(job, example(job));
            org.junit.Assert.fail("a service id of no product is refused");
        } catch (mellano.oms.phd.mass.MassRecoverableException e) {
            // Here the job throws MassRecoverableException, whose message begins with
            // CANNOT_PROCESS_REQUEST.
            org.junit.Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("CANNOT_PROCESS_REQUEST"));
        }
    }

    @Test
    public void aChangeComponentRequestForASubProductOfNoProductCreatesNoOrder() throws Exception {
        String job = "MassChangeComponentWorkerWln.handleChangeComponentRequest";
        try (java.sql.Connection c = mellano.epi.host.Db.connect();
                java.sql.PreparedStatement s = c.prepareStatement("INSERT INTO X_TB_API_REQUEST_XML (XML_ID, API_NAME, INITIATOR_ID, XML_CONTENT) "
                        + "SELECT ?, API_NAME, INITIATOR_ID, REPLACE(REPLACE(XML_CONTENT, ?, ?), ?, ?) FROM X_TB_API_REQUEST_XML WHERE XML_ID = ?")) {
            // Inserts a copy of REQ-MCC-1 as REQ-MCC-9, with AP-MCC-2 turned into AP-MCC-9 and
            // 3004560079 turned into 3004560071 in its XML. Parameters 2 to 5 are the two from/to
            // pairs of the nested REPLACE.
            s.setString(1, "REQ-MCC-9");
            s.setString(2, "AP-MCC-2");
            s.setString(3, "AP-MCC-9");
            s.setString(4, "3004560079");
            s.setString(5, "3004560071");
            s.setString(6, "REQ-MCC-1");
            s.executeUpdate();
        }
        // Every stored order action is counted before the run, so the check after it shows that
        // none were added.
        int actions = mellano.epi.host.Store.<mellano.oms.oem.OmOrderAction>all(mellano.oms.oem.OmOrderAction.class).size();
        try {
            // The example is pointed at the copied request by its id.
            Launcher.run(job, example(job).replace("<string>REQ-MCC-1</string>", "<string>REQ-MCC-9</string>"));
            org.junit.Assert.fail("a sub-product of no product is refused");
        } catch (mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException e) {
            org.junit.Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("CANNOT_PROCESS_REQUEST Unable to locate Sub-Product"));
        }
        assertEquals(actions, mellano.epi.host.Store.<mellano.oms.oem.OmOrderAction>all(mellano.oms.oem.OmOrderAction.class).size());
    }
}
