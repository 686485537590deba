/*
 * Runs three web-service jobs (a WAP sale, a WAP quotation and an activation on demand) on their
 * example XML inputs. It checks each serialized response and the provide order action the job
 * leaves in the store. Configuration rows and the dynamic attribute definitions are loaded once
 * before the tests; afterwards the rows and the 'Provide' order-action group are removed. Each
 * test runs its job once as given and once with one input value changed to reach a refusal. The
 * WAP tests set the host.user system property around their calls.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.epi.host.Store;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The WAP sale, its quotation and the activation on demand of a line: a provide of a salable catalog offer (examples/catalog.xml) with the request's SIM and handset. */
public class WapAndOnDemandProvidesTest {

    @BeforeClass
    public static void rows() throws Exception {
        // The host is started before any rows are loaded or definitions read. The rows are loaded
        // with CatalogOfferProvidesTest's CONFIG, and forget removes the same set.
        Start.run();
        ConfigRows.load("examples/CreateWirelessProvideWebService.sql", CatalogOfferProvidesTest.CONFIG);
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CatalogOfferProvidesTest.CONFIG);
        try (java.sql.Connection c = mellano.epi.host.Db.connect(); java.sql.Statement s = c.createStatement()) {
            // Besides the configuration rows, the TBOA_GROUPS row named 'Provide' is deleted, so
            // it does not remain in the shared database for later test classes.
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide'");
        }
    }

    /**
     * Reads examples/<job>.xml, applies one replace, runs the job and serializes its result with
     * the Launcher's XStream. The assertions therefore match XML tags such as errorCodeX9.
     */
    static String run(String job, String from, String to) throws Exception {
        return Launcher.xstream().toXML(Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to)));
    }

    @Test
    public void aWapSaleProvidesTheOffersLineWithTheRequestsNumberSimAndHandset() throws Exception {
        // The previous host.user is kept and restored in finally, so later tests see the earlier
        // value, or no property, even when an assertion fails.
        String before = System.getProperty("host.user");
        System.setProperty("host.user", "wapuser");
        try {
            String out = run("ProvideWAPOrderService", "", "");
            OmOrderAction provide = CatalogOfferProvidesTest.provide("CUST-WAP-1");
            // The order id in the response must equal the unit id of the order that holds the
            // customer's provide.
            assertTrue(out, out.contains("<orderIdX9>" + provide.getorder().getOrderUnitIdVal() + "</orderIdX9>") && out.contains("<offerIDX9 class=\"string\">OFF-UPG<"));
            // The MSISDN, ICCID, IMEI and make attributes are joined with single spaces so that
            // one assertEquals checks all four.
            assertEquals("56977003344 8956001100333444 356938035600033 Acme", CatalogOfferProvidesTest.attribute(provide, "GSM_LINE", "MSISDN") + " "
                    + CatalogOfferProvidesTest.attribute(provide, "SIM_CARD", "ICCID") + " " + CatalogOfferProvidesTest.attribute(provide, "GEN_EQUIPMENT", "IMEI")
                    + " " + CatalogOfferProvidesTest.attribute(provide, "GEN_EQUIPMENT", "Make"));
            // an offer the catalog does not have is not salable
            out = run("ProvideWAPOrderService", "<offer__IDX9>OFF-UPG<", "<offer__IDX9>OFF-NONE<");
            // With OFF-NONE in place of OFF-UPG, the response carries error 1000420 instead of an
            // order.
            assertTrue(out, out.contains("<errorCodeX9>1000420</errorCodeX9>"));
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    @Test
    public void aWapQuotationGivesTheBillingSystemsPricesOfTheOffersMandatoryPricePlan() throws Exception {
        String before = System.getProperty("host.user");
        System.setProperty("host.user", "wapuser");
        try {
            String out = run("GetWAPQuotationService", "", "");
            assertTrue(out, out.contains("<totalRCX9 class=\"double\">19990.0</totalRCX9>") && out.contains("<taxRCX9 class=\"double\">3798.1</taxRCX9>")
                    && out.contains("<totalOCX9 class=\"double\">5000.0</totalOCX9>") && out.contains("<offerIDX9 class=\"string\">OFF-UPG<"));
            // neither the line's number nor a ported one: refused before any quote
            out = run("GetWAPQuotationService", "<mSISDNX9 class=\"string\">56977003344</mSISDNX9>", "");
            // The whole mSISDNX9 element is replaced by an empty string, so the request carries no
            // number at all. The response must hold error 576 and no quote__infoX9 element.
            assertTrue(out, out.contains("<errorCodeX9>576</errorCodeX9>") && !out.contains("quote__infoX9"));
        } finally {
            if (before == null) System.clearProperty("host.user"); else System.setProperty("host.user", before);
        }
    }

    @Test
    public void anActivationOnDemandProvidesThePrepaidOffersLineWithTheSimOnlyForAPrepaidOffer() throws Exception {
        String out = run("ProvideAODWebService", "", "");
        // the customer's provide in the order the response names (the mass worker's test provided the customer too)
        OmOrderAction provide = null;
        // More than one order action may exist for CUST-AOD-1 in the store. The loop keeps the one
        // of order type PR whose order unit id appears in the response; if several match, the last
        // one found is kept.
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if ("CUST-AOD-1".equals(oa.getcustomerId()) && "PR".equals(oa.getOrderTypeNameVal().getCode())
                    && out.contains("<orderIDX11>" + oa.getorder().getOrderUnitIdVal() + "</orderIDX11>")) provide = oa;
        assertTrue(out, out.contains("<errorCodeX11>0</errorCodeX11>") && provide != null);
        assertEquals("8956001100222333444", CatalogOfferProvidesTest.attribute(provide, "SIM_CARD", "ICCID"));
        // The second run uses OFF-UPG, the offer of the WAP tests, as the offer plan.
        out = run("ProvideAODWebService", "<offerPlanIDX11>OFF-AOD<", "<offerPlanIDX11>OFF-UPG<");
        // a postpaid offer (no prepaid plan type)
        assertTrue(out, out.contains("<errorCodeX11>006</errorCodeX11>") && out.contains("Offer ID passed is invalid"));
    }
}
