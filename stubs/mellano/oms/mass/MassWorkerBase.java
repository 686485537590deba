// Stand-in for the host platform's MassWorkerBase; derived from this project's calls.
package mellano.oms.mass;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import java.util.List;
import mellano.oms.infra.InnerServiceBase;

/** A mass worker runs as an inner service: execute() runs its executeImpl. */
public class MassWorkerBase extends InnerServiceBase {
    public String failureMessage;
    public String jobID;
    public MassDetails massDetails;
    public MassHeader massHeader;
    public String massRequestID;
    public List<MassRequestLine> massRequestLines;

    public MassWorkerBase() {
    }

    protected void checkValidationFeedbackAndHandle(ValidationFeedback arg0) {
    }

    public void checkValidationFeedbackAndHandle(String arg0) {
    }
}
