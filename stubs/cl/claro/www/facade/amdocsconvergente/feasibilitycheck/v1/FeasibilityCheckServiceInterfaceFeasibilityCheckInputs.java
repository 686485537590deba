// Stand-in for the host platform's FeasibilityCheckServiceInterfaceFeasibilityCheckInputs; derived from this project's calls.
package cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1;

import com.mellano.aif.consumer.OperationInputs;

public class FeasibilityCheckServiceInterfaceFeasibilityCheckInputs extends OperationInputs {
    public FeasibilityCheckServiceInterfaceFeasibilityCheckInputs() {
    }
}
