// Stand-in for the host platform's ProcessorResult; derived from this project's calls.
package mellano.oms.mass;

public class ProcessorResult {
    public ProcessorResult() {
    }

    private Object data;

    public void setData(Object arg0) {
        data = arg0;
    }

    private Object msg;

    public void setMsg(Object arg0) {
        msg = arg0;
    }

    private boolean status;

    public void setStatus(boolean arg0) {
        status = arg0;
    }
}
