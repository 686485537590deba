// Stand-in for the host platform's ItemCategory; derived from this project's calls.
package mellano.oms.pc;

public class ItemCategory {
    public PcCategory getCATEGORY() {
        return null;
    }

    public CATEGORYVal getCATEGORYVal() {
        return null;
    }

    public String getCategoryRelationIdVal() {
        return null;
    }
}
