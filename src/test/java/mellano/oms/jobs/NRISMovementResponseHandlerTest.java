/*
 * Tests the handler of the NRIS inventory-movement response, fed the example XML text or a variant
 * of it. The SQL script loads the equipment tracker rows before the class. tracker() reads back a
 * row's sent flag, error type and error message by transaction id. Each test checks both the
 * ErrorCode the handler returns and what it wrote to that row.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The AIF JMS handler of the NRIS inventory-movement response, called with a text message as the host does: it marks
 * the equipment tracker row of the response's transaction sent (S) or rejected (R).
 */
public class NRISMovementResponseHandlerTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/NRISMovementResponseHandler.sql'");
        }
    }

    private static String example() throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/NRISMovementResponseHandler.xml")));
    }

    private static String tracker(String transaction) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery("SELECT SENT_TO_NRIS, ERROR_TYPE, ERROR_MESSAGE FROM X_TBEQUIPMENTTRACKER WHERE TRANSACTION_ID = '" + transaction + "'")) {
            rs.next();
            // getString gives null for an SQL NULL, which the concatenation prints as null, as in
            // "S null SUCCESS".
            return rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3);
        }
    }

    @Test
    public void processedResponseMarksTheTrackerSent() throws Exception {
        // assertSame requires the very ErrorCode constant, not just an equal value.
        assertSame(ErrorCode.successCN, Launcher.run("NRISMovementResponseHandler", example()));
        assertEquals("S null SUCCESS", tracker("TX-100"));
    }

    @Test
    public void rejectedResponseMarksTheTrackerForRetryWithItsError() throws Exception {
        // A separate transaction, TX-200, keeps this test's row apart from the processed one. The
        // empty error elements are filled so the handler has a code and text to store.
        String rejected = example().replace("TX-100", "TX-200").replace("<soap:Processed>Yes", "<soap:Processed>No")
                .replace("<soap:ErrorCode></soap:ErrorCode>", "<soap:ErrorCode>E-17</soap:ErrorCode>")
                .replace("<soap:ErrorDescription></soap:ErrorDescription>", "<soap:ErrorDescription>Unknown SKU</soap:ErrorDescription>");
        // A rejected response is still handled successfully. The rejection shows only in the
        // tracker row, as R with the error.
        assertSame(ErrorCode.successCN, Launcher.run("NRISMovementResponseHandler", rejected));
        assertEquals("R E-17 Unknown SKU", tracker("TX-200"));
    }

    @Test
    public void repeatedElementFailsTheResponse() throws Exception {
        // A duplicated Processed element makes the handler return errorCN instead of handling the
        // response.
        String twice = example().replace("<soap:Processed>Yes</soap:Processed>",
                "<soap:Processed>Yes</soap:Processed><soap:Processed>No</soap:Processed>");
        assertSame(ErrorCode.errorCN, Launcher.run("NRISMovementResponseHandler", twice));
    }
}
