/*
 * Holds an array of Contact objects. The constructor and setter store a shallow copy of the given
 * array, or an empty array for null, so the field is never null.
 */
package mellano.oms.phd.crmconnector.clfyconnector;

import com.mellano.cih.services.contact.lib.Contact;

import java.util.Arrays;

public class ContactHolder
{
    protected Contact[] contact;

    public ContactHolder(Contact[] c){
        if (c == null) {
            contact = new Contact[0];
        }else{
            contact = Arrays.copyOf(c, c.length);
        }

    }

   public Contact[] getContact(){
       return contact;
   }

    public void setContact(Contact[] newval){
		if (newval == null)
		{
            contact = new Contact[0];
        }
        else
        {
            contact = Arrays.copyOf(newval, newval.length);
        }
    }
}
