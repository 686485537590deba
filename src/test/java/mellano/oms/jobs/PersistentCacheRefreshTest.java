/*
 * Loads configuration items into the host's cache, then changes one row underneath it and runs the
 * refresh task. The test checks that the cached item took the new value. It also checks that the
 * log holds exactly two entries: one with the count of refreshed objects and one for a class that
 * is not found.
 */
package mellano.oms.jobs;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import mellano.epi.host.Cache;
import mellano.epi.host.Db;
import mellano.epi.host.Launcher;
import mellano.epi.host.Store;
import mellano.oms.cust.osact.foundation.mapping.ConfigItem;
import mellano.oms.cust.utils.cacheRefresh.PersistentRefreshLog;
import org.junit.Test;

/** The cache refresh task: the refresh requests written since it started (named query poCacheRefresh) reread the cached entities they name, each logged for this node. */
public class PersistentCacheRefreshTest {

    @Test
    public void theRequestedCachedObjectsAreRefreshedAndAnUnknownClassIsLogged() throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM 'examples/GetConfigItemsServiceAffiliate.sql'");
            s.execute("RUNSCRIPT FROM 'examples/PersistentCacheRefresh.sql'");
        }
        // The configuration items were loaded into the host's object cache (as the project's caches load them).
        Cache.load(ConfigItem.class, null);
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("UPDATE X_TBCONFIG_ITEMS SET PARAMETER_VALUE = '0' WHERE PARAMETER_NAME = 'OnOffFlag_CR744'");
        }
        // The task takes an empty map as input.
        Launcher.run("PersistentCacheRefresh", "<map/>");
        assertEquals("0", Store.<ConfigItem>first(ConfigItem.class, "OnOffFlag_CR744", "getObjName").getm_configItemValue());
        List<String> logs = new ArrayList<>();
        for (PersistentRefreshLog log : Store.<PersistentRefreshLog>all(PersistentRefreshLog.class)) logs.add(log.getLogs());
        // Sorted, so the comparison does not depend on the order in which the logs were stored.
        logs.sort(null);
        int all, matching;
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            // Both counts come from the table itself, so the expected message follows whatever the
            // scripts inserted. Only names starting with OnOffFlag are counted as refreshed.
            ResultSet rs = s.executeQuery("SELECT COUNT(*), SUM(CASE WHEN PARAMETER_NAME LIKE 'OnOffFlag%' THEN 1 ELSE 0 END) FROM X_TBCONFIG_ITEMS");
            rs.next();
            all = rs.getInt(1);
            matching = rs.getInt(2);
        }
        assertEquals(List.of(matching + " out of " + all + " objects of mellano.oms.cust.osact.foundation.mapping.ConfigItem are refreshed",
                "Class mellano.oms.cust.NoSuchEntity not found. "), logs);
    }
}
