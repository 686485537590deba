/*
 * Runs DistributePaymentsAffiliate on its example and checks the load, check and save results in
 * slots 0, 2 and 3 of the returned array, and the form in slot 5. A rerun with 1 installment
 * instead of 12 shows the installment count carried through and the active-account flag turning
 * false.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The payment distribution of a financed handset on a prepaid plan of a postpaid customer. */
public class DistributePaymentsAffiliateTest {

    private static Object[] run(String input) throws Exception {
        // The result is cast to Object[]; any other return type throws ClassCastException.
        return (Object[]) Launcher.run("DistributePaymentsAffiliate", input);
    }

    @Test
    public void theHandsetTakesTheCreditInstallmentsAndMoreThanOneAsksForAnActiveAccount() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/DistributePaymentsAffiliate.xml")));
        Object[] out = run(input);
        assertEquals("load=successCN", out[0]);
        assertEquals("check=successCN", out[2]);
        assertEquals("save=successCN", out[3]);
        String form = Launcher.xstream().toXML(out[5]).replaceAll("\\s+", "");
        assertTrue(form, form.contains("<string>Number_of_Installments</string><string>12</string>")
                && form.contains("<string>mIsActiveAccount</string><boolean>true</boolean>") && form.contains("<string>OA-DP-1</string>"));
        // The replace matches the exact key/value pair text, so only m_numOfInstallments changes
        // from 12 to 1.
        form = Launcher.xstream().toXML(run(input.replace("<string>m_numOfInstallments</string><string>12</string>",
                "<string>m_numOfInstallments</string><string>1</string>"))[5]).replaceAll("\\s+", "");
        assertTrue(form, form.contains("<string>Number_of_Installments</string><string>1</string>")
                && form.contains("<string>mIsActiveAccount</string><boolean>false</boolean>"));
    }
}
