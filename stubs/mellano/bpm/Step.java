// Stand-in for the host platform's Step; derived from this project's calls.
package mellano.bpm;

public class Step {
    public boolean isSubmitAllowed() {
        return false;
    }
}
