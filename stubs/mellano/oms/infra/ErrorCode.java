// Stand-in for the host platform's ErrorCode; derived from this project's calls.
package mellano.oms.infra;

import java.io.Serializable;

public class ErrorCode implements Serializable {
    public Object FIELD_NOT_FOUND;
    public Object FORMAT_ERROR;
    public Object MANDATORY_MISSING;
    public Object NOT_ASSIGNABLE;
    public Object REQUEST_TYPE_UNKNOWN;
    public static ErrorCode commitWithoutCompleteCN;
    public static ErrorCode confirmationCN;
    public static ErrorCode errorCN;
    public static ErrorCode fatalCN;
    public static ErrorCode informationalCN;
    public static ErrorCode successCN;
    public int value;
    public static ErrorCode warningCN;

    public static ErrorCode computeMostSevereSeverity(ErrorCode arg0, ErrorCode arg1) {
        return null;
    }

    public int getValue() {
        return 0;
    }

    public static ErrorCode valueOf(int arg0) {
        return null;
    }
}
