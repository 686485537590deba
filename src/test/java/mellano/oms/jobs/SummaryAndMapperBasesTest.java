/*
 * Runs three builder and mapper jobs on their example inputs and compares compact XStream XML,
 * with all whitespace removed, against expected fragments. Each test then removes or changes one
 * input element and checks that the output follows. run serialises the first element of an
 * Object[] result, while the third test serialises the whole result itself.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** Builder and mapper bases that build their results for the project's overrides to decorate. */
public class SummaryAndMapperBasesTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    private static String run(String job, String input) throws Exception {
        // Removing whitespace also joins date and time, so 2027-01-05 00:00:00.0 UTC is matched as
        // 2027-01-0500:00:00.0UTC.
        return Launcher.xstream().toXML(((Object[]) Launcher.run(job, input))[0]).replaceAll("\\s+", "");
    }

    @Test
    public void theOrderActionSummaryTakesTheGroupLevelPlansAndTheBillCycleEnd() throws Exception {
        String job = "CreateOrderSummaryImpl.createOrderActionSummary";
        String input = example(job);
        String out = run(job, input);
        assertTrue(out, out.contains("<omsMasterId>AP-OAS-1</omsMasterId>") && out.contains("<totalOC>5000.0</totalOC><totalRC>19990.0</totalRC>")
                && out.contains("<billCycleEndDateX1>2027-01-0500:00:00.0UTC</billCycleEndDateX1>"));
        // (?s) lets the pattern span lines, so the whole groupLevelPPs block is removed; totalOC
        // drops from 5000.0 to 0.0 while totalRC stays 19990.0.
        out = run(job, input.replaceAll("(?s)<groupLevelPPs>.*</groupLevelPPs>", ""));
        assertTrue(out, out.contains("<totalOC>0.0</totalOC><totalRC>19990.0</totalRC>") && !out.contains("<totalOC>5000.0</totalOC>"));
    }

    @Test
    public void theChargesChannelIsItsPayersAccountWithTheImmediatePaymentMark() throws Exception {
        String job = "DistributionMapperPHD.createImplementedDistributionChannel";
        String input = example(job);
        String out = run(job, input);
        // The channel is the postpaid channel of billing master 880045, with the immediate-payment
        // mark true.
        assertTrue(out, out.contains("<immediatePaymentDoneX1>true</immediatePaymentDoneX1><distributionChannelID><postpaidChannel><billingMasterId>880045</billingMasterId>")
                && out.contains("<paymentCategory><codeclass=\"string\">POSTPAID</code>"));
        // Both the mark and the billing master change, and both changes show in the output.
        out = run(job, input.replace("<ImmediatePaymentDone>true", "<ImmediatePaymentDone>false").replace("880045", "880046"));
        assertTrue(out, out.contains("<immediatePaymentDoneX1>false</immediatePaymentDoneX1>") && out.contains("<billingMasterId>880046</billingMasterId>"));
    }

    @Test
    public void theNegotiatedProductComesWithItsPricingAndItsInstallationAddress() throws Exception {
        String job = "CihOrderingActivitiesFilterImpl.implNpcSync2ImplementedProduct";
        String input = example(job);
        // Serialises the whole result, not its first element as run does.
        String out = Launcher.xstream().toXML(Launcher.run(job, input)).replaceAll("\\s+", "");
        assertTrue(out, out.contains("<assignedProductID><omsMasterId>AP-NPS-1</omsMasterId>") && out.contains("<totalRC>24990.0</totalRC>")
                && out.contains("<installationAddress><physicalAddressID><sourceId><masterId><masterIdentifier><identifiers><entry><string>id</string><string>ADDR-NPS-1</string>"));
        // Without the installation address id the product is still built, but no
        // installationAddress element appears.
        out = Launcher.xstream().toXML(Launcher.run(job, input.replace("<installationAddressIdVal>ADDR-NPS-1</installationAddressIdVal>", ""))).replaceAll("\\s+", "");
        assertTrue(out, out.contains("<omsMasterId>AP-NPS-1</omsMasterId>") && !out.contains("installationAddress"));
    }
}
