// Stand-in for the host platform's ProcInstTraversal; derived from this project's calls.
package mellano.bpm;

import java.util.Collection;

public class ProcInstTraversal {
    public Collection getAllProcInsts() {
        return null;
    }

    public Collection getAllStepInsts() {
        return null;
    }
}
