package mellano.oms.jobs;

import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.oms.cust.osact.foundation.mapping.ConfigItem;
import mellano.oms.infra.IlEntity;

/** Configuration items a test class loads and takes away again (the other tests run without them). */
final class ConfigRows {
    private ConfigRows() {
    }

    static void load(String file, String... names) throws Exception {
        forget(names);
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("RUNSCRIPT FROM '" + file + "'");
        }
    }

    static void forget(String... names) throws Exception {
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            for (String name : names) {
                // the row, then the entity the lookups keep (and a commit would write back)
                s.execute("DELETE FROM X_TBCONFIG_ITEMS WHERE PARAMETER_NAME = '" + name + "'");
                IlEntity item = (IlEntity) ConfigItem.find(name);
                if (item != null) item.remove();
            }
        }
    }
}
