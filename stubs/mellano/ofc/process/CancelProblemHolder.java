// Stand-in for the host platform's CancelProblemHolder; derived from this project's calls.
package mellano.ofc.process;

public class CancelProblemHolder {
    public CancelProblem value;

    public CancelProblemHolder() {
    }
}
