/*
 * Runs the UpdateCVMAlg job on an example input with one text replacement. It collects the CVM
 * requests the run added to the store by comparing the stored FutureRequest list before and after.
 * Each assertion compares those requests' operation input strings, so one test covers the ceased
 * line, the changed number and the mailbox without a customer.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.bpaproxy.FutureRequest;
import org.junit.Test;

/** The CVM update algorithm, from the start: the CVM auto-launch request registered for the phone line's attached mailbox. */
public class UpdateCVMAlgTest {

    /** The operation inputs of the CVM requests that the run registered. */
    private static List<String> run(String from, String to) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/UpdateCVMAlg.xml")));
        // Snapshot taken before the run; requests stored by earlier runs are excluded below with
        // contains, so each call reports only its own new requests.
        List<FutureRequest> before = Store.all(FutureRequest.class);
        Launcher.run("UpdateCVMAlg", input.replace(from, to));
        List<String> sent = new ArrayList<>();
        for (FutureRequest request : Store.<FutureRequest>all(FutureRequest.class))
            if (!before.contains(request) && "CVM".equals(request.getOperationCode())) sent.add(request.getOperationInput());
        return sent;
    }

    @Test
    public void removesACeasedLineFromItsMailboxUpdatesAChangedNumberAndSkipsAMailboxWithoutCustomer() throws Exception {
        // Empty from and to leave the input as it is, and the example's ceased line yields a
        // remove request with no number in it.
        assertEquals(List.of("CUST-CVM-1;AP-CVM-VM;AP-CVM-MB;remove;"), run("", ""));
        assertEquals(List.of("CUST-CVM-1;AP-CVM-VM;AP-CVM-MB;4165550190;update;"),
                run("<finalStatusVal>CE</finalStatusVal>", "<finalStatusVal>AC</finalStatusVal>"));
        // Removing the customer id element yields no CVM request at all.
        assertEquals(List.of(), run("<hostcustomerId>CUST-CVM-1</hostcustomerId>", ""));
    }
}
