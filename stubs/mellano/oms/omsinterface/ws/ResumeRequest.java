// Stand-in for the host platform's ResumeRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ResumeRequest {
    private mellano.oms.omsinterface.ResumeRequest delegate;

    public mellano.oms.omsinterface.ResumeRequest _getDelegateResumeRequest() {
        return delegate;
    }
}
