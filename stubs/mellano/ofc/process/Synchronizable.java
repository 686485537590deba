// Stand-in for the host platform's Synchronizable; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.infra.ErrorCode;

public interface Synchronizable {
    default ErrorCode resumeActivity() {
        return null;
    }

    default void setTaskState(Object arg0) {
    }
}
