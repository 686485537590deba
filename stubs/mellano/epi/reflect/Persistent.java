// Stand-in for the host platform's Persistent; derived from this project's calls.
package mellano.epi.reflect;

import mellano.oms.infra.domains.BooleanValTP;

public interface Persistent {
    /** The entity's primary key. */
    default Object getPrimaryKey() {
        return mellano.epi.host.Tables.primaryKey(this);
    }

    /** Reads the entity's row again. */
    default void refresh(boolean arg0) {
        mellano.epi.host.Tables.refresh(this);
    }

    default void setIS_FILE_REJECTED(Object arg0) {
    }

    default void setIS_FILE_REJECTED(BooleanValTP.BooleanVal arg0) {
    }
}
