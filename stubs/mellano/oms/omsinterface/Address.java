// Stand-in for the host platform's Address; derived from this project's calls.
package mellano.oms.omsinterface;

public class Address {
    private String iD;

    public Address() {
    }

    public String getID() {
        return iD;
    }

    public String gethhid() {
        return null;
    }

    public String getownerAddress() {
        return null;
    }

    public void setID(String arg0) {
        iD = arg0;
    }

    public void setprovince(String arg0) {
    }

    public Object getPOBox() {
        return null;
    }

    public Object getadditionalInfo() {
        return null;
    }

    public Object getapartmentNumber() {
        return null;
    }

    public Object getarea() {
        return null;
    }

    public String getauid() {
        return null;
    }

    public Object getbuildingNumber() {
        return null;
    }

    public String getbuildingType() {
        return null;
    }

    public String getcomuna() {
        return null;
    }

    public Object getcountry() {
        return null;
    }

    public String getdistrict() {
        return null;
    }

    public String getinternalBuildingNumber() {
        return null;
    }

    public String getinternalBuildingNumberSuffix() {
        return null;
    }

    public String getmunicipality() {
        return null;
    }

    public Object getpostCode() {
        return null;
    }

    public Object getquarter() {
        return null;
    }

    public Object getruralRouteNumber() {
        return null;
    }

    public Object getruralType() {
        return null;
    }

    public String getsocioEconomicalRank() {
        return null;
    }

    public String getstate() {
        return null;
    }

    public Object getstation() {
        return null;
    }

    public Object getstationType() {
        return null;
    }

    public String getstreetIntersection() {
        return null;
    }

    public String getstreetIntersectionSuffix() {
        return null;
    }

    public Object getstreetName() {
        return null;
    }

    public String getstreetNumber() {
        return null;
    }

    public String getstreetPrefix() {
        return null;
    }

    public String getstreetSuffix() {
        return null;
    }

    public Object getstreetType() {
        return null;
    }

    public Object getsuffix() {
        return null;
    }

    public Object gettotalNumberOfFloors() {
        return null;
    }

    public Object getunitDesignators() {
        return null;
    }

    public Object getunitNumber() {
        return null;
    }
}
