/*
 * Loads rows by SQL script, runs SubmitOrderActivityImpl, then inspects the external operations
 * ExtOperationBase.invoked() recorded during that run. From these it picks the CRMCloseCase calls
 * and records the case and address each one closed.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.aif.consumer.CRMCloseCase;
import org.junit.Test;

/** The submit-order form: a cancelled move provide closes the open CRM cases of its order (X_TBCRM_CASE, by the order's id). */
public class SubmitOrderActivityImplTest {

    @Test
    public void aCancelledMoveProvideClosesItsOrdersOpenCase() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/SubmitOrderActivityImpl.sql'");
        }
        // Marks where this run's operations begin, so only those recorded afterwards are examined.
        int before = ExtOperationBase.invoked().size();
        Object[] result = (Object[]) Launcher.run("SubmitOrderActivityImpl", new String(Files.readAllBytes(Paths.get("examples/SubmitOrderActivityImpl.xml"))));
        // Elements 0, 2 and 3 hold the load, check and save outcomes; element 1 is not checked.
        assertEquals(Arrays.asList("load=successCN", "check=successCN", "save=successCN"), Arrays.asList(result[0], result[2], result[3]));
        List<String> closed = new ArrayList<>();
        for (ExtOperationBase<?, ?> sent : ExtOperationBase.invoked().subList(before, ExtOperationBase.invoked().size()))
            if (sent instanceof CRMCloseCase) closed.add(((CRMCloseCase) sent).getCrmCase().getCaseIDVal() + " " + ((CRMCloseCase) sent).getCrmCase().getAddressIdVal());
        // Exactly one case is closed.
        assertEquals(Arrays.asList("CASE-SOA-1 ADDR-SOA-1"), closed);
    }
}
