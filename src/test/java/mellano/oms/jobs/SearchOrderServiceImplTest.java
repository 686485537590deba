/*
 * Seeds orders from a SQL script, runs the order search on the example input, and checks the
 * orders, order actions and scheduler fields in the result. run takes its arguments as alternating
 * from and to strings and applies them in pairs before the job runs; an odd count throws
 * ArrayIndexOutOfBoundsException on the unpaired last string. field reads declared fields by
 * reflection, so the scheduler values are checked directly on the found order.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.lib.SearchOrderOutput;
import com.mellano.cih.services.order.lib.SearchOrder;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import org.junit.BeforeClass;
import org.junit.Test;

/** The order search enriches each order found for the customer with the scheduler's configured URL and CRM parameter. */
public class SearchOrderServiceImplTest {
    /**
     * Names the job, its example XML and its SQL script.
     */
    private static final String JOB = "SearchOrderServiceImpl";

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/" + JOB + ".sql'");
        }
    }

    private static SearchOrder[] run(String... replacements) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/" + JOB + ".xml")));
        // replacements[i] is replaced by replacements[i + 1]; with no arguments the input is used
        // unchanged.
        for (int i = 0; i < replacements.length; i += 2) input = input.replace(replacements[i], replacements[i + 1]);
        CihStatelessServiceBase service = (CihStatelessServiceBase) Launcher.run(JOB, input);
        return ((SearchOrderOutput) service.getOutput()).getSearchResults();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass gives NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void findsTheCustomersOrdersWithTheSchedulerSettingsAndFailsOnAnUnknownOrder() throws Exception {
        SearchOrder[] found = run();
        assertEquals(1, found.length);
        assertEquals("71001", found[0].getOrderHeader().getOrderID().getOrderID());
        List<String> orderActions = new ArrayList<>();
        // The elements are cast to SearchOrderAction one at a time, and their ids are collected in
        // result order, which the next assertion depends on.
        for (Object oa : found[0].getSearchOrderAction())
            orderActions.add(((com.mellano.cih.services.orderaction.lib.SearchOrderAction) oa).getOrderActionHeader().getOrderActionID().getOrderActionID());
        assertEquals(Arrays.asList("71011", "71012"), orderActions);
        // The three fields are compared as one list, so a mismatch reports all three values
        // together.
        assertEquals(Arrays.asList("http://scheduler.example/agenda", "crm=SO", Boolean.FALSE),
                Arrays.asList(field(found[0], "uRLX9"), field(found[0], "cRMX9"), field(found[0], "isScheduleTechnicianRequireX9")));
        try {
            // Replacing only the customer id switches the search to the second customer.
            run("CUST-SO-1", "CUST-SO-2");
            fail("an order that OMS does not hold fails the search");
        } catch (CihRunTimeException e) {
            // the order 71002 of CUST-SO-2 is not held
        }
    }
}
