package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.ordering.rules.CrossDiscountRulesItemIfc;
import com.mellano.ordering.rules.ControlledByDiscountRule;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import mellano.epi.host.Launcher;
import org.junit.Test;

/**
 * The cross-product discounts the rules ordered, placed on the product on the object the host set up:
 * each price plan where the catalog relates it, an earlier one of the same rule made active again.
 */
public class UpdateDiscountByRuleResultsImplTest {

    static CrossDiscountRulesItemIfc run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/UpdateDiscountByRuleResultsImpl.addPricePlans.xml")));
        Object[] out = (Object[]) Launcher.run("UpdateDiscountByRuleResultsImpl.addPricePlans", input.replace(from, to));
        return (CrossDiscountRulesItemIfc) ((Object[]) out[2])[0];
    }

    /** The price plans under the item and its components: catalog id, rule id, status. */
    static Set<String> discounts(CrossDiscountRulesItemIfc item, Set<String> found) {
        for (Object sub : item.getSubItems())
            if (sub instanceof ControlledByDiscountRule)
                found.add(((ControlledByDiscountRule) sub).getCatalogItem().getCIdVal() + " " + ((ControlledByDiscountRule) sub).getCrossProductRuleID() + " " + ((ControlledByDiscountRule) sub).getStatus());
            else discounts((CrossDiscountRulesItemIfc) sub, found);
        return found;
    }

    @Test
    public void eachDiscountIsPlacedWhereTheCatalogRelatesItAndAnEarlierOneOfTheSameRuleIsReactivated() throws Exception {
        assertEquals("[PP-LOYAL-3 RULE-LOYAL AC, PP-MULTI-5 RULE-MULTI AC, PP-TV-DISC RULE-TV AC]", discounts(run("", ""), new TreeSet<>()).toString());
        assertEquals("[PP-LOYAL-3 RULE-LOYAL CE, PP-LOYAL-3 RULE-LOYAL-2 AC, PP-MULTI-5 RULE-MULTI AC, PP-TV-DISC RULE-TV AC]",
                discounts(run("<string>RULE-LOYAL</string>", "<string>RULE-LOYAL-2</string>"), new TreeSet<>()).toString());
    }
}
