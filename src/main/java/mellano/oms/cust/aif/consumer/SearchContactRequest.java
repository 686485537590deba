/*
 * Holds a contact array; the setter stores a copy and turns null into an empty array, so the field
 * is null only before the first set.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

public class SearchContactRequest {
    private String[] contactArr;

    public String[] getContactArr() {
        return contactArr;
    }

    public void setContactArr(String[] contactArr) {

        if (contactArr != null) {
            this.contactArr = Arrays.copyOf(contactArr, contactArr.length);
        } else {
            this.contactArr = new String[0];
        }

    }
}
