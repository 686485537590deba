package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Instances;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.cust.infra.MoveUpdateBillAddress;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.UpdatePrimaryandBillingAddress;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The forms of a move: the move's data (its order actions, the moved-from and moved-to products and their dates) is
 * carried by the input; the move's type (the same day, a gap, an overlap) follows from those dates.
 */
public class MoveFormsTest {

    static final String[] CONFIG = {"maxGapAllowed", "IsToEnableConnectionDate", "IsToEnableDisconnectedDate"};

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/UpdatePrimaryandBillingAddress.sql'");
        }
        ConfigRows.load("examples/NegotiateMoveAttributesImpl.sql", CONFIG);
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    @AfterClass
    public static void forget() throws Exception {
        ConfigRows.forget(CONFIG);
    }

    static Object[] run(String job, String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (Object[]) Launcher.run(job, input.replace(from, to));
    }

    @Test
    public void theBillingAddressesOfAMoveWithAGapOfferTheNewAccountsAndSaveTheSelectionUnderTheOrder() throws Exception {
        Object[] out = run("UpdatePrimaryandBillingAddress", "", "");
        assertEquals("save=successCN", out[3]);
        UpdatePrimaryandBillingAddress form = (UpdatePrimaryandBillingAddress) out[5];
        assertEquals("[ADDR-UPB-2] [BAN-UPB-9] [SUB-UPB-7]", form.getAddressID() + " " + form.getNewBarIds() + " " + form.getServiceIDs());
        MoveUpdateBillAddress saved = Instances.find(MoveUpdateBillAddress.class, "ORD-UPB-1__BAN-UPB-9");
        assertEquals("ADDR-UPB-2 BA", saved.getmAddID() + " " + saved.getmEntityType());
        // the old line ends after the new one is connected: an overlapping move has no billing addresses to negotiate
        form = (UpdatePrimaryandBillingAddress) run("UpdatePrimaryandBillingAddress", "<endDateVal>2024-05-31", "<endDateVal>2024-06-10")[5];
        assertEquals("[] []", form.getAddressID() + " " + form.getNewBarIds());
        // the moved product has no installation address
        out = run("UpdatePrimaryandBillingAddress", "<installationAddressIdVal>ADDR-UPB-2</installationAddressIdVal>", "");
        assertEquals("load=errorCN", out[0]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 878"));
    }

    @Test
    public void aMovesProvideWithinTheAllowedGapTakesItsCreatorsCommissionAndTheDefaultReasonOnBothParts() throws Exception {
        Object[] out = run("NegotiateMoveAttributesImpl", "", "");
        assertEquals("save=successCN", out[3]);
        OmOrderActionImpl provide = (OmOrderActionImpl) Store.keyed(OmOrderActionImpl.class, "OA-NMA-2");
        OmOrderActionImpl cease = (OmOrderActionImpl) Store.keyed(OmOrderActionImpl.class, "OA-NMA-1");
        assertEquals("dealer7 CREQ CREQ", provide.getm_CommisionId() + " " + provide.getAPITEM_RELVal().getReasonVal().getCode() + " "
                + cease.getAPITEM_RELVal().getReasonVal().getCode());
        // the old line disconnected 14 days before the new one is connected: more than the 5 allowed
        out = run("NegotiateMoveAttributesImpl", "<disconnectedDate>2024-06-01", "<disconnectedDate>2024-05-20");
        assertEquals("check=errorCN", out[2]);
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 2000141 [[5]]"));
        // a fraudulent target address
        out = run("NegotiateMoveAttributesImpl", "<boolean>false</boolean>", "<boolean>true</boolean>");
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 2000130"));
    }
}
