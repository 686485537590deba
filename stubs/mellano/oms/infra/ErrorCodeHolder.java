// Stand-in for the host platform's ErrorCodeHolder; derived from this project's calls.
package mellano.oms.infra;

public class ErrorCodeHolder {
    public ErrorCode value;

    public ErrorCodeHolder() {
    }

    public ErrorCodeHolder(ErrorCode arg0) {
        value = arg0;
    }

    public ErrorCode getValue() {
        return value;
    }

    public void setValue(ErrorCode arg0) {
        value = arg0;
    }
}
