// Stand-in for the host platform's OmOaContact; derived from this project's calls.
package mellano.oms.osorder;

public class OmOaContact {
    public OmOaContact() {
    }
}
