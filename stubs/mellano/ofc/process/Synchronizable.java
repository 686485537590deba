// Stand-in for the host platform's Synchronizable; derived from this project's calls.
package mellano.ofc.process;

import mellano.oms.infra.ErrorCode;

public interface Synchronizable {
    /** The waiting activity resumes. */
    default ErrorCode resumeActivity() {
        return ErrorCode.successCN;
    }

    default void setTaskState(Object arg0) {
    }
}
