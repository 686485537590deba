// Stand-in for the host platform's PaginationInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class PaginationInfo {
    public PaginationInfo() {
    }

    public int getPageSize() {
        return 0;
    }
}
