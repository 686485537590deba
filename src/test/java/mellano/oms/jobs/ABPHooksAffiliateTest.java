/*
 * Runs the billing hook job through the launcher on a stored example input, with its first
 * argument swapped, and checks the dynamic attributes it returns as name=value strings, in order.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.omsinterface.Attribute;
import org.junit.Test;

/** The billing hook overloaded by its first argument (call kind: the overload whose parameter types take the arguments). */
public class ABPHooksAffiliateTest {

    private static final String JOB = "ABPHooksAffiliate._addDynamicAttributeListToCustomerActivity";

    /**
     * Replaces the Deposit placeholder element in the example XML with the given element, so
     * passing the Deposit element itself leaves the input unchanged.
     */
    private static List<String> run(String first) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + JOB + ".xml")))
                .replace("<mellano.oms.omsinterface.Deposit/>", first);
        List<String> attributes = new ArrayList<>();
        for (Object a : (List<?>) Launcher.run(JOB, input))
            attributes.add(((Attribute) a).getname() + "=" + ((Attribute) a).getvalue());
        return attributes;
    }

    @Test
    public void aDepositGetsTheOrderActionsDepositAsOverrideAmount() throws Exception {
        assertEquals("[OVERRIDEAMOUNT=150, OVERRIDEAMOUNTTYPE=FixAmount, IC=Y, ISQ=Y]",
                run("<mellano.oms.omsinterface.Deposit/>").toString());
    }

    @Test
    public void aChargeTakesTheChargeOverload() throws Exception {
        // A charge selects the other overload, which yields only the order id attribute; its value
        // is null for this example input.
        assertEquals("[Order ID=null]", run("<mellano.oms.omsinterface.ChargeInfo/>").toString());
    }
}
