// Stand-in for the host platform's Contact; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.List;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ContactTypeTP;
import mellano.oms.infra.domains.LanguageTP;

public class Contact extends IlEntity {
    private String contactIdVal;

    public Contact() {
    }

    public static <T extends Contact> T getContactByContactId(String arg0) {
        return null;
    }

    public String getContactIdVal() {
        return contactIdVal;
    }

    public static List getContactsByIds(List arg0) {
        return null;
    }

    public String getEmailVal() {
        return null;
    }

    public String getFirstNameVal() {
        return null;
    }

    public LanguageTP.Language getLanguageVal() {
        return null;
    }

    public String getLastNameVal() {
        return null;
    }

    public String getMobileNumberVal() {
        return null;
    }

    public String getPhoneNumberVal() {
        return null;
    }

    public ContactTypeTP.ContactType getTypeVal() {
        return null;
    }

    public String getcontactId() {
        return null;
    }

    public String getfirstName() {
        return null;
    }

    public Object getlastName() {
        return null;
    }

    public GetpreferredMethodResult getpreferredMethod() {
        return null;
    }

    public void setContactIdVal(String arg0) {
        contactIdVal = arg0;
    }

    public void setentityState(Object arg0) {
    }

    public Object getmobileNumber() {
        return null;
    }

    public Object getphoneNumber() {
        return null;
    }
}
