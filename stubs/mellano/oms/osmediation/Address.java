// Stand-in for the host platform's Address; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.infra.IlEntity;

public class Address extends IlEntity {
    private String addressIdVal;
    private String countryVal;
    private String postCodeVal;

    public Address() {
    }

    public static Address createAddress() {
        return null;
    }

    public static <T extends Address> T getAddressById(String arg0) {
        return null;
    }

    public String getAddressIdVal() {
        return addressIdVal;
    }

    public String getAddressLine1Val() {
        return null;
    }

    public String getAddressLine2Val() {
        return null;
    }

    public String getAddressState() {
        return null;
    }

    public String getCityVal() {
        return null;
    }

    public String getCountryVal() {
        return countryVal;
    }

    public String getDistrictVal() {
        return null;
    }

    public String getLatitudeVal() {
        return null;
    }

    public String getLongitudeVal() {
        return null;
    }

    public String getMunicipalityVal() {
        return null;
    }

    public static <T extends Address> T getOrCreateAddressObj(String arg0) {
        return null;
    }

    public String getPostCodeVal() {
        return postCodeVal;
    }

    public String getPostOfficeBoxVal() {
        return null;
    }

    public String getStreetNumberVal() {
        return null;
    }

    public String getStreetVal() {
        return null;
    }

    public String getstate() {
        return null;
    }

    public Object returnOmsinterfaceAddress() {
        return null;
    }

    public void setAddressIdVal(String arg0) {
        addressIdVal = arg0;
    }

    public void setCountryVal(String arg0) {
        countryVal = arg0;
    }

    public void setPostCodeVal(String arg0) {
        postCodeVal = arg0;
    }

    public void setState(Object arg0) {
    }
}
