// Stand-in for the host platform's ErrorCodeHolder; derived from this project's calls.
package mellano.oms.infra;

public class ErrorCodeHolder {
    private ErrorCode _value;
    public ErrorCode value;

    public ErrorCodeHolder() {
    }

    public ErrorCodeHolder(ErrorCode arg0) {
        value = arg0;
    }

    public ErrorCode getValue() {
        return _value;
    }

    public void setValue(ErrorCode arg0) {
        _value = arg0;
    }
}
