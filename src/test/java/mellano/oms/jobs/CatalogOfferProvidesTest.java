package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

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

    @BeforeClass
    public static void rows() throws Exception {
        Start.run();
        ConfigRows.load("examples/HandleUpgradeEquipmentActivity.sql", "UpgradeEquipLostStolenReasonCodes");
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget("UpgradeEquipLostStolenReasonCodes");
    }

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    /** The last provide order action of the customer. */
    static OmOrderAction provide(String customer) {
        OmOrderAction found = null;
        for (OmOrderAction oa : Store.<OmOrderAction>all(OmOrderAction.class))
            if (oa.getOrderTypeNameVal() != null && "PR".equals(oa.getOrderTypeNameVal().getCode()) && customer.equals(oa.getcustomerId())) found = oa;
        return found;
    }

    /** The value of the attribute of the order action's product of that caption (main item or component). */
    static String attribute(OmOrderAction oa, String caption, String attribute) {
        java.util.List<Object> items = new java.util.ArrayList<>();
        items.add(oa.getAPITEM_RELVal());
        items.addAll(oa.getAPITEM_RELVal().getAllComponents(null));
        for (Object item : items)
            if (caption.equals(((ApItem) item).getCatalogItem().getCaptionVal())) return ((ApItem) item).getAttribute(attribute);
        return null;
    }

    @Test
    public void anEquipmentUpgradeProvidesThePreviousOfferAgainWithTheRemovedHandsetAndSimAndTheNewNumber() throws Exception {
        assertEquals("complete=true", run("HandleUpgradeEquipmentActivity", "", "")[1]);
        OmOrderAction provide = provide("CUST-HUE-1");
        assertEquals("56977001122 8956001100998877 356938035643809 Acme", attribute(provide, "GSM_LINE", "MSISDN") + " " + attribute(provide, "SIM_CARD", "ICCID")
                + " " + attribute(provide, "GEN_EQUIPMENT", "IMEI") + " " + attribute(provide, "GEN_EQUIPMENT", "Make"));
        // a lost handset: no new provide
        int before = Store.all(OmOrderAction.class).size();
        assertEquals("complete=true", run("HandleUpgradeEquipmentActivity", ">UPGRADE<", ">LOST<")[1]);
        assertEquals(before, Store.all(OmOrderAction.class).size());
        // the previous offer is not in the catalog
        assertEquals("complete=false", run("HandleUpgradeEquipmentActivity", "<catalogItemIdVal>OFF-UPG<", "<catalogItemIdVal>OFF-GONE<")[1]);
    }
}
