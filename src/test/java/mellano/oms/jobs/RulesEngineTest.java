/*
 * Runs two rule-checking jobs on example XML inputs from the examples directory, first unchanged
 * and then with one fragment removed or swapped by plain text substitution, and compares the rule
 * messages each run fires. example loads the input by job name. fired turns every returned
 * RuleMessage into an "id item" string, so a whole result compares as one list string such as
 * "[7101 MODEM-CO]".
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.cust.apcore.rule_services.rules.CheckRulesForProduct;
import mellano.oms.phd.npc.CheckRulesForComponents;
import mellano.oms.omsinterface.RuleMessage;
import org.junit.Test;

/** The jobs that run the catalog's rules of their run through the host's rules engine. */
public class RulesEngineTest {

    /**
     * Reads examples/<job>.xml and decodes it with the platform default charset; a missing file
     * makes Files.readAllBytes throw NoSuchFileException.
     */
    static String example(String job) throws Exception {
        return new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml")));
    }

    /** The id of each rule message and the catalog item it is about. */
    static List<String> fired(List<?> messages) {
        // Each element is cast to RuleMessage, so a list holding any other type fails with
        // ClassCastException; an empty list yields "[]" through toString.
        List<String> fired = new ArrayList<>();
        for (Object message : messages)
            fired.add(((RuleMessage) message).getMessageID() + " " + ((RuleMessage) message).getCatalogItemID());
        return fired;
    }

    @Test
    public void aProductsComponentsBreakingTheirRulesGiveTheRulesMessages() throws Exception {
        String input = example("CheckRulesForProduct");
        assertEquals("[]", fired(((CheckRulesForProduct) Launcher.run("CheckRulesForProduct", input)).getRulesResult().getRuleMessage()).toString());
        // The removed entry must match the example file character for character; otherwise replace
        // changes nothing and the expected 7101 message never appears.
        String noMac = input.replace("<entry><string>MAC_Address</string><string>00:1A:2B:3C:4D:5E</string></entry>", "");
        assertEquals("[7101 MODEM-CO]", fired(((CheckRulesForProduct) Launcher.run("CheckRulesForProduct", noMac)).getRulesResult().getRuleMessage()).toString());
        String noModem = input.replace("<serviceType>EQIP</serviceType>", "<serviceType>STB</serviceType>");
        assertEquals("[7102 HSI-CO]", fired(((CheckRulesForProduct) Launcher.run("CheckRulesForProduct", noModem)).getRulesResult().getRuleMessage()).toString());
    }

    @Test
    public void aComponentNodeAndTheNodesBelowItBreakingTheirRulesGiveTheRulesMessages() throws Exception {
        String input = example("CheckRulesForComponents");
        assertEquals("[]", fired(((CheckRulesForComponents) Launcher.run("CheckRulesForComponents", input)).getResult().getRuleMessage()).toString());
        String noMac = input.replace("<selectedValue>00:1A:2B:3C:4D:5F</selectedValue>", "");
        assertEquals("[7101 MODEM-CRC-CO]", fired(((CheckRulesForComponents) Launcher.run("CheckRulesForComponents", noMac)).getResult().getRuleMessage()).toString());
        // no item types to check: the service does not run
        String noTypes = input.replaceAll("(?s)<itemTypes>.*</itemTypes>", "");
        // The preceding replaceAll uses (?s) so that . spans line breaks, and its greedy .* cuts
        // from the first <itemTypes> to the last </itemTypes>; here the result object itself must
        // be null, not an empty message list.
        assertEquals(null, ((CheckRulesForComponents) Launcher.run("CheckRulesForComponents", noTypes)).getResult());
    }
}
