package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.affiliate.osact.foundation.DistributionService;
import mellano.oms.affiliate.osmediation.PaymentDetailAffiliate;
import mellano.oms.cust.infra.AmxInitializer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The equipment charges of an order's new purchased equipment and SIM, summed into its payment detail. */
public class DistributionServiceTest {

    @BeforeClass
    public static void rows() throws Exception {
        mellano.epi.host.Start.run();
        // the host's start reads the wireless lines of business (DistributionService.sql)
        AmxInitializer.getInstance().getWirelessLobMap().put("GSM", Arrays.asList("*"));
    }

    @AfterClass
    public static void forget() throws Exception {
        AmxInitializer.getInstance().getWirelessLobMap().remove("GSM");
    }

    private static PaymentDetailAffiliate run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/DistributionService.xml")));
        return (PaymentDetailAffiliate) ((DistributionService) Launcher.run("DistributionService", input.replace(from, to))).getPaymentDetails();
    }

    @Test
    public void theFirstInstallmentOfTheActivationChargesOfNewPurchasedEquipmentIsSummed() throws Exception {
        PaymentDetailAffiliate payment = run("", "");
        assertEquals(155000.0, payment.getEQUIPMENT_AMT(), 0);
        assertEquals(29450.0, payment.getEQUIPMENT_TAX(), 0);
        assertEquals("WLSM", payment.getLINE_OF_BUSINESS());
        // a rented handset: neither it nor the SIM after it is sent in full
        payment = run("<string>PUR</string>", "<string>RE</string>");
        assertEquals(0.0, payment.getEQUIPMENT_AMT(), 0);
    }
}
