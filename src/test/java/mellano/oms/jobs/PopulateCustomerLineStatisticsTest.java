/*
 * Runs the PopulateCustomerLineStatistics and RetrieveLineStatisticsService jobs through Launcher
 * on rows loaded once from an SQL script, then checks the statistics each one builds. Both tests
 * read the same rows, so the class-level script has to run before either test. The gamas helper
 * turns each gama's counts into one string, so both jobs' results compare against the same
 * expected text.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.aif.consumer.CustomerLineStatistics;
import mellano.oms.cust.aif.consumer.DisactivationInfo;
import mellano.oms.cust.aif.consumer.DisactiveProductsInfo;
import mellano.oms.cust.aif.consumer.GamaStatistics;
import mellano.oms.cust.api.services.PopulateCustomerLineStatistics;
import mellano.oms.cust.cih.services.orderingactivities.RetrieveLineStatisticsService;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inner service that gathers a customer's line statistics (its lines per gama from the named query
 * GamaStatisticsByCustomerId over X_ACC_LINES_PER_GAMA, its ceased and suspended lines from TBAP_ITEM), and the CIH
 * service that returns them.
 */
public class PopulateCustomerLineStatisticsTest {

    @BeforeClass
    public static void rows() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Runs the statements of the SQL file on this connection before any test. The
            // try-with-resources then closes the statement and the connection.
            s.execute("RUNSCRIPT FROM 'examples/PopulateCustomerLineStatistics.sql'");
        }
    }

    @Test
    public void gamaTotalsCeasedWithinSixtyDaysAndSuspendedLinesOfTheCustomer() throws Exception {
        PopulateCustomerLineStatistics out = (PopulateCustomerLineStatistics) Launcher.run("PopulateCustomerLineStatistics",
                new String(Files.readAllBytes(Paths.get("examples/PopulateCustomerLineStatistics.xml"))));
        // Each disactivation line becomes "status:msisdn:reason", for example
        // Ceased:5511000001:PORT_OUT, so the group a line came from stays part of the compared
        // text.
        List<String> lines = new ArrayList<>();
        for (DisactiveProductsInfo group : out.getCustomerLineStatistics().getmOrderActionAndProductsStatistics().getmDisactiveProductsInfo())
            for (DisactivationInfo line : group.getmDisactivationInfo())
                lines.add(group.getmProductStatus() + ":" + line.getmMsisdn() + ":" + line.getmReason());
        // A null comparator sorts in natural String order, so the check does not depend on the
        // order in which groups or lines come back. Ceased entries sort before Suspend ones.
        lines.sort(null);
        assertEquals(List.of("Ceased:5511000001:PORT_OUT", "Ceased:5511000002:NON_PAYMENT", "Suspend:5511000004:LOST_DEVICE",
                "Suspend:5511000005:CUSTOMER_REQUEST"), lines);
        assertEquals("HIGH:3:3:1:POSTPAID=3", gamas(out.getCustomerLineStatistics()));
        // The pending-cease total must be 2, the same as the number of Ceased entries listed
        // above.
        assertEquals(2, out.getTotalPendingCeaseLines());
    }

    @Test
    public void serviceReturnsTheStatisticsAndRequiresTheCustomer() throws Exception {
        RetrieveLineStatisticsService out = (RetrieveLineStatisticsService) Launcher.run("RetrieveLineStatisticsService",
                new String(Files.readAllBytes(Paths.get("examples/RetrieveLineStatisticsService.xml"))));
        // The service holds its statistics in a non-public field, so reflection reads it. Renaming
        // that field makes getDeclaredField throw NoSuchFieldException.
        Field statistics = RetrieveLineStatisticsService.class.getDeclaredField("customerLineStatistics");
        statistics.setAccessible(true);
        assertEquals("HIGH:3:3:1:POSTPAID=3", gamas((CustomerLineStatistics) statistics.get(out)));
        try {
            Launcher.run("RetrieveLineStatisticsService", new String(Files.readAllBytes(Paths.get("examples/RetrieveLineStatisticsService.xml")))
                    .replace("LINESTAT1", ""));
            // AssertionError is an Error, not an Exception, so it is not caught below and fails
            // the test if the run without a customer id returned normally.
            throw new AssertionError("no customer id accepted");
        } catch (Exception e) {
            // String.valueOf turns a null message into "null", so the check fails with that text
            // as its message instead of throwing NullPointerException.
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("1000391"));
        }
    }

    private static String gamas(CustomerLineStatistics statistics) {
        StringBuilder text = new StringBuilder();
        // Only the first plan category of each gama is read, and an empty array throws
        // ArrayIndexOutOfBoundsException. Gamas are appended with no separator between them. With
        // one HIGH gama having 3 active lines, 3 assigned, 1 pending provide and POSTPAID=3, the
        // result is HIGH:3:3:1:POSTPAID=3.
        for (GamaStatistics gama : statistics.getmGamaStatistics())
            text.append(gama.getmGamaType()).append(':').append(gama.getmTotalActiveLines()).append(':').append(gama.getmTotalAssignedLines())
                    .append(':').append(gama.getmTotalPendingProvide()).append(':').append(gama.getmPlanCategoryLines()[0].getmPlanCategory())
                    .append('=').append(gama.getmPlanCategoryLines()[0].getmTotalLines());
        return text.toString();
    }
}
