package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The eligibility rule service's weight of a display-offer value, from the start: a hard stop 3, a soft one 1, eligible 0. */
public class EligibilityRuleServicesImplTest {

    private static Object weight(String code) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/EligibilityRuleServicesImpl.getEligibilityIntValue.xml")));
        return Launcher.run("EligibilityRuleServicesImpl.getEligibilityIntValue", input.replace(">DP<", ">" + code + "<"));
    }

    @Test
    public void weighsEachDisplayOfferValue() throws Exception {
        assertEquals(3, weight("DP"));
        assertEquals(3, weight("HS"));
        assertEquals(1, weight("LS"));
        assertEquals(1, weight("NP"));
        assertEquals(0, weight("EA"));
    }
}
