// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApAssociation.getLastVersion(...); derived from this project's calls.
package mellano.oms.apcore;

public class LastVersion {
    private DominantItem dominantItem;

    public DominantItem getDominantItem() {
        return dominantItem;
    }

    private Object subordinateIDVal;

    public Object getSubordinateIDVal() {
        return subordinateIDVal;
    }

    private SubordinateItem subordinateItem;

    public SubordinateItem getSubordinateItem() {
        return subordinateItem;
    }
}
