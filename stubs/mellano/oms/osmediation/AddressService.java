// Stand-in for the host platform's AddressService; derived from this project's calls.
package mellano.oms.osmediation;

public class AddressService {
    public Address getAdderessById(String arg0) {
        return null;
    }

    public static AddressService getInstance() {
        return null;
    }
}
