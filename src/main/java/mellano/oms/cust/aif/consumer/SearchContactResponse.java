/*
 * Holds the contact objects and contact IDs from a contact search. Each setter copies the given
 * array, so later changes to the caller's array are not seen, and stores an empty array for null.
 * The getters return the stored array itself and give null only before their setter has run.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.osmediation.ContactImpl;

import java.util.Arrays;

public class SearchContactResponse {
    private ContactImpl[] contactRefArr;
    private String[] contactIdArr;

    public ContactImpl[] getContactRefArr() {
        return contactRefArr;
    }

    public void setContactRefArr(ContactImpl[] contactRefArr) {

        if (contactRefArr != null) {
            this.contactRefArr = Arrays.copyOf(contactRefArr, contactRefArr.length);
        } else {
            this.contactRefArr = new ContactImpl[0];
        }

    }

    public String[] getContactIdArr() {
        return contactIdArr;
    }

    public void setContactIdArr(String[] contactIdArr) {

        if (contactIdArr != null) {
            this.contactIdArr = Arrays.copyOf(contactIdArr, contactIdArr.length);
        } else {
            this.contactIdArr = new String[0];
        }

    }
}
