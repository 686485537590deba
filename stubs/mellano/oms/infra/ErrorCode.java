// Stand-in for the host platform's ErrorCode; derived from this project's calls.
package mellano.oms.infra;

import java.io.Serializable;

public class ErrorCode implements Serializable {
    public Object FIELD_NOT_FOUND;
    public Object FORMAT_ERROR;
    public Object MANDATORY_MISSING;
    public Object NOT_ASSIGNABLE;
    public Object REQUEST_TYPE_UNKNOWN;
    public static final ErrorCode commitWithoutCompleteCN = new ErrorCode(4, "commitWithoutCompleteCN");
    public static final ErrorCode confirmationCN = new ErrorCode(3, "confirmationCN");
    public static final ErrorCode errorCN = new ErrorCode(5, "errorCN");
    public static final ErrorCode fatalCN = new ErrorCode(6, "fatalCN");
    public static final ErrorCode informationalCN = new ErrorCode(1, "informationalCN");
    public static final ErrorCode successCN = new ErrorCode(0, "successCN");
    public int value;
    private String name;

    public ErrorCode() {
    }

    private ErrorCode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String toString() {
        return name != null ? name : String.valueOf(value);
    }
    public static final ErrorCode warningCN = new ErrorCode(2, "warningCN");

    public static ErrorCode computeMostSevereSeverity(ErrorCode arg0, ErrorCode arg1) {
        if (arg0 == null) return arg1;
        return arg1 == null || arg0.value >= arg1.value ? arg0 : arg1;
    }

    public int getValue() {
        return value;
    }

    public static ErrorCode valueOf(int arg0) {
        for (ErrorCode c : new ErrorCode[] {successCN, informationalCN, warningCN, confirmationCN, commitWithoutCompleteCN, errorCN, fatalCN})
            if (c.value == arg0) return c;
        return null;
    }
}
