// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.CreateImplementedTree.session; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

public class Session {
    private Object locale;

    public Object getLocale() {
        return locale;
    }

    private String salesChannel;

    public String getsalesChannel() {
        return salesChannel;
    }
}
