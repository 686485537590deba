// Stand-in for the host platform's ValidationStageTP; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.ArrayList;
import java.util.List;

public class ValidationStageTP {
    public static ValidationStageTP.ValidationStage AfterChargesCreation = new ValidationStageTP.ValidationStage();
    public static ValidationStageTP.ValidationStage COMPLETION = new ValidationStageTP.ValidationStage();
    public static ValidationStageTP.ValidationStage INITIATION = new ValidationStageTP.ValidationStage();
    public static ValidationStageTP.ValidationStage def = new ValidationStageTP.ValidationStage();

    public ValidationStageTP() {
    }

    public static ValidationStageTP.ValidationStage findByCode(Class arg0, String arg1) {
        return mellano.epi.host.DomainValues.byCode(arg0, arg1);
    }

    public static class ValidationStage extends ArrayList implements List {
        public ValidationStageTP.ValidationStage findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
