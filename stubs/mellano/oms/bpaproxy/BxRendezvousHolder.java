// Stand-in for the host platform's BxRendezvousHolder; derived from this project's calls.
package mellano.oms.bpaproxy;

public class BxRendezvousHolder {
    public BxRendezvous value;

    public BxRendezvousHolder(BxRendezvous arg0) {
        value = arg0;
    }
}
