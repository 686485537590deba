/*
 * Runs ValidatePortInAffiliate on one example input and serializes its result with whitespace
 * removed, then looks for expected fragments. It also reads the request the porting consumer sent
 * from the last entry of ExtOperationBase.invoked().
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import org.junit.Test;

/** The port-in validation of the porting system: the request built from the input, the answer given with it. */
public class PortingTest {

    @Test
    public void aValidPortInGivesItsDueDateAndPendingDebtAndARejectedOneItsMessage() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ValidatePortInAffiliate.xml")));
        // Removing all whitespace lets fragments such as message4005239[INV-2231,18500] match
        // however the serializer spaces its output.
        String out = Launcher.xstream().toXML(Launcher.run("ValidatePortInAffiliate", input)).replaceAll("\\s", "");
        assertTrue(out, out.contains("<debtValueX11>18500</debtValueX11>") && out.contains("<dueDateX9>05/10/2027</dueDateX9>"));
        assertTrue(out, out.contains("message4005239[INV-2231,18500]") && out.contains("<statusX9>Valid</statusX9>"));
        List<ExtOperationBase<?, ?>> invoked = ExtOperationBase.invoked();
        // The last invoked operation is taken to be this run's request, so this read must come
        // before the next Launcher.run.
        String sent = Launcher.xstream().toXML(invoked.get(invoked.size() - 1).operationInputs).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<mMSISDN>56988776655</mMSISDN><mIdentificationNumber>12345678-9</mIdentificationNumber><mTypeofID>RUT</mTypeofID><mNIP>9911</mNIP>") && sent.contains("<mValidationType>FULL</mValidationType>"));
        // Only the answered status changes, from Valid to Rejected, and the output must then carry
        // 3000018.
        out = Launcher.xstream().toXML(Launcher.run("ValidatePortInAffiliate", input.replace("<mStatus>Valid", "<mStatus>Rejected")));
        assertTrue(out, out.contains("3000018"));
    }

    @Test
    public void aPendingDebtWithDecimalsKeepsThePortInValid() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/ValidatePortInAffiliate.xml")));
        // With the debt given as 18500.50, the decimal text is kept in the message and no errorCN
        // element appears.
        String out = Launcher.xstream().toXML(Launcher.run("ValidatePortInAffiliate", input.replace("<mDebtValue>18500<", "<mDebtValue>18500.50<"))).replaceAll("\\s", "");
        assertTrue(out, out.contains("message4005239[INV-2231,18500.50]") && !out.contains("errorCN"));
    }
}
