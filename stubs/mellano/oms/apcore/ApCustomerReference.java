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

    /**
     * A new customer reference of the named class for the customer, in the order action's context; its object (an
     * ApObjCustomerRef) holds it as its version. Status success; a name of no class: errorCN and null.
     */
    public static Object createNewCustomerRef(String arg0, ApItem arg1, MlCustomer arg2, OmOrderAction arg3, ErrorCodeHolder arg4) {
        ApCustomerReference ref;
        try {
            ref = mellano.epi.host.Instances.create(Class.forName(arg0));
        } catch (ClassNotFoundException e) {
            arg4.value = mellano.oms.infra.ErrorCode.errorCN;
            return null;
        }
        ref.customer = arg2;
        ApObjCustomerRef obj = new ApObjCustomerRef();
        mellano.epi.util.ListSet versions = new mellano.epi.util.ListSet();
        versions.add(ref);
        mellano.epi.host.Fields.set(obj, "allVersionsVal", versions);
        mellano.epi.host.Fields.set(ref, "objVal", obj);
        mellano.epi.host.Fields.set(ref, "contextOrderAction", arg3);
        arg4.value = mellano.oms.infra.ErrorCode.successCN;
        return ref;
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
