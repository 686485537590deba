// Stand-in for the host platform's OpenFilterBase; derived from this project's calls.
package mellano.ofc.foundation;

import mellano.epi.util.ListSet;

public class OpenFilterBase {
    public ListSet getAttributesValuesList() {
        return null;
    }

    public int getMaxRows() {
        return 0;
    }

    public SortValuesList getSortValuesList() {
        return null;
    }
}
