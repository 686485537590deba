/*
 * Runs GetPlanAndEquipCommitmentDetailsService on an example request and checks the seniority,
 * currency, commitment start and quoted penalty in its XStream output. The expected seniority is
 * computed from today, so the test holds on any day. A second run renames the commitment caption,
 * which drops the plan commitment but keeps the seniority. A third run with an unknown master id
 * must fail with message 1000221.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The line's seniority and its plan commitment, from its versions and its commitment component, its penalty quoted for a simulated cease. */
public class GetPlanAndEquipCommitmentDetailsServiceTest {

    @Test
    public void theLineCountsItsDaysSinceProvisioningAndItsCommitmentsRemainingDays() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetPlanAndEquipCommitmentDetailsService.xml")));
        String out = Launcher.xstream().toXML(Launcher.run("GetPlanAndEquipCommitmentDetailsService", input));
        // Today is taken in UTC, the zone the output's dates are printed in.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // Counting up to tomorrow includes both the first day and today: on 2025-06-03 this is
        // between(June 1, June 4), which is 3.
        long seniority = ChronoUnit.DAYS.between(LocalDate.of(2025, 6, 1), today.plusDays(1));
        assertTrue(out, out.contains("<seniorityX9>" + seniority + "</seniorityX9>") && out.contains("<currencyX9>CLP</currencyX9>")
                && out.contains("<commitmentStartDateX9>2025-06-01 00:00:00.0 UTC</commitmentStartDateX9>")
                // the one-time charge the billing system quoted for the commitment price plan's removal, not its recurring one
                && out.contains("<penaltyX9>45000.0</penaltyX9>"));
        out = Launcher.xstream().toXML(Launcher.run("GetPlanAndEquipCommitmentDetailsService",
                input.replace("<captionVal>Plan_Commitment</captionVal>", "<captionVal>Roaming</captionVal>")));
        assertTrue(out, out.contains("<seniorityX9>" + seniority + "</seniorityX9>") && !out.contains("planCommitmentInfoX9"));
        try {
            Launcher.run("GetPlanAndEquipCommitmentDetailsService", input.replace("<omsMasterId>AP-PEC-1</omsMasterId>", "<omsMasterId>AP-PEC-9</omsMasterId>"));
            throw new AssertionError("no failure");
        } catch (Exception e) {
            assertEquals("message 1000221 [AP-PEC-9]", e.getMessage());
        }
    }
}
