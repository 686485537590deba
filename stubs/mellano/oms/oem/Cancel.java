// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction.isCancel(...); derived from this project's calls.
package mellano.oms.oem;

public class Cancel {
    private Object code;

    /** Its code: the one it was given, else the code it holds as a domain value (the name of its constant). */
    public Object getCode() {
        return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
    }
}
