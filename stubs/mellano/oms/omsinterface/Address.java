// Stand-in for the host platform's Address; derived from this project's calls.
package mellano.oms.omsinterface;

public class Address {
    private String iD;

    public Address() {
    }

    public String getID() {
        return iD;
    }

    private String hhid;

    public String gethhid() {
        return hhid;
    }

    private String ownerAddress;

    public String getownerAddress() {
        return ownerAddress;
    }

    public void setID(String arg0) {
        iD = arg0;
    }

    private String province;

    public void setprovince(String arg0) {
        province = arg0;
    }

    private Object pOBox;

    public Object getPOBox() {
        return pOBox;
    }

    private Object additionalInfo;

    public Object getadditionalInfo() {
        return additionalInfo;
    }

    private Object apartmentNumber;

    public Object getapartmentNumber() {
        return apartmentNumber;
    }

    private Object area;

    public Object getarea() {
        return area;
    }

    private String auid;

    public String getauid() {
        return auid;
    }

    private Object buildingNumber;

    public Object getbuildingNumber() {
        return buildingNumber;
    }

    private String buildingType;

    public String getbuildingType() {
        return buildingType;
    }

    private String comuna;

    public String getcomuna() {
        return comuna;
    }

    private Object country;

    public Object getcountry() {
        return country;
    }

    private String district;

    public String getdistrict() {
        return district;
    }

    private String internalBuildingNumber;

    public String getinternalBuildingNumber() {
        return internalBuildingNumber;
    }

    private String internalBuildingNumberSuffix;

    public String getinternalBuildingNumberSuffix() {
        return internalBuildingNumberSuffix;
    }

    private String municipality;

    public String getmunicipality() {
        return municipality;
    }

    private Object postCode;

    public Object getpostCode() {
        return postCode;
    }

    private Object quarter;

    public Object getquarter() {
        return quarter;
    }

    private Object ruralRouteNumber;

    public Object getruralRouteNumber() {
        return ruralRouteNumber;
    }

    private Object ruralType;

    public Object getruralType() {
        return ruralType;
    }

    private String socioEconomicalRank;

    public String getsocioEconomicalRank() {
        return socioEconomicalRank;
    }

    private String state;

    public String getstate() {
        return state;
    }

    private Object station;

    public Object getstation() {
        return station;
    }

    private Object stationType;

    public Object getstationType() {
        return stationType;
    }

    private String streetIntersection;

    public String getstreetIntersection() {
        return streetIntersection;
    }

    private String streetIntersectionSuffix;

    public String getstreetIntersectionSuffix() {
        return streetIntersectionSuffix;
    }

    private Object streetName;

    public Object getstreetName() {
        return streetName;
    }

    private String streetNumber;

    public String getstreetNumber() {
        return streetNumber;
    }

    private String streetPrefix;

    public String getstreetPrefix() {
        return streetPrefix;
    }

    private String streetSuffix;

    public String getstreetSuffix() {
        return streetSuffix;
    }

    private Object streetType;

    public Object getstreetType() {
        return streetType;
    }

    private Object suffix;

    public Object getsuffix() {
        return suffix;
    }

    private Object totalNumberOfFloors;

    public Object gettotalNumberOfFloors() {
        return totalNumberOfFloors;
    }

    private Object unitDesignators;

    public Object getunitDesignators() {
        return unitDesignators;
    }

    private Object unitNumber;

    public Object getunitNumber() {
        return unitNumber;
    }
}
