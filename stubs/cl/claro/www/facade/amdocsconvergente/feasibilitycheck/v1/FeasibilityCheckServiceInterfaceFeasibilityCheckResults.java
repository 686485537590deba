// Stand-in for the host platform's FeasibilityCheckServiceInterfaceFeasibilityCheckResults; derived from this project's calls.
package cl.claro.www.facade.amdocsconvergente.feasibilitycheck.v1;

import com.mellano.aif.consumer.OperationResults;

public class FeasibilityCheckServiceInterfaceFeasibilityCheckResults extends OperationResults {
}
