// Stand-in for the host platform's FeasibilityCheckServiceInterfaceFeasibilityCheckInputs; derived from this project's calls.
package cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckRequest;

public class FeasibilityCheckServiceInterfaceFeasibilityCheckInputs extends OperationInputs {
    public FeasibilityCheckServiceInterfaceFeasibilityCheckInputs() {
    }

    private FeasibilityCheckRequest mInput;

    public FeasibilityCheckRequest getMInput() {
        return mInput;
    }

    public void setMInput(FeasibilityCheckRequest arg0) {
        mInput = arg0;
    }
}
