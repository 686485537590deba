// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.Input_getOrder.getContact(...); derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.party.lib.PersonID;

public class ContactResult {
    private PersonID personID;

    public PersonID getPersonID() {
        return personID;
    }
}
