// Stand-in for the host platform's FutureRequestSet; derived from this project's calls.
package mellano.oms.bpaproxy;

public class FutureRequestSet {
    public String getID() {
        return null;
    }

    public void markAsActive() {
    }
}
