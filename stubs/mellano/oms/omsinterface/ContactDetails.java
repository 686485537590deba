// Stand-in for the host platform's ContactDetails; derived from this project's calls.
package mellano.oms.omsinterface;

public class ContactDetails {
    private String contactId;
    private String contactName;

    public ContactDetails() {
    }

    public String getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactId(String arg0) {
        contactId = arg0;
    }

    public void setContactName(String arg0) {
        contactName = arg0;
    }
}
