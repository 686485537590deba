// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.ProductIfc.getOaType(...); derived from this project's calls.
package mellano.oms.npc;

public class OaType {
    private String code;

    public String getCode() {
        return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
    }

    /** Its display text (decodes.properties), else its code. */
    public String getDecode(Object arg0) {
        return mellano.epi.host.DomainValues.decodeOf(this);
    }
}
