/*
 * Runs the case-creation bean on the example input and checks that the returned id is a
 * millisecond clock value taken during the run. It then removes the case type levels and expects a
 * RemoteException carrying the mandatory-parameters message.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CRM case-creation simulator bean: a case id from the clock when the mandatory fields are there. */
public class CreateCaseBeanCreateCaseTest {

    @Test
    public void createsACaseAndRefusesOneWithoutCaseTypeLevels() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CreateCaseBean.createCase.xml")));
        long before = System.currentTimeMillis();
        long caseId = Long.parseLong((String) Launcher.run("CreateCaseBean.createCase", input));
        // The id must lie between the clock read before the run and the one read after it; for
        // example before=1000, id=1003, after=1005 passes.
        assertTrue(before <= caseId && caseId <= System.currentTimeMillis());
        try {
            Launcher.run("CreateCaseBean.createCase", input.replaceAll("(?s)<caseTypeLevels>.*</caseTypeLevels>", ""));
            fail("created a case without case type levels");
        } catch (RemoteException e) {
            assertEquals("Mandatory Parameters are missing.", e.getMessage());
        }
    }
}
