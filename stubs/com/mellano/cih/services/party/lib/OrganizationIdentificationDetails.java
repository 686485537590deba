// Stand-in for the host platform's OrganizationIdentificationDetails; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class OrganizationIdentificationDetails {
    private Object idSerialNumberX2;

    public Object getIdSerialNumberX2() {
        return idSerialNumberX2;
    }
}
