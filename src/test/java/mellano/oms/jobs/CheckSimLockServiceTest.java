package mellano.oms.jobs;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import mellano.epi.host.Launcher;
import org.junit.Test;

/** The CIH service that tells whether the handset of an MSISDN is still locked by its commitment, and its make and model. */
public class CheckSimLockServiceTest {

    private static String run(String imei) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/CheckSimLockService.xml")));
        return Launcher.xstream().toXML(Launcher.run("CheckSimLockService",
                input.replace("<iMEIX9>356938035643809<", "<iMEIX9>" + imei + "<")));
    }

    @Test
    public void aHandsetUnderCommitmentIsLockedAndAnotherImeiIsRefused() throws Exception {
        String out = run("356938035643809");
        assertTrue(out, out.contains("<isLockX9>true</isLockX9>") && out.contains("<makeX9>Nokia</makeX9>")
                && out.contains("<modelX9>G42</modelX9>") && out.contains("<isErrorOccurredX9>false<"));
        out = run("356938035643810");
        assertTrue(out, out.contains("<isErrorOccurredX9>true<") && out.contains("<errorMessageX9>IMEINVAL</errorMessageX9>"));
    }
}
