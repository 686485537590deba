// Stand-in for the host platform's ProcessorResult; derived from this project's calls.
package mellano.oms.mass;

public class ProcessorResult {
    public ProcessorResult() {
    }

    public void setData(Object arg0) {
    }

    public void setMsg(Object arg0) {
    }

    public void setStatus(boolean arg0) {
    }
}
