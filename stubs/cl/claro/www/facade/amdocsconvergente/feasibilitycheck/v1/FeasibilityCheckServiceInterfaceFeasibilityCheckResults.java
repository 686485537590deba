// Stand-in for the host platform's FeasibilityCheckServiceInterfaceFeasibilityCheckResults; derived from this project's calls.
package cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;

public class FeasibilityCheckServiceInterfaceFeasibilityCheckResults extends OperationResults {
    private FeasibilityCheckResponse mOutput;

    public FeasibilityCheckResponse getMOutput() {
        return mOutput;
    }
}
