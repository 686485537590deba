package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import org.junit.Test;

/**
 * The implemented offers' validation keeps what the eligibility rules read: whether a prime TV offer is allowed at the
 * address (another customer's prime TV product there, found by the prime/dependent named query, forbids it), the order
 * and the order action type.
 */
public class ValidateImplementedOffersImplTest {

    @Test
    public void anotherCustomersPrimeTvAtTheAddressForbidsAPrimeOffer() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/ValidateImplementedOffersImpl.executeImpl.sql'");
        }
        String input = new String(Files.readAllBytes(Paths.get("examples/ValidateImplementedOffersImpl.executeImpl.xml")));
        Launcher.run("ValidateImplementedOffersImpl.executeImpl", input);
        Map storage = CustomerProxyOsImpl.getGeneralStorage();
        assertEquals(Boolean.FALSE, storage.get("isPrimeTVOfferEligible"));
        assertEquals("PR", storage.get("OA_TYPE"));
        assertEquals("ORD-VIO-1", storage.get("CURRENT_ORDER_ID"));
        assertEquals("ADDR-VIO", storage.get("InstallationAddressId"));
        Launcher.run("ValidateImplementedOffersImpl.executeImpl", input.replace(">CUST-VIO-1<", ">CUST-VIO-2<"));
        assertEquals(Boolean.TRUE, CustomerProxyOsImpl.getGeneralStorage().get("isPrimeTVOfferEligible"));
    }
}
