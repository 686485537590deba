// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.CancelOrderUnitParameters.problem; derived from this project's calls.
package mellano.oms.ocs;

public class Problem {
    public mellano.ofc.process.CancelProblem value;
}
