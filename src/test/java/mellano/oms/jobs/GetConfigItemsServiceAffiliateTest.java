/*
 * Clears X_TBCONFIG_ITEMS and loads the example rows once. Each case then runs the service with
 * the example's parameter name replaced and compares sorted name=value:type strings, so the order
 * in which the service returns rows does not matter.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import com.mellano.affiliate.cih.services.orderingactivities.lib.ConfigItemsType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.GetConfigItemsOutput;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The CIH service that reads configuration items from X_TBCONFIG_ITEMS, from the start, on rows in the database. */
public class GetConfigItemsServiceAffiliateTest {

    @BeforeClass
    public static void load() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Deleting first leaves only the script's rows, so the exact lists and the count of 3
            // hold whatever other tests inserted.
            s.execute("DELETE FROM X_TBCONFIG_ITEMS");
            s.execute("RUNSCRIPT FROM 'examples/GetConfigItemsServiceAffiliate.sql'");
        }
    }

    private static List<String> run(String parameterName) throws Exception {
        String input = new String(Files.readAllBytes(Paths.get("examples/GetConfigItemsServiceAffiliate.xml")))
                .replace("OnOffFlag", parameterName);
        GetConfigItemsOutput out = (GetConfigItemsOutput) Launcher.run("GetConfigItemsServiceAffiliate", input);
        List<String> items = new ArrayList<>();
        for (ConfigItemsType item : out.getConfigItemsX11())
            items.add(item.getParameterNameX11() + "=" + item.getParameterValueX11() + ":" + item.getParameterTypeX11());
        // sort(null) uses natural String order; for example, OnOffFlag_CR744 sorts before
        // OnOffFlag_HLR.
        items.sort(null);
        return items;
    }

    @Test
    public void itemsWhoseNameContainsTheInput() throws Exception {
        assertEquals(List.of("OnOffFlag_CR744=1:FLAG", "OnOffFlag_HLR=0:FLAG"), run("OnOffFlag"));
        assertEquals(List.of("MaximumReplaceOfferPerDay=3:NUMBER"), run("ReplaceOffer"));
        assertEquals(List.of(), run("NoSuchItem"));
    }

    @Test
    public void withoutANameEveryItemIsReturned() throws Exception {
        // An empty name returns all three rows: the two OnOffFlag items and the ReplaceOffer one.
        assertEquals(3, run("").size());
    }
}
