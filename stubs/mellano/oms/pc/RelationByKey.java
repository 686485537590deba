// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.Relation.getRelationByKey(...); derived from this project's calls.
package mellano.oms.pc;

public class RelationByKey {
    private PARENT pARENT;

    public PARENT getPARENT() {
        return pARENT;
    }

    private String parentId;

    public String getparentId() {
        return parentId;
    }

    void setparentId(String arg0) {
        parentId = arg0;
    }
}
