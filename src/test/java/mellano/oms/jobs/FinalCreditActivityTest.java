package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import org.junit.Test;

/**
 * The final credit of a cease, from the start: a cease within the grace period that asks for the equipment
 * charges' refund sends billing the product's active price plans and those it ceases, and completes when billing
 * accepts.
 */
public class FinalCreditActivityTest {

    private static String run(String from, String to) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBDYNORDER_ATR_VAL WHERE ORDER_UNIT_ID = 'OA-FCA-1'");
            s.execute("RUNSCRIPT FROM 'examples/FinalCreditActivity.sql'");
        }
        DynOrderingAtrsServices.getInstance().loadDynAtrDef();
        String input = new String(Files.readAllBytes(Paths.get("examples/FinalCreditActivity.xml")));
        return Launcher.xstream().toXML(Launcher.run("FinalCreditActivity", input.replace(from, to)));
    }

    private static String ceaseWithinGracePeriod() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT \"VALUE\" FROM TBDYNORDER_ATR_VAL WHERE ORDER_UNIT_ID = 'OA-FCA-1' AND CODE_NAME = 'IS_CEASE_WITHIN_GP'")) {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void theCeaseIsSentToBillingAndCompletesWhenBillingAccepts() throws Exception {
        String out = run("", "");
        assertTrue(out, out.contains("complete=true") && out.contains("ActivityCompletionStatusTP.Success"));
        assertEquals("false", ceaseWithinGracePeriod());
        // billing refusing the cease (errorCN): the activity does not complete
        out = run("<value>0</value>", "<value>5</value>");
        assertTrue(out, out.contains("complete=false") && out.contains("<name>errorCN</name>"));
    }
}
