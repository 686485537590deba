package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.epi.host.Start;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.mass.MassRecoverableException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Mass and IVR workers that provide a catalog offer: the offer's products for configuration come from the catalog's
 * relations (the run's catalog entities), the request's values go on them, the provide order is created and submitted,
 * and the request is kept on a mass details record with the order's id.
 */
public class MassProvideWorkersTest {
    static final String[] CONFIG = {"BlockPendingOnPendingOrderTechnologyList", "DelayForSubsequentMassFileExecution"};

    @BeforeClass
    public static void rows() throws Exception {
        Start.run();
        ConfigRows.load("examples/MassProvideOfferWorker.sql");
        ConfigRows.load("examples/MassProvideOfferWorkerWln.sql", CONFIG);
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBOA_GROUPS WHERE GROUP_NAME = 'Provide' AND ACTION_TYPE = 'PR'");
        }
    }

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    static String order(String customer) {
        return CatalogOfferProvidesTest.provide(customer).getorder().getOrderUnitIdVal();
    }

    @Test
    public void aMassProvideLineProvidesTheOfferWithTheLinesSimAndOwnHandsetAndRefusesItsIccidAgain() throws Exception {
        run("MassProvideOfferWorker", "", "");
        OmOrderAction provide = CatalogOfferProvidesTest.provide("CUST-MPO-1");
        assertEquals("8956001100444555 356938035600044", CatalogOfferProvidesTest.attribute(provide, "SIM_CARD", "ICCID") + " "
                + CatalogOfferProvidesTest.attribute(provide, "GEN_EQUIPMENT", "IMEI"));
        MassDetailsBo details = MassDetailsBo.searchByKey("8956001100444555");
        assertEquals("PEN " + order("CUST-MPO-1") + " provide_offer_0312.csv 0000000000", details.getSTATUS() + " " + details.getOrderId() + " "
                + details.getFileName() + " " + details.getMSISDN());
        try {
            run("MassProvideOfferWorker", "", "");
            fail();
        } catch (FatalErrorDuringRequestHandlingException e) {
            assertEquals("ICCID is already existing in DB", e.getMessage());
        }
    }

    @Test
    public void aWirelineMassProvideLineProvidesTheOfferAtTheAddressWithAServiceIdAndRefusesACreditScoreNotANumber() throws Exception {
        run("MassProvideOfferWorkerWln", "", "");
        String order = order("CUST-WLN-1");
        MassDetailsBo details = MassDetailsBo.searchByKey(order + "BABA");
        assertEquals("PEN ADDR-WLN-7 NODE+N12;HOME_EXCHANGE_ID+null;HUB+H3;DTV_HEADEND+null", details.getSTATUS() + " "
                + details.getInstallationAddressID() + " " + details.getFeasibilityAtrsList());
        OmOrderAction provide = CatalogOfferProvidesTest.provide("CUST-WLN-1");
        assertEquals("RE HFB", CatalogOfferProvidesTest.attribute(provide, "BB_LINE", "Acquisition_Type_WL") + " "
                + CatalogOfferProvidesTest.attribute(provide, "BB_LINE", "Plan_Type"));
        try {
            run("MassProvideOfferWorkerWln", "<CreditScoreX9>720<", "<CreditScoreX9>alto<");
            fail();
        } catch (FatalErrorDuringRequestHandlingException e) {
            assertEquals("Credit Score is not a number for customer CUST-WLN-1 Credit Score :- alto", e.getMessage());
        }
    }

    @Test
    public void anActivationOnDemandProvidesTheOfferWithTheCustomersOwnHandsetAndRecordsTheRequest() throws Exception {
        run("ProvideAODWorker", "", "");
        OmOrderAction provide = CatalogOfferProvidesTest.provide("CUST-AOD-1");
        assertEquals("8956001100333444 356938035600033 Primer OWN", CatalogOfferProvidesTest.attribute(provide, "SIM_CARD", "ICCID") + " "
                + CatalogOfferProvidesTest.attribute(provide, "GEN_EQUIPMENT", "IMEI") + " " + CatalogOfferProvidesTest.attribute(provide, "GEN_EQUIPMENT", "Make")
                + " " + CatalogOfferProvidesTest.attribute(provide, "GEN_EQUIPMENT", "Acquisition_Type"));
        MassDetailsBo details = MassDetailsBo.searchByKey("8956001100333444");
        assertEquals(order("CUST-AOD-1") + " AODPR aoduser_ 0000000000", details.getOrderId() + " " + details.getReasonId() + " " + details.getFileName() + " " + details.getMSISDN());
        try {
            run("ProvideAODWorker", "<offerPlanIDX11>OFF-UPG<", "<offerPlanIDX11>OFF-NONE<");
            fail();
        } catch (MassRecoverableException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Offer ID passed is invalid"));
        }
    }

    @Test
    public void anIvrWirelineProvideProvidesTheOfferAtTheAddressWithTheRequestedModem() throws Exception {
        run("ProvideWirelineIVRWorker", "", "");
        OmOrderAction provide = CatalogOfferProvidesTest.provide("CUST-PWI-1");
        assertEquals("SN-88120045 00:1A:2B:3C:4D:5E", CatalogOfferProvidesTest.attribute(provide, "MODEM", "Serial_Number") + " "
                + CatalogOfferProvidesTest.attribute(provide, "MODEM", "MAC"));
        String order = order("CUST-PWI-1");
        MassDetailsBo details = MassDetailsBo.searchByKey(order + "_PrWlnIVR");
        assertEquals("PEN ivrwln_" + order + "_PrWlnIVR 2030-04-01 ivrwln", details.getSTATUS() + " " + details.getFileName() + " "
                + details.getServiceRequiredDate() + " " + details.getOnBehalfUser());
    }
}
