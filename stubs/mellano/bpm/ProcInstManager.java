// Stand-in for the host platform's ProcInstManager; derived from this project's calls.
package mellano.bpm;

public class ProcInstManager {
    public ProcInstTraversal createProcInstTraversal(ProcInst arg0) throws BpmOpFailedException {
        return null;
    }

    public ProcInst getProcInst(Object arg0) {
        return null;
    }
}
