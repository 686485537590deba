/*
 * Runs ApVersionImpl.changeItemStatusInConfiguration on its example, each time with one text
 * replacement, and reads the returned array: out[0] the result, out[1] the version, and the third
 * element of the array in out[2] an ErrorCodeHolder with the status. Three inputs are checked in
 * turn: salable, not salable, and not writable in its order action.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import mellano.epi.host.Launcher;
import mellano.oms.cust.apcore.ApVersionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import org.junit.Test;

/** A version's status change in its order action's configuration, as its catalog item's salability allows. */
public class ApVersionStatusChangeTest {

    private static Object[] run(String from, String to) throws Exception {
        String job = "ApVersionImpl.changeItemStatusInConfiguration";
        // Replacing "" with "" leaves the input as it is, which is how the unchanged example is
        // run.
        return (Object[]) Launcher.run(job, new String(Files.readAllBytes(Paths.get("examples/" + job + ".xml"))).replace(from, to));
    }

    private static ErrorCode status(Object[] out) {
        return ((ErrorCodeHolder) ((Object[]) out[2])[2]).value;
    }

    @Test
    public void aSalableItemIsSuspendedAndAnUnsalableOneKeepsItsStatus() throws Exception {
        // The unchanged example is salable: the version goes to SU and records itemStatus as
        // changed.
        Object[] out = run("", "");
        ApVersionImpl version = (ApVersionImpl) out[1];
        assertEquals(Arrays.asList(version, APStatusTP.SU, true, ErrorCode.successCN),
                Arrays.asList(out[0], version.getItemStatusVal(), version.hasChangedAttr("itemStatus"), status(out)));
        // Not salable: the status stays AC, itemStatus is not marked changed, and the call still
        // reports success.
        out = run("<sellableIndVal>true", "<sellableIndVal>false");
        version = (ApVersionImpl) out[1];
        assertEquals(Arrays.asList(version, APStatusTP.AC, false, ErrorCode.successCN),
                Arrays.asList(out[0], version.getItemStatusVal(), version.hasChangedAttr("itemStatus"), status(out)));
        // a version not writable in the order action, given without its assigned product
        out = run("<writable>true", "<writable>false");
        // The result is null and the status errorCN, with message 3009 logged.
        assertEquals(Arrays.asList(null, ErrorCode.errorCN), Arrays.asList(out[0], status(out)));
        assertTrue(String.valueOf(Launcher.messages()), Launcher.messages().toString().contains("message 3009"));
    }
}
