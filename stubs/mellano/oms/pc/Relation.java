// Stand-in for the host platform's Relation; derived from this project's calls.
package mellano.oms.pc;

public class Relation {
    public static int compareBySortOrderAndCaption(Relation arg0, Relation arg1) {
        return 0;
    }

    private Object associationTypeVal;

    public Object getAssociationTypeVal() {
        return associationTypeVal;
    }

    public PcCatalogItem getCHILD() {
        return cHILDVal;
    }

    private PcCatalogItem cHILDVal;

    /** The relation's child item: the one given, else the catalog's item of its child id. */
    public PcCatalogItem getCHILDVal() {
        if (cHILDVal != null || childId == null) return cHILDVal;
        Object item = PcComponentDefinition.getCatalogItemByKey(childId);
        return item instanceof PcCatalogItem ? (PcCatalogItem) item : null;
    }

    private int defaultQuantityVal;

    public int getDefaultQuantityVal() {
        return defaultQuantityVal;
    }

    private boolean inParentsOAscopeVal;

    public boolean getInParentsOAscopeVal() {
        return inParentsOAscopeVal;
    }

    private boolean isBulkVal;

    public boolean getIsBulkVal() {
        return isBulkVal;
    }

    private Object isDeletedVal;

    public Object getIsDeletedVal() {
        return isDeletedVal;
    }

    private Object isMandatoryVal;

    public Object getIsMandatoryVal() {
        return isMandatoryVal;
    }

    private int maximumQuantityVal;

    public int getMaximumQuantityVal() {
        return maximumQuantityVal;
    }

    private int minimumQuantityVal;

    public int getMinimumQuantityVal() {
        return minimumQuantityVal;
    }

    public ProductOfferDefinition getPARENT() {
        return pARENTVal;
    }

    private ProductOfferDefinition pARENTVal;

    /** The relation's parent item: the one given, else the catalog's item of its parent id. */
    public ProductOfferDefinition getPARENTVal() {
        if (pARENTVal != null || parentId == null) return pARENTVal;
        Object item = PcComponentDefinition.getCatalogItemByKey(parentId);
        return item instanceof ProductOfferDefinition ? (ProductOfferDefinition) item : null;
    }

    /** The catalog relation of that relation id (TBRELATION), with its parent's id; null when there is none. */
    public static RelationByKey getRelationByKey(String arg0) {
        try (java.sql.Connection c = mellano.epi.host.Db.connect();
             java.sql.PreparedStatement s = c.prepareStatement("SELECT PARENT_ID FROM TBRELATION WHERE RELATION_ID = ?")) {
            s.setString(1, arg0);
            try (java.sql.ResultSet rs = s.executeQuery()) {
                if (!rs.next()) return null;
                RelationByKey relation = new RelationByKey();
                relation.setparentId(rs.getString(1));
                return relation;
            }
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored relation of that id and version (a relation given no version is of every version). */
    public static Relation getRelationByRidAndVid(String arg0, int arg1) {
        for (Relation relation : mellano.epi.host.Store.<Relation>where(Relation.class, arg0, "getRelationIdVal"))
            if (relation.versionIdVal == null || String.valueOf(arg1).equals(String.valueOf(relation.versionIdVal))) return relation;
        return null;
    }

    private String relationIdVal;

    public String getRelationIdVal() {
        return relationIdVal;
    }

    private PcCatalogItem rOOT_ITEMVal;

    public PcCatalogItem getROOT_ITEMVal() {
        return rOOT_ITEMVal;
    }

    private Object objName;

    public Object getObjName() {
        return objName;
    }

    private Object rootId;

    public Object getrootId() {
        return rootId;
    }

    private Object roleVal;

    public Object getRoleVal() {
        return roleVal;
    }

    private Object versionIdVal;

    public Object getVersionIdVal() {
        return versionIdVal;
    }

    private String childId;

    /** The id of the relation's child item: the one given, else its item's. */
    public String getchildId() {
        return childId != null || cHILDVal == null ? childId : cHILDVal.getCIdVal();
    }

    private boolean isEnabledVal;

    public boolean getisEnabledVal() {
        return isEnabledVal;
    }

    private String parentId;

    /** The id of the relation's parent item: the one given, else its item's. */
    public String getparentId() {
        return parentId != null || pARENTVal == null ? parentId : pARENTVal.getCIdVal();
    }
}
