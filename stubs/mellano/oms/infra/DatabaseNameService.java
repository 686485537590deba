// Stand-in for the host platform's DatabaseNameService; derived from this project's calls.
package mellano.oms.infra;

public class DatabaseNameService {
    public static DatabaseNameService find(String arg0) {
        return null;
    }

    private String nextId;

    public String getNextId() {
        return nextId;
    }
}
