// Stand-in for the host platform's RegistryFactory; derived from this project's calls.
package mellano.epi.management.services;

import mellano.epi.error.SingletonNotSetException;

public class RegistryFactory {
    public static Registry get() throws SingletonNotSetException {
        return null;
    }
}
