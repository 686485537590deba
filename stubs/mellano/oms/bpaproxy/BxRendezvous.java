// Stand-in for the host platform's BxRendezvous; derived from this project's calls.
package mellano.oms.bpaproxy;

public class BxRendezvous {
    public Object getIdVal() {
        return null;
    }
}
