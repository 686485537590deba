package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The credit to the account: set from the order action (setData), the project's value map fills the positional arguments. */
public class CreateCreditConsumerTest {

    @Test
    public void theCreditGoesToTheOrderActionsAccountAndMainPayer() throws Exception {
        Object consumer = Launcher.run("CreateCreditConsumer", new String(Files.readAllBytes(Paths.get("examples/CreateCreditConsumer.xml"))));
        String sent = Launcher.xstream().toXML(consumer).replaceAll("\\s", "");
        assertTrue(sent, sent.contains("<arg0><accountIdclass=\"long\">7700123</accountId></arg0><arg2><billingArrangementId>5501</billingArrangementId></arg2>"
                + "<arg3><amount>12.5</amount><creditReason>PADSCT</creditReason><creditTypeOption>auto</creditTypeOption></arg3>"));
    }
}
