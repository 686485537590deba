// Stand-in for the host platform's ResumeResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ResumeResponse {
    private final Object delegate;

    public ResumeResponse(mellano.oms.omsinterface.ResumeResponse arg0) {
        delegate = arg0;
    }
}
