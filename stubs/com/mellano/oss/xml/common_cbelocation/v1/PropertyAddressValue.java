// Stand-in for the host platform's PropertyAddressValue; derived from this project's calls.
package com.mellano.oss.xml.common_cbelocation.v1;

import com.mellano.oss.xml.common.v1.ManagedEntityKey;
import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;

public class PropertyAddressValue {
    public PropertyAddressValue() {
    }

    private String city;

    public void setCity(String arg0) {
        city = arg0;
    }

    private String country;

    public void setCountry(String arg0) {
        country = arg0;
    }

    private String county;

    public void setCounty(String arg0) {
        county = arg0;
    }

    private ArrayOfCharacteristicValue describedBy;

    public void setDescribedBy(ArrayOfCharacteristicValue arg0) {
        describedBy = arg0;
    }

    private ManagedEntityKey key;

    public void setKey(ManagedEntityKey arg0) {
        key = arg0;
    }

    private Object latitude;

    public void setLatitude(Object arg0) {
        latitude = arg0;
    }

    private Object longitude;

    public void setLongitude(Object arg0) {
        longitude = arg0;
    }

    private String postCode;

    public void setPostCode(String arg0) {
        postCode = arg0;
    }

    private String stateOrProvince;

    public void setStateOrProvince(String arg0) {
        stateOrProvince = arg0;
    }

    private String streetName;

    public void setStreetName(String arg0) {
        streetName = arg0;
    }

    private String streetNumber;

    public void setStreetNumber(String arg0) {
        streetNumber = arg0;
    }
}
