// Stand-in for the host platform's BxRendezvous; derived from this project's calls.
package mellano.oms.bpaproxy;

public class BxRendezvous {
    private Object idVal;

    public Object getIdVal() {
        return idVal;
    }
}
