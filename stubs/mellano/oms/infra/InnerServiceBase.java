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

    private boolean cancelExecute;

    public void setCancelExecute(boolean arg0) {
        cancelExecute = arg0;
    }

    protected ErrorCode validateInput() {
        return null;
    }
}
