// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.CreateImplementedTree.session; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

public class Session {
    public Object getLocale() {
        return null;
    }

    public String getsalesChannel() {
        return null;
    }
}
