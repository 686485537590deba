// Stand-in for the host platform's Persistent; derived from this project's calls.
package mellano.epi.reflect;

import mellano.oms.infra.domains.BooleanValTP;

public interface Persistent {
    default Object getPrimaryKey() {
        return null;
    }

    default void refresh(boolean arg0) {
    }

    default void setIS_FILE_REJECTED(Object arg0) {
    }

    default void setIS_FILE_REJECTED(BooleanValTP.BooleanVal arg0) {
    }
}
