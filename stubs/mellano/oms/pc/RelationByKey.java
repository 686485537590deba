// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.Relation.getRelationByKey(...); derived from this project's calls.
package mellano.oms.pc;

public class RelationByKey {
    public PARENT getPARENT() {
        return null;
    }

    public String getparentId() {
        return null;
    }
}
