/*
 * Runs the jobs that provide an offer from the host's catalog and checks the provide order actions
 * they store. rows() starts the host, loads the configuration rows and the dynamic attribute
 * definitions. forget() removes the same configuration names after the class. provide() finds a
 * customer's last provide order action in Store, and attribute() reads a product attribute by
 * catalog caption, so the tests can assert on the stored order rather than on the job's return
 * value.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.epi.host.Store;
import mellano.oms.apcore.ApItem;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs that provide an offer of the host's catalog (examples/catalog.xml, loaded at the host's start): the offer's
 * products for configuration come from the catalog's relations, and the provide order is created and submitted with them.
 */
public class CatalogOfferProvidesTest {
    /**
     * Shared by load and forget so both act on the same configuration names.
     */
    static final String[] CONFIG = {"ValidValuesForAcquisitionType", "ValidValuesForCobroCargoInicial", "MigrationPrePostReasonCodesForIVR"};

    @BeforeClass
    public static void rows() throws Exception {
        Start.run();
        ConfigRows.load("examples/HandleUpgradeEquipmentActivity.sql", "UpgradeEquipLostStolenReasonCodes");
        ConfigRows.load("examples/CreateWirelessProvideWebService.sql", CONFIG);
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget("UpgradeEquipLostStolenReasonCodes");
        ConfigRows.forget(CONFIG);
    }

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    /** The last provide order action of the customer. */
    static OmOrderAction provide(String customer) {
        // Every match overwrites found, so the last PR order action in Store's iteration order
        // wins. If none matches, the result is null. The customer must not be null.
        OmOrderAction found = null;
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getOrderTypeNameVal() != null && "PR".equals(oa.getOrderTypeNameVal().getCode()) && customer.equals(oa.getcustomerId())) found = oa;
        return found;
    }

    /** The value of the attribute of the order action's product of that caption (main item or component). */
    static String attribute(OmOrderAction oa, String caption, String attribute) {
        // The main item is checked before its components, and the first item with that caption
        // wins. If no item has the caption, the result is null.
        java.util.List<Object> items = new java.util.ArrayList<>();
        items.add(oa.getAPITEM_RELVal());
        items.addAll(oa.getAPITEM_RELVal().getAllComponents(null));
        for (Object item : items)
            if (caption.equals(((ApItem) item).getCatalogItem().getCaptionVal())) return ((ApItem) item).getAttribute(attribute);
        return null;
    }

    @Test
    public void anEquipmentUpgradeProvidesThePreviousOfferAgainWithTheRemovedHandsetAndSimAndTheNewNumber() throws Exception {
        // A one-element array lets the lambda store the result, since locals captured by a lambda
        // must be effectively final.
        Object[][] done = new Object[1][];
        String printed = SessionJobsTest.printedBy(() -> done[0] = run("HandleUpgradeEquipmentActivity", "", ""));
        // done[0][1] is compared by equals with the String "complete=true".
        assertEquals("complete=true", done[0][1]);
        // \d+ stands for generated ids, and [^)]* and [^}]* skip the fields not checked. (?s) lets
        // the pattern span the printed lines.
        assertTrue(printed, printed.matches("(?s).*OrderAction: order action \\d+ \\(type PR, [^)]*, customer CUST-HUE-1, product \\d+ LINE-UPG \\{MSISDN=56977001122\\}, "
                + "component \\d+ EQ-UPG \\{IMEI=356938035643809, Make=Acme, [^}]*\\}, component \\d+ SIM-UPG \\{ICCID=8956001100998877\\}\\) created.*"));
        // a lost handset: no new provide
        printed = SessionJobsTest.printedBy(() -> done[0] = run("HandleUpgradeEquipmentActivity", ">UPGRADE<", ">LOST<"));
        assertEquals("complete=true", done[0][1]);
        assertFalse(printed, printed.contains("OrderAction:"));
        // the previous offer is not in the catalog
        assertEquals("complete=false", run("HandleUpgradeEquipmentActivity", "<catalogItemIdVal>OFF-UPG<", "<catalogItemIdVal>OFF-GONE<")[1]);
    }

    @Test
    public void anIvrWirelessProvideCreatesTheOffersLineWithTheRequestsSimAndHandsetAndKeepsTheRequest() throws Exception {
        String out = Launcher.xstream().toXML(Launcher.run("CreateWirelessProvideWebService",
                new String(Files.readAllBytes(Paths.get("examples/CreateWirelessProvideWebService.xml")))));
        assertTrue(out, out.contains("<errorCodeX9>000</errorCodeX9>"));
        OmOrderAction provide = provide("CUST-CWP-1");
        // Joining the four values into one string makes a single failure show all of them.
        assertEquals("0000000000 8956001100555666 356938035600011 PU", attribute(provide, "GSM_LINE", "MSISDN") + " " + attribute(provide, "SIM_CARD", "ICCID")
                + " " + attribute(provide, "GEN_EQUIPMENT", "IMEI") + " " + attribute(provide, "GEN_EQUIPMENT", "Acquisition_Type"));
        // The SIM's mass-details row is found by its ICCID and must carry status PEN and the new
        // order's id.
        assertEquals("PEN " + provide.getorder().getOrderUnitIdVal(), mellano.oms.cust.osmediation.MassDetailsBo.searchByKey("8956001100555666").getSTATUS()
                + " " + mellano.oms.cust.osmediation.MassDetailsBo.searchByKey("8956001100555666").getOrderId());
        // a SIM SKU the catalog does not have
        out = Launcher.xstream().toXML(Launcher.run("CreateWirelessProvideWebService",
                new String(Files.readAllBytes(Paths.get("examples/CreateWirelessProvideWebService.xml"))).replace(">SIM-SKU-128K<", ">SIM-SKU-9<")));
        // An unknown SIM SKU is reported in the response text rather than thrown.
        assertTrue(out, out.contains("SIM SKU entered is invalid."));
    }

    @Test
    public void theWirelessProvideWorkerSubmitsTheOffersProvideAndRecordsItsOrderOnTheSimsMassDetails() throws Exception {
        run("ProvideIVRWorker", "", "");
        OmOrderAction provide = provide("CUST-PIW-1");
        assertEquals("356938035600022 RE", attribute(provide, "GEN_EQUIPMENT", "IMEI") + " " + attribute(provide, "GEN_EQUIPMENT", "Acquisition_Type"));
        mellano.oms.cust.osmediation.MassDetailsBo details = mellano.oms.cust.osmediation.MassDetailsBo.searchByKey("8956001100777888");
        assertEquals("PEN " + provide.getorder().getOrderUnitIdVal() + " ivruser_1_null", details.getSTATUS() + " " + details.getOrderId() + " " + details.getFileName());
        try {
            // fail() throws AssertionError, which the catch below does not intercept, so the test
            // fails if no exception is thrown.
            run("ProvideIVRWorker", "<offerPlanIDX9>OFF-UPG<", "<offerPlanIDX9>OFF-NONE<");
            fail();
        } catch (mellano.oms.phd.mass.MassRecoverableException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Offer ID passed is invalid"));
        }
    }
}
