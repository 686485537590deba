package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import mellano.oms.infra.ErrorCode;
import org.junit.Test;

/** The network refresh service, from the start: one assigned product at a time, which must exist and whose status allows the action; its checks answer with their own messages. */
public class NetworkRefreshServiceTest {

    private static String run(String input) throws Exception {
        return Launcher.xstream().toXML(Launcher.run("NetworkRefreshService", input));
    }

    @Test
    public void oneKnownProductWhoseStatusAllowsTheActionAndAnActionTypeIsRequired() throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/NetworkRefreshService.xml")));
        String out = run(input.replace("<string>AP-NR-4401</string>", "<string>AP-NR-4401</string><string>AP-NR-4402</string>"));
        assertTrue(out, out.contains("<messageID class=\"string\">3000068</messageID>"));
        out = run(input.replace("<string>AP-NR-4401</string>", "<string>AP-NR-4409</string>"));
        assertTrue(out, out.contains("<messageText class=\"string\">message 3000074 [AP-NR-4409]</messageText>"));
        out = run(input);
        assertTrue(out, out.contains("<messageText class=\"string\">message 3000071 [AP-NR-4401]</messageText>"));
        assertTrue(out, out.contains("<valueAsString>" + ErrorCode.errorCN + "</valueAsString>"));
        try {
            run(input.replace("<networkActionTypeX9>RD</networkActionTypeX9>", ""));
            throw new AssertionError("no action type accepted");
        } catch (com.mellano.cih.exception.InvalidUsageException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("NetworkActionType can not be null."));
        }
    }
}
