// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApAssociation.getLastVersion(...); derived from this project's calls.
package mellano.oms.apcore;

public class LastVersion {
    public DominantItem getDominantItem() {
        return null;
    }

    public Object getSubordinateIDVal() {
        return null;
    }

    public SubordinateItem getSubordinateItem() {
        return null;
    }
}
