// Stand-in for the host platform's CRCustomerActivitiesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import mellano.gen3g.exceptions.InvalidDataException;

public class CRCustomerActivitiesInfo {
    public void checkData() throws InvalidDataException {
    }
}
