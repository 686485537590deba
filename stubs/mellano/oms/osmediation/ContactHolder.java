// Stand-in for the host platform's ContactHolder; derived from this project's calls.
package mellano.oms.osmediation;

public class ContactHolder {
    public Contact value;

    public ContactHolder() {
    }
}
