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

    /** The stored contact of that id. */
    public static <T extends Contact> T getContactByContactId(String arg0) {
        return mellano.epi.host.Store.first(Contact.class, arg0, "getContactIdVal");
    }

    public String getContactIdVal() {
        return contactIdVal;
    }

    /** The stored contacts of those ids. */
    public static List getContactsByIds(List arg0) {
        List<Object> found = new java.util.ArrayList<>();
        // Ids are looked up one at a time and the matches are appended in id order, so a repeated
        // id adds its matches again; a null list throws.
        for (Object id : arg0) found.addAll(mellano.epi.host.Store.where(Contact.class, id, "getContactIdVal"));
        return found;
    }

    private String emailVal;

    public String getEmailVal() {
        return emailVal;
    }

    private String firstNameVal;

    public String getFirstNameVal() {
        return firstNameVal;
    }

    private LanguageTP.Language languageVal;

    public LanguageTP.Language getLanguageVal() {
        return languageVal;
    }

    private String lastNameVal;

    public String getLastNameVal() {
        return lastNameVal;
    }

    private String mobileNumberVal;

    public String getMobileNumberVal() {
        return mobileNumberVal;
    }

    private String phoneNumberVal;

    public String getPhoneNumberVal() {
        return phoneNumberVal;
    }

    private ContactTypeTP.ContactType typeVal;

    public ContactTypeTP.ContactType getTypeVal() {
        return typeVal;
    }

    public String getcontactId() {
        return contactIdVal;
    }

    public String getfirstName() {
        return firstNameVal;
    }

    public Object getlastName() {
        return lastNameVal;
    }

    private GetpreferredMethodResult preferredMethod;

    public GetpreferredMethodResult getpreferredMethod() {
        return preferredMethod;
    }

    public void setContactIdVal(String arg0) {
        contactIdVal = arg0;
    }

    private Object entityState;

    public void setentityState(Object arg0) {
        entityState = arg0;
    }

    public Object getmobileNumber() {
        return mobileNumberVal;
    }

    public Object getphoneNumber() {
        return phoneNumberVal;
    }
}
