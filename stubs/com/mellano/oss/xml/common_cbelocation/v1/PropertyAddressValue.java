// Stand-in for the host platform's PropertyAddressValue; derived from this project's calls.
package com.mellano.oss.xml.common_cbelocation.v1;

import com.mellano.oss.xml.common.v1.ManagedEntityKey;
import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;

public class PropertyAddressValue {
    public PropertyAddressValue() {
    }

    public void setCity(String arg0) {
    }

    public void setCountry(String arg0) {
    }

    public void setCounty(String arg0) {
    }

    public void setDescribedBy(ArrayOfCharacteristicValue arg0) {
    }

    public void setKey(ManagedEntityKey arg0) {
    }

    public void setLatitude(Object arg0) {
    }

    public void setLongitude(Object arg0) {
    }

    public void setPostCode(String arg0) {
    }

    public void setStateOrProvince(String arg0) {
    }

    public void setStreetName(String arg0) {
    }

    public void setStreetNumber(String arg0) {
    }
}
