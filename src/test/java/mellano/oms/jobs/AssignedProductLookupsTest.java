/*
 * Runs two jobs that read stored assigned products, each on its example and on altered copies.
 * CihChangeServiceClsImpl.validateRequest must accept the Starz channel and refuse HBO with
 * message 3046. OrderActionDiffServicePHD is checked through regular expressions on its serialized
 * answer: the cardinality impact follows the maximum quantity against three set-top boxes, and the
 * configuration impact follows the service type.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** Jobs that read stored assigned products: their components, catalog items, versions and order actions. */
public class AssignedProductLookupsTest {

    private static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    @Test
    public void anICSChangeMayAddAChannelTheProductHasNotYet() throws Exception {
        String input = example("CihChangeServiceClsImpl.validateRequest");
        assertEquals(ErrorCode.successCN, ((Object[]) Launcher.run("CihChangeServiceClsImpl.validateRequest", input))[0]);
        // The HBO request must return errorCN and log message 3046.
        Object[] out = (Object[]) Launcher.run("CihChangeServiceClsImpl.validateRequest", input.replace("<caption>Starz", "<caption>HBO"));
        assertEquals(ErrorCode.errorCN, out[0]);
        assertTrue(String.valueOf(Launcher.messages()).contains("message 3046"));
    }

    @Test
    public void moreSetTopBoxesThanTheRelationAllowsOrAFailedCompatibilityRuleImpactTheOrderAction() throws Exception {
        String input = example("OrderActionDiffServicePHD");
        String out = Launcher.xstream().toXML(Launcher.run("OrderActionDiffServicePHD", input));
        // String.matches must match the whole text, so the pattern starts and ends with .* and
        // (?s) lets it cross lines; the children count belongs to the impacted cardinality entry.
        assertTrue(out, out.matches("(?s).*<mellano.oms.phd.oem.OrderActionDiffCardinalityImpact>\\s*<mPriority>4</mPriority>\\s*<mIsImpacted>true</mIsImpacted>.*<mNoOfChildren>3</mNoOfChildren>.*"));
        // With the maximum raised from 2 to 3, three children no longer impact the order action.
        out = Launcher.xstream().toXML(Launcher.run("OrderActionDiffServicePHD", input.replace("<maximumQuantityVal>2<", "<maximumQuantityVal>3<")));
        assertTrue(out, out.matches("(?s).*<mellano.oms.phd.oem.OrderActionDiffCardinalityImpact>\\s*<mPriority>4</mPriority>\\s*<mIsImpacted>false</mIsImpacted>.*"));
        assertTrue(out, out.matches("(?s).*<mellano.oms.phd.oem.OrderActionDiffConfigurationImpact>\\s*<mPriority>4</mPriority>\\s*<mIsImpacted>false</mIsImpacted>.*"));
        // A DVR service type in place of STB must make the configuration impact true.
        out = Launcher.xstream().toXML(Launcher.run("OrderActionDiffServicePHD", input.replace("<serviceType>STB<", "<serviceType>DVR<")));
        assertTrue(out, out.matches("(?s).*<mellano.oms.phd.oem.OrderActionDiffConfigurationImpact>\\s*<mPriority>4</mPriority>\\s*<mIsImpacted>true</mIsImpacted>.*"));
        assertTrue(String.valueOf(Launcher.messages()).contains("message 98"));
    }
}
