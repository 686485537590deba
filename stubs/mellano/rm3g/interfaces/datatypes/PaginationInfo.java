// Stand-in for the host platform's PaginationInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class PaginationInfo {
    public PaginationInfo() {
    }

    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }
}
