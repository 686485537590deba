// Stand-in for the host platform's BusinessObject; derived from this project's calls.
package mellano.epi.reflect;

import mellano.oms.infra.domains.BooleanValTP;

public interface BusinessObject {
    default void setError(Object arg0) {
    }

    default void setError(BooleanValTP.BooleanVal arg0) {
    }
}
