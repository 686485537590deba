// Stand-in for the host platform's CreateRendezvousHolder; derived from this project's calls.
package mellano.oms.ocs;

public class CreateRendezvousHolder {
    public CreateRendezvous value;

    public CreateRendezvousHolder(CreateRendezvous arg0) {
        value = arg0;
    }
}
