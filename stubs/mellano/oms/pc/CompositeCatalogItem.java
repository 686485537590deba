// Stand-in for the host platform's CompositeCatalogItem; derived from this project's calls.
package mellano.oms.pc;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.npc.MainItem;

/**
 * Most methods return a fixed false or null; getRelevSubRelByParams ignores its parameters and
 * lists the stored relations whose parent id is this item's cId.
 */
public class CompositeCatalogItem extends MainItem {
    public boolean checkRelationByChargeEvent(ChargeRelation arg0, Object arg1) {
        return false;
    }

    private String cIdVal;

    public String getCIdVal() {
        return cIdVal;
    }

    public String getDynBillPropValueByName(String arg0) {
        return null;
    }

    public ListSet getRelatedItems(Object arg0, Object arg1, Object arg2) {
        return null;
    }

    public Object getRelevSubRelByDate(Relation arg0, Relation arg1, Object arg2, Object arg3, BooleanValTP.BooleanVal arg4) {
        return null;
    }

    /** The catalog's relations (stored) from this item to its sub-items. */
    public ListSet getRelevSubRelByParams(RelationsParameters arg0) {
        ListSet<Relation> relevant = new ListSet<>();
        relevant.addAll(mellano.epi.host.Store.<Relation>where(Relation.class, getCIdVal(), "getparentId"));
        return relevant;
    }

    private ListSet subRelations;

    public ListSet getSubRelations() {
        return subRelations;
    }
}
