// Stand-in for the host platform's ApCustomerReference; derived from this project's calls.
package mellano.oms.apcore;

import mellano.epi.reflect.Attribute;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.MlCustomer;

public class ApCustomerReference extends ApVersion {
    private Contact contact;
    public ApCustomerReference() {
    }

    public static Object createNewCustomerRef(String arg0, ApItem arg1, MlCustomer arg2, OmOrderAction arg3, ErrorCodeHolder arg4) {
        return null;
    }

    public <T extends Contact> T getContact() {
        return (T) (Object) contact;
    }

    public void setContact(Contact arg0) {
        contact = arg0;
    }

    private MlCustomer customer;

    public void setCustomer(MlCustomer arg0) {
        customer = arg0;
    }

    public void setField(Attribute arg0, String arg1) {
    }
}
