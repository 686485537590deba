// Stand-in for the host platform's AddressService; derived from this project's calls.
package mellano.oms.osmediation;

public class AddressService {
    /** The address of that id among the host's stored entities, or null. */
    public Address getAdderessById(String arg0) {
        return mellano.epi.host.Instances.find(Address.class, arg0);
    }

    public static AddressService getInstance() {
        return mellano.epi.host.Instances.single(AddressService.class);
    }
}
