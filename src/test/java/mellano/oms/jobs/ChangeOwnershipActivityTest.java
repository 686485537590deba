package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.osact.foundation.ChangeOwnershipActivityAffiliate;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import mellano.oms.phd.osproduct.ApTechPHD;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The change-of-ownership form: its check refuses a delinquent customer; its save completes and keeps on the change-owner
 * order whether the remaining installments move to the new owner, and gives each product the new owner's contact.
 */
public class ChangeOwnershipActivityTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ChangeOwnershipActivity.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
    }

    private static Object[] run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ChangeOwnershipActivity.xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return (Object[]) Launcher.run("ChangeOwnershipActivity", input);
    }

    @Test
    public void theChangeOwnerOrderKeepsThatTheInstallmentsMove() throws Exception {
        Object[] result = run();
        assertEquals(Arrays.asList("check=successCN", "save=successCN", "status=ActivityCompletionStatusTP.Success"),
                Arrays.asList(result).subList(2, 5));
        // The save keeps the value on the change-owner order (its dynamic attribute container).
        String activity = Launcher.xstream().toXML(result[5]);
        assertTrue(activity, activity.matches("(?s).*<code>MOVE_REMAINING_INSTALLMENTS</code>.*?<string>AtrValue_Int</string>\\s*<string>Y</string>.*"));
        // the product's contact (the former owner's, read from its ApObjTechPHD) becomes the new owner's
        OmOrderAction oa = ((ChangeOwnershipActivityAffiliate) result[5]).getChangeOwnerOrder().getOMORDER_ACTION_CHILDs().get(0);
        assertEquals("CON-COW-2", ((ApTechPHD) oa.getAPITEM_RELVal()).getAssociatedContact().getContactIdVal());
    }

    @Test
    public void aDelinquentCustomerCannotChangeOwnership() throws Exception {
        Object[] result = run("COW-", "COX-", ">NONE<", ">FULL<");
        assertEquals(Arrays.asList("check=errorCN", "save=null"), Arrays.asList(result).subList(2, 4));
        assertTrue(Launcher.messages().toString().contains("4005223"));
    }
}
