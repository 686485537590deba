/*
 * Loads two SQL scripts once for the class, then runs two billing simulator jobs. Their results
 * are flattened into strings for comparison: event groups keyed by billing id, and occurrence
 * numbers keyed by subscriber and offer instance. field reads non-public fields of
 * EventGroupDBDetails by reflection.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import mellano.csm3g.datatypes.CM7CalculatedOfferInfo;
import mellano.csm3g.datatypes.CM7CalculatedSubInfo;
import mellano.csm3g.datatypes.CM7OccurrenceCalculationOutput;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.oms.cust.simulator.l7SubscriberServices.l7SubscriberServicesBean.EventGroupDBDetails;
import org.junit.BeforeClass;
import org.junit.Test;

/** The billing simulators read their rows through the data source the naming context names. */
public class SimulatorDataSourceTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Both scripts run once before any test; the tests only read these rows.
            s.execute("RUNSCRIPT FROM 'examples/l7SubscriberServicesBean.getEGsByParentBillingIDs.sql'");
            s.execute("RUNSCRIPT FROM 'examples/GetOcurrenceNumSimulatorBean.l7GetOccurrenceNum.sql'");
        }
    }

    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file)));
    }

    @Test
    public void eventGroupsOfTheAssignedItemsPerBillingId() throws Exception {
        Map<?, ?> out = (Map<?, ?>) Launcher.run("l7SubscriberServicesBean.getEGsByParentBillingIDs",
                read("examples/l7SubscriberServicesBean.getEGsByParentBillingIDs.xml"));
        // The TreeMap orders the billing ids so the printed map is stable; its keys must be
        // mutually comparable.
        Map<Object, List<String>> groups = new TreeMap<>();
        for (Map.Entry<?, ?> e : out.entrySet()) {
            List<String> ids = new ArrayList<>();
            // Each event group becomes id:paymentCategory:isPrimary, for example
            // EG_VOICE_LOCAL:UC:true.
            for (Object d : (List<?>) e.getValue()) ids.add(field(d, "id") + ":" + field(d, "paymentCategory") + ":" + field(d, "isPrimary"));
            // Sorting in natural order removes any dependence on the order the job returned.
            ids.sort(null);
            groups.put(e.getKey(), ids);
        }
        assertEquals("{7100=[EG_DATA_ROAM:RC:false, EG_VOICE_LOCAL:UC:true], 7200=[EG_DATA_ROAM:RC:false]}", groups.toString());
    }

    @Test
    public void storedOccurrenceNumberOfTheLatestVersionElseACounter() throws Exception {
        CM7OccurrenceCalculationOutput out = (CM7OccurrenceCalculationOutput) Launcher.run("GetOcurrenceNumSimulatorBean.l7GetOccurrenceNum",
                read("examples/GetOcurrenceNumSimulatorBean.l7GetOccurrenceNum.xml"));
        List<String> numbers = new ArrayList<>();
        // The list keeps the output's own order without sorting, so the expected list also fixes
        // the job's ordering.
        for (CM7CalculatedSubInfo sub : out.getCalculatedSubInfo())
            for (CM7CalculatedOfferInfo offer : sub.getCalculatedOfferInfo())
                numbers.add(sub.getSubscrNumber() + "/" + offer.getOfferInstanceId() + "=" + offer.getOccurrenceNo());
        assertEquals(List.of("550101/8101=4", "550101/8103=1", "550102/8102=7"), numbers);
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = EventGroupDBDetails.class.getDeclaredField(name);
        // Access is forced because the field is not public; an unknown field name throws
        // NoSuchFieldException.
        f.setAccessible(true);
        return f.get(o);
    }
}
