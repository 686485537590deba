// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApAssociation.getSUBORDINATEVal(...); derived from this project's calls.
package mellano.oms.apcore;

public class SUBORDINATEVal {
    public ApItem getFirstVersion() {
        return null;
    }
}
