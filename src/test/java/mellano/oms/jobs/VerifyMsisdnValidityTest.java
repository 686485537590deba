/*
 * Runs the VerifyMsisdnValidity service through Launcher on its example XML input and checks the
 * product id and return code it sets for a known and an unknown MSISDN. The example's SQL rows are
 * loaded once for the class. The helper run swaps only the MSISDN, so the tests differ by that
 * number alone.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.api.services.VerifyMsisdnValidity;
import org.junit.BeforeClass;
import org.junit.Test;

/** An inner service given by a plain setter (built from an input of its own class): the MSISDN's assigned product. */
public class VerifyMsisdnValidityTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Runs once before all tests of the class, so both tests share the rows this script
            // loads.
            s.execute("RUNSCRIPT FROM 'examples/VerifyMsisdnValidity.sql'");
        }
    }

    private static VerifyMsisdnValidity run(String msisdn) throws Exception {
        // The target includes the opening tag and the trailing '<', so only the whole value
        // 5699000111 is swapped. If the example held another number, the input would pass
        // unchanged.
        String input = new String(Files.readAllBytes(Paths.get("examples/VerifyMsisdnValidity.xml")))
                .replace("<msisdnToVerify>5699000111<", "<msisdnToVerify>" + msisdn + "<");
        return (VerifyMsisdnValidity) Launcher.run("VerifyMsisdnValidity", input);
    }

    @Test
    public void anActiveLastVersionIsValid() throws Exception {
        VerifyMsisdnValidity service = run("5699000111");
        assertEquals("VMV-AP-1", service.getApId());
        assertNull(service.getReturnCode());
    }

    @Test
    public void anUnknownMsisdnIsInvalid() throws Exception {
        // For an MSISDN the loaded rows do not know, the product id stays null and the return code
        // is set instead.
        VerifyMsisdnValidity service = run("5699000999");
        assertNull(service.getApId());
        assertEquals("INVALID_MSISDN", service.getReturnCode());
    }
}
