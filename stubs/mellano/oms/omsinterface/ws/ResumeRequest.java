// Stand-in for the host platform's ResumeRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ResumeRequest {
    public Object _getDelegateResumeRequest() {
        return null;
    }
}
