// Stand-in for the host platform's InnerServiceBase; derived from this project's calls.
package mellano.oms.infra;

public class InnerServiceBase {
    public InnerServiceBase() {
    }

    public ErrorCode execute() {
        return executeImpl();
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    public void setCancelExecute(boolean arg0) {
    }

    protected ErrorCode validateInput() {
        return null;
    }
}
