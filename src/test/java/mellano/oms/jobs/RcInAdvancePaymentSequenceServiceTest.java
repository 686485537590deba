/*
 * Seeds X_TBPAYMENT_SEQ from a SQL script, runs the payment sequence service on its example input,
 * and checks the serialized answer. The test relies on exactly two sequences being returned, each
 * with its default flag, month count and name.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH service that lists the payment sequences of recurring charges paid in advance, read from X_TBPAYMENT_SEQ. */
public class RcInAdvancePaymentSequenceServiceTest {

    @Test
    public void listsEverySequenceWithItsMonthsAndDefault() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/RcInAdvancePaymentSequenceService.sql'");
        }
        Object out = Launcher.run("RcInAdvancePaymentSequenceService",
                new String(Files.readAllBytes(Paths.get("examples/RcInAdvancePaymentSequenceService.xml"))));
        // Whitespace is stripped so that the contains checks on adjacent elements do not depend on
        // XStream's indentation.
        String values = Launcher.xstream().toXML(out).replaceAll("\\s+", "");
        // Splitting on the element's opening tag gives one more piece than there are elements: two
        // sequences give three pieces, and three minus one is 2.
        assertEquals(2, values.split("<com.mellano.cih.services.orderingactivities.lib.RcPaymentSequence>").length - 1);
        // These checks also rely on the fields being serialized in the order isDefault, months,
        // then sequence name.
        assertTrue(values.contains("<isDefaultX9>false</isDefaultX9><rcNumberOfMonthsX9>3</rcNumberOfMonthsX9><rcPaymentSequenceX9>QUARTERLY</rcPaymentSequenceX9>"));
        assertTrue(values.contains("<isDefaultX9>true</isDefaultX9><rcNumberOfMonthsX9>12</rcNumberOfMonthsX9><rcPaymentSequenceX9>YEARLY</rcPaymentSequenceX9>"));
    }
}
