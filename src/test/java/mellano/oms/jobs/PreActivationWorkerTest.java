package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.oem.OmOrderAction;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mass pre-activation of a prepaid kit, from the start: the CRM answers the kit's new customer billing
 * profile, the kit's offer is provided for it, and the kit's record keeps the sale order.
 */
public class PreActivationWorkerTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/PreActivationWorker.sql'");
        }
    }

    @Test
    public void theKitsOfferIsProvidedForTheAnsweredBillingProfileAndTheKitKeepsItsSaleOrder() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/PreActivationWorker.xml")));
        Launcher.run("PreActivationWorker", input);
        PrepaidKitInfo kit = (PrepaidKitInfo) PrepaidKitInfo.find("8956001100999001");
        assertEquals("Plan Libre 20GB", kit.getProductOfferingDescription());
        assertEquals("Kyo", kit.getMake());
        OmOrderAction sale = (OmOrderAction) OmOrderActionImpl.find(kit.getSaleOrderActionID());
        assertEquals("CBP-PRE-1", sale.getorder().getCustomerIdVal());
        boolean sim = false;
        for (Object sub : sale.getAPITEM_RELVal().getSubItems())
            sim |= "8956001100999001".equals(((ApItem) sub).getAttribute("ICCID"));
        assertTrue(sim);
        // the same kit again: refused, it is pre-activated already
        try {
            Launcher.run("PreActivationWorker", input);
            org.junit.Assert.fail("a kit pre-activated before is refused");
        } catch (mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException e) {
            assertEquals("ICCID is already existing in DB", e.getMessage());
        }
    }
}
