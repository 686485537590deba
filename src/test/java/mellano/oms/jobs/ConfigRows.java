package mellano.oms.jobs;

import java.sql.Connection;
import java.sql.Statement;
import mellano.epi.host.Db;
import mellano.epi.host.Store;
import mellano.epi.host.Tables;
import mellano.oms.apcore.OaTransition;
import mellano.oms.cust.osact.foundation.mapping.ConfigItem;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;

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
                IlEntity item = ConfigItem.find(name);
                if (item != null) item.remove();
            }
        }
        // the entities' removal deletes their rows at the next commit: commit it now, not after rows loaded again
        IlSession.endTransaction(true);
    }

    /**
     * The host's order action state transitions of the file (none when null) instead of those there were: the
     * transitions read so far are kept by status and action (a row read again would get the one kept), so they go too.
     */
    static void transitions(String file) throws Exception {
        for (Object transition : Store.all(OaTransition.class)) Tables.removed(transition);
        IlSession.endTransaction(true);
        try (Connection c = Db.connect(); Statement s = c.createStatement()) {
            s.execute("DELETE FROM TBOA_STATE_TRANSITION");
            if (file != null) s.execute("RUNSCRIPT FROM '" + file + "'");
        }
    }
}
