/*
 * Checks the deposit charges that an order action's charge distribution computes. The init job
 * runs on its XML example with one text substitution, and the test reads the distribution
 * affiliate out of the job's result.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.osact.services.OrderActionChargesDistributionAffiliate;
import mellano.oms.cust.osact.services.BillingChargeDistributionImpl;
import org.junit.Test;

/** The distribution of an order action's charges, set up on its loaded configuration. */
public class OrderActionChargesDistributionTest {

    /**
     * Reads the job's XML example, replaces every occurrence of from with to, runs the job, and
     * takes the second element of the returned array as the affiliate. Passing the same text as
     * from and to leaves the example as it is.
     */
    static OrderActionChargesDistributionAffiliate init(String from, String to) throws Exception {
        String job = "OrderActionChargesDistributionAffiliate.init";
        String input = new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
        return (OrderActionChargesDistributionAffiliate) ((Object[]) Launcher.run(job, input.replace(from, to)))[1];
    }

    @Test
    public void anActiveDepositIsChargedWithItsPricesAndTaxesToTheCustomersDefaultPayer() throws Exception {
        List<BillingChargeDistributionImpl> deposits = init("", "").getDepositCharges();
        assertEquals(1, deposits.size());
        assertEquals(80.0, ((Number) deposits.get(0).getTotalOC()).doubleValue(), 0);
        assertEquals(8.0, ((Number) deposits.get(0).getTaxTotalOC()).doubleValue(), 0);
        assertEquals("BAN-OCD-7", deposits.get(0).getChargeToID());
        // Removing the example's default payer element, with its billing account ID, leaves the
        // single deposit with no charge-to ID.
        deposits = init("<defaultPayerVal><banVal>BAN-OCD-7</banVal></defaultPayerVal>", "").getDepositCharges();
        assertNull(deposits.get(0).getChargeToID());
    }
}
