// Stand-in for the host platform's FutureRequestSet; derived from this project's calls.
package mellano.oms.bpaproxy;

public class FutureRequestSet {
    private String iD;

    public FutureRequestSet() {
    }

    public FutureRequestSet(String id) {
        iD = id;
    }

    public String getID() {
        return iD;
    }

    public void markAsActive() {
    }
}
