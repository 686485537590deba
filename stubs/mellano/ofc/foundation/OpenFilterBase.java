// Stand-in for the host platform's OpenFilterBase; derived from this project's calls.
package mellano.ofc.foundation;

import mellano.epi.util.ListSet;

public class OpenFilterBase {
    private ListSet attributesValuesList;

    public ListSet getAttributesValuesList() {
        return attributesValuesList;
    }

    private int maxRows;

    public int getMaxRows() {
        return maxRows;
    }

    private java.util.List sortValuesList;

    public java.util.List getSortValuesList() {
        return sortValuesList;
    }
}
