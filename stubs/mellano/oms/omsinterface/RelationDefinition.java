// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.Component.getRelationDefinition(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class RelationDefinition {
    private int defaultQuantityAsInt;

    public int getdefaultQuantityAsInt() {
        return defaultQuantityAsInt;
    }
}
