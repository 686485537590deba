// Stand-in for the host platform's AddressInfoDetails; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

public class AddressInfoDetails {
    public AddressInfoDetails() {
    }

    private String additionalInfo;

    public void setAdditionalInfo(String arg0) {
        additionalInfo = arg0;
    }
    private String addressText;

    public void setAddressText(String arg0) {
        addressText = arg0;
    }
    private String apartmentNumber;

    public void setApartmentNumber(String arg0) {
        apartmentNumber = arg0;
    }
    private String area;

    public void setArea(String arg0) {
        area = arg0;
    }
    private String buildingNumber;

    public void setBuildingNumber(String arg0) {
        buildingNumber = arg0;
    }
    private String buildingType;

    public void setBuildingType(String arg0) {
        buildingType = arg0;
    }
    private String city;

    public void setCity(String arg0) {
        city = arg0;
    }
    private String country;

    public void setCountry(String arg0) {
        country = arg0;
    }
    private String district;

    public void setDistrict(String arg0) {
        district = arg0;
    }
    private String internalBuildingNumber;

    public void setInternalBuildingNumber(String arg0) {
        internalBuildingNumber = arg0;
    }
    private String internalBuildingNumberSuffix;

    public void setInternalBuildingNumberSuffix(String arg0) {
        internalBuildingNumberSuffix = arg0;
    }
    private String poBox;

    public void setPoBox(String arg0) {
        poBox = arg0;
    }
    private String postalCode;

    public void setPostalCode(String arg0) {
        postalCode = arg0;
    }
    private String quarter;

    public void setQuarter(String arg0) {
        quarter = arg0;
    }
    private String state;

    public void setState(String arg0) {
        state = arg0;
    }
    private String streetIntersection;

    public void setStreetIntersection(String arg0) {
        streetIntersection = arg0;
    }
    private String streetIntersectionSuffix;

    public void setStreetIntersectionSuffix(String arg0) {
        streetIntersectionSuffix = arg0;
    }
    private String streetNumber;

    public void setStreetNumber(String arg0) {
        streetNumber = arg0;
    }
    private String streetPrefix;

    public void setStreetPrefix(String arg0) {
        streetPrefix = arg0;
    }
    private String streetSuffix;

    public void setStreetSuffix(String arg0) {
        streetSuffix = arg0;
    }
    private String totalNumOfFloors;

    public void setTotalNumOfFloors(String arg0) {
        totalNumOfFloors = arg0;
    }
}
