/*
 * Loads the example rows once for the class, then runs the replace-offer job on its example XML
 * with optional from/to replacements. The test reads the installation address id that the job
 * leaves in the customer proxy's general storage. It also expects an InvalidUsageException whose
 * message contains a given code when NONE is switched to FULL in the input.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mellano.cih.exception.InvalidUsageException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The replace-offer calculation keeps the installation address of the customer's current product for the offer
 * validation, and blocks a delinquent customer when change order actions are configured for the delinquency check.
 */
public class CalculateReplaceOfferServiceImplTest {
    /**
     * The job name also names the example SQL script and the XML input.
     */
    private static final String JOB = "CalculateReplaceOfferServiceImpl";

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/" + JOB + ".sql'");
        }
    }

    /**
     * Replacements come in from/to pairs, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Object run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + JOB + ".xml")));
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        return Launcher.run(JOB, input);
    }

    @Test
    public void validatesWithTheCurrentProductsAddressAndBlocksADelinquentCustomer() throws Exception {
        run();
        assertEquals("ADDR-CRO-7", CustomerProxyOsImpl.getGeneralStorage().get("InstallationAddressId"));
        // Every occurrence of ADDR-CRO-7 becomes ADDR-CRO-8, so the stored id follows the input.
        run("ADDR-CRO-7", "ADDR-CRO-8");
        assertEquals("ADDR-CRO-8", CustomerProxyOsImpl.getGeneralStorage().get("InstallationAddressId"));
        try {
            run(">NONE<", ">FULL<");
            // fail throws AssertionError, which the InvalidUsageException catch below does not
            // catch.
            fail("a delinquent customer is blocked");
        } catch (InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("4005223"));
        }
    }
}
