// Stand-in for the host platform's Step; derived from this project's calls.
package mellano.bpm;

public class Step {
    private boolean submitAllowed;

    public boolean isSubmitAllowed() {
        return submitAllowed;
    }
}
