// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApAssociation.getSUBORDINATEVal(...); derived from this project's calls.
package mellano.oms.apcore;

public class SUBORDINATEVal {
    private ApItem firstVersion;

    public ApItem getFirstVersion() {
        return firstVersion;
    }
}
