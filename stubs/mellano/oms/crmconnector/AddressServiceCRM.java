// Stand-in for the host platform's AddressServiceCRM; derived from this project's calls.
package mellano.oms.crmconnector;

public class AddressServiceCRM {
    public AddressServiceCRM() {
    }
}
