// Stand-in for the host platform's ItemCategory; derived from this project's calls.
package mellano.oms.pc;

public class ItemCategory {
    private PcCategory cATEGORY;

    public PcCategory getCATEGORY() {
        return cATEGORY;
    }

    public PcCategory getCATEGORYVal() {
        return cATEGORY;
    }

    private String categoryRelationIdVal;

    public String getCategoryRelationIdVal() {
        return categoryRelationIdVal;
    }
}
