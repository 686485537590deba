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
        return mellano.epi.host.Instances.create(Address.class);
    }

    public static <T extends Address> T getAddressById(String arg0) {
        return (T) AddressService.getInstance().getAdderessById(arg0);
    }

    public String getAddressIdVal() {
        return addressIdVal;
    }

    private String addressLine1Val;

    public String getAddressLine1Val() {
        return addressLine1Val;
    }

    private String addressLine2Val;

    public String getAddressLine2Val() {
        return addressLine2Val;
    }

    private String addressState;

    public String getAddressState() {
        return addressState;
    }

    private String cityVal;

    public String getCityVal() {
        return cityVal;
    }

    public String getCountryVal() {
        return countryVal;
    }

    private String districtVal;

    public String getDistrictVal() {
        return districtVal;
    }

    private String latitudeVal;

    public String getLatitudeVal() {
        return latitudeVal;
    }

    private String longitudeVal;

    public String getLongitudeVal() {
        return longitudeVal;
    }

    private String municipalityVal;

    public String getMunicipalityVal() {
        return municipalityVal;
    }

    public static <T extends Address> T getOrCreateAddressObj(String arg0) {
        return null;
    }

    public String getPostCodeVal() {
        return postCodeVal;
    }

    private String postOfficeBoxVal;

    public String getPostOfficeBoxVal() {
        return postOfficeBoxVal;
    }

    private String streetNumberVal;

    public String getStreetNumberVal() {
        return streetNumberVal;
    }

    private String streetVal;

    public String getStreetVal() {
        return streetVal;
    }

    private String state;

    public String getstate() {
        return state;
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

    private Object hostState;

    public void setState(Object arg0) {
        hostState = arg0;
    }
}
