// Stand-in for the host platform's ContactID; derived from this project's calls.
package com.mellano.cih.services.contact.lib;

public class ContactID {
    public ContactID() {
    }
}
