/*
 * Runs the catalog-offer, prepaid-kit sale and first-billable-event jobs through Launcher, after
 * Start.run() and two loaded config scripts. It then checks order actions found through Store and
 * rows read from X_TBPREPAID_INFO. CatalogOfferProvidesTest supplies the lookups of a customer's
 * provide order action and its item attributes. The run helper reads examples/<job>.xml and makes
 * one literal text replacement. After all tests, the Provide/PR row of TBOA_GROUPS is deleted.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.epi.host.Store;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.cust.services.order.CreateAndValidateOfferService;
import mellano.oms.oem.OmOrderAction;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A catalog offer made ready to configure, and the sales of pre-activated prepaid kits: a kit sold by the mass sales
 * channel is provided with its offer's products, a kit's first billable event places a change order on its line.
 */
public class PrepaidKitSalesTest {
    @BeforeClass
    public static void rows() throws Exception {
        // Start.run() comes first, and then both scripts load once, before any test.
        Start.run();
        ConfigRows.load("examples/CreatePrepaidKitInOrderingService.sql");
        ConfigRows.load("examples/FirstBillableEventWebService.sql");
        // Appends the value after a comma and keeps whatever the property held before. With no
        // earlier value, the result starts with a comma.
        System.setProperty("host.tickets", System.getProperty("host.tickets", "") + ",IVR-TICKET-LISTED");
    }

    @AfterClass
    public static void forget() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Only this group row is deleted after the class. The rows the scripts loaded stay in
            // place.
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide' AND ACTION_TYPE = 'PR'");
        }
    }

    static Object run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        // The replacement is literal and made once over the whole input, so a fragment that occurs
        // more than once changes everywhere.
        return Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void aCatalogOfferIsMadeReadyToConfigureWithTheProductsOfItsRelations() throws Exception {
        CreateAndValidateOfferService service = (CreateAndValidateOfferService) run("CreateAndValidateOfferService", "", "");
        // The first child of the implemented offer is taken as the line. Its catalog code and its
        // number of children are joined so that one assertion checks both, for example GSM_LINE
        // with 2 children gives "GSM_LINE 2".
        com.mellano.cih.services.orderingactivities.lib.ImplementedProduct line = service.getImplementedOffers().getChildImplementedProducts()[0];
        assertEquals("GSM_LINE 2", line.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getCatalogProductCode() + " "
                + line.getChildImplementedProducts().length);
        // an offer the catalog lacks
        assertNull(((CreateAndValidateOfferService) run("CreateAndValidateOfferService", ">OFF-UPG<", ">OFF-NONE<")).getImplementedOffers());
    }

    @Test
    public void aPreactivatedKitSoldIsProvidedWithItsNumberSimAndHandsetAndMarkedInProgressWithItsOrder() throws Exception {
        // a handset other than the kit's
        try {
            // Only the IMEI changes, so the refusal must come from the handset check. fail()
            // throws an AssertionError, which this catch does not catch.
            run("CreatePrepaidKitInOrderingService", "<iMEIX9>356938035699001<", "<iMEIX9>356938035699999<");
            fail();
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            assertEquals("IMEI doesnot matches with Mellano DB and is not a dummy equipment", e.getMessage());
        }
        String out = Launcher.xstream().toXML(run("CreatePrepaidKitInOrderingService", "", ""));
        // Looks up the provide order action created for CUST-CPK-1. The id of its order must be
        // the one the service answered.
        OmOrderAction provide = CatalogOfferProvidesTest.provide("CUST-CPK-1");
        String order = provide.getorder().getOrderUnitIdVal();
        assertTrue(out, out.contains("<omsOrderIDX9>" + order + "</omsOrderIDX9>"));
        // The line's MSISDN, the SIM's ICCID and the equipment's IMEI are joined with spaces and
        // compared as one string.
        assertEquals("56977788990 8956000099887766554 356938035699001", CatalogOfferProvidesTest.attribute(provide, "GSM_LINE", "MSISDN") + " "
                + CatalogOfferProvidesTest.attribute(provide, "SIM_CARD", "ICCID") + " " + CatalogOfferProvidesTest.attribute(provide, "GEN_EQUIPMENT", "IMEI"));
        // the kit's row, when the service's transaction ends
        try (Connection c = Db.connect(); Statement s = c.createStatement(); java.sql.ResultSet kit = s.executeQuery(
                "SELECT STATUS, SALE_ORDER_ID, SALE_ORDER_ACTION_ID FROM X_TBPREPAID_INFO WHERE ICCID = '8956000099887766554'")) {
            assertTrue(kit.next());
            // The kit row must show status INP, the order id, and the provide order action id,
            // joined with spaces.
            assertEquals("INP " + order + " " + provide.getOrderUnitIdVal(), kit.getString(1) + " " + kit.getString(2) + " " + kit.getString(3));
        }
        // a kit whose offer the catalog lacks: no order, the kit pre-activated again
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // The inserted kit is single-line, has status PRA and reuses the first kit's IMEI. The
            // sale run is given its ICCID in place of the sold kit's.
            s.execute("INSERT INTO X_TBPREPAID_INFO (ICCID, MSISDN, IMEI, PRODUCT_OFFERING_ID, IS_MULTI_LINE, STATUS) VALUES ('8956000099887766000', '56977788000', '356938035699001', 'OFF-NONE', 0, 'PRA')");
            run("CreatePrepaidKitInOrderingService", ">8956000099887766554<", ">8956000099887766000<");
            // The result set is closed when the statement closes at the end of the try.
            java.sql.ResultSet kit = s.executeQuery("SELECT STATUS FROM X_TBPREPAID_INFO WHERE ICCID = '8956000099887766000'");
            assertTrue(kit.next());
            assertEquals("PRA", kit.getString(1));
        }
    }

    @Test
    public void aKitsFirstBillableEventPlacesAChangeOrderOnItsLineAndMarksItPurchased() throws Exception {
        com.mellano.cih.services.orderingactivities.lib.FirstBillableEventAODResponse out = (com.mellano.cih.services.orderingactivities.lib.FirstBillableEventAODResponse)
                run("FirstBillableEventWebService", "", "");
        // Error code 0 marks a successful first billable event. The run below expects code 9
        // instead.
        assertEquals("0", out.getResponseFailureX9().getErrorCodeX9());
        OmOrderActionImpl change = null;
        // Keeps the order action whose order id equals the answered order id. If none matches,
        // change stays null and the next assertion throws NullPointerException.
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getorder() != null && out.getOrderIDX9().equals(oa.getorder().getOrderUnitIdVal())) change = (OmOrderActionImpl) oa; // other classes' order actions may have no order
        // Type CH, item AP-FBE-1, activation location and salesperson RUT are joined with spaces
        // and compared as one string.
        assertEquals("CH AP-FBE-1 Concepcion 15222333-4", change.getOrderTypeNameVal().getCode() + " " + change.getAPITEM_RELVal().getAPIdVal() + " "
                + change.getActivationLocation() + " " + change.getSalesPersonRUT());
        // The kit's status code becomes PUR after the event.
        assertEquals("PUR", ((PrepaidKitInfo) PrepaidKitInfo.find("8956000011223344556")).getStatus().getCode());
        // a line of no pre-activated kit
        out = (com.mellano.cih.services.orderingactivities.lib.FirstBillableEventAODResponse) run("FirstBillableEventWebService", ">56977700441<", ">56977700999<");
        // The expected text includes the serializer's newline and four-space indent between the
        // two elements, so it depends on how toXML lays out its output.
        assertTrue(Launcher.xstream().toXML(out), Launcher.xstream().toXML(out).contains("<errorCodeX9>9</errorCodeX9>\n    <errorDescriptionX9>NO_PREACTIVE_KIT_FOUND<"));
    }
}
