// Synthetic stand-in (no named type could be inferred) for results of mellano.ofc.foundation.OpenFilterBase.getSortValuesList(...); derived from this project's calls.
package mellano.ofc.foundation;

public class SortValuesList {
    public int size() {
        return 0;
    }
}
