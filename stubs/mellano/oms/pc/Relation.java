// Stand-in for the host platform's Relation; derived from this project's calls.
package mellano.oms.pc;

public class Relation {
    public static int compareBySortOrderAndCaption(Relation arg0, Relation arg1) {
        return 0;
    }

    public Object getAssociationTypeVal() {
        return null;
    }

    public PcCatalogItem getCHILD() {
        return null;
    }

    public PcCatalogItem getCHILDVal() {
        return null;
    }

    public int getDefaultQuantityVal() {
        return 0;
    }

    public boolean getInParentsOAscopeVal() {
        return false;
    }

    public boolean getIsBulkVal() {
        return false;
    }

    public Object getIsDeletedVal() {
        return null;
    }

    public Object getIsMandatoryVal() {
        return null;
    }

    public int getMaximumQuantityVal() {
        return 0;
    }

    public int getMinimumQuantityVal() {
        return 0;
    }

    public ProductOfferDefinition getPARENT() {
        return null;
    }

    public ProductOfferDefinition getPARENTVal() {
        return null;
    }

    public static RelationByKey getRelationByKey(String arg0) {
        return null;
    }

    public static Relation getRelationByRidAndVid(String arg0, int arg1) {
        return null;
    }

    public String getRelationIdVal() {
        return null;
    }

    public Object getRoleVal() {
        return null;
    }

    public Object getVersionIdVal() {
        return null;
    }

    public String getchildId() {
        return null;
    }

    public boolean getisEnabledVal() {
        return false;
    }

    public String getparentId() {
        return null;
    }
}
