// Stand-in for the host platform's ProcInstTraversal; derived from this project's calls.
package mellano.bpm;

import java.util.Collection;

public class ProcInstTraversal {
    private Collection allProcInsts;

    public Collection getAllProcInsts() {
        return allProcInsts;
    }

    private Collection allStepInsts;

    public Collection getAllStepInsts() {
        return allStepInsts;
    }
}
