/*
 * Declares a persistent record of one serviceability check: address fields, network and
 * telephone-routing fields, status indicators, an error message, a timestamp and a list of
 * per-service ServiceabilityInfo results. Each attribute is an abstract getter/setter pair with no
 * body here. The concrete object comes from the data manager through find or create, which cast
 * its result. No method here checks, converts or links values, so any rule between fields is left
 * to callers.
 */
package mellano.oms.cust.serviceability;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;

import java.util.Date;
import java.util.List;

public abstract class ServiceabilityCheckData extends IlEntity implements Persistent {

    public static final String atch$ServiceabilityCheckData$PrimaryKey = "ObjName";

    /**
     * Looks the record up by primary key through the data manager. The return type is IlEntity, so
     * callers cast to ServiceabilityCheckData to reach the accessors.
     */
    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(
            ServiceabilityCheckData.class,pk);
    }

    /**
     * Asks the data manager to make a new record under the given key; a DataManagerException from
     * that call passes on to the caller.
     */
    public static IlEntity create(String pk)
        throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(
            ServiceabilityCheckData.class,pk);
    }

    public abstract String getSamKey();

    public abstract void setSamKey(String samKey);

    /**
     * Holds the per-service results as ServiceabilityInfo entries, each with its own service code
     * and serviceable flag.
     */
    public abstract List<ServiceabilityInfo> getServiceabilityServices();

    public abstract void setServiceabilityServices(List<ServiceabilityInfo> serviceabilityServices);

    /**
     * A java.util.Date carries no zone of its own; a time-zone id is kept separately as text.
     */
    public abstract Date getTimeStamp();

    public abstract void setTimeStamp(Date timeStamp);

    public abstract String getErrorMessage();

    public abstract void setErrorMessage(String errorMessage);

    public abstract boolean getInTerritoryIndicator();

    public abstract void setInTerritoryIndicator(boolean inTerritoryIndicator);

    /**
     * Three distinct attributes differ only by spelling or case. getAddressType and getAddrTypes
     * each hold a single string, while getaddressType holds a string array, so setting one leaves
     * the others as they were.
     */
    public abstract String getAddressType();

    public abstract void setAddressType(String addressType);

	public abstract String getAddrTypes();

	public abstract void setAddrTypes(String addrTypes);

    public abstract String getPlantCapacity();

    public abstract void setPlantCapacity(String plantCapacity);

    public abstract String getProvince();

    public abstract void setProvince(String province);

    public abstract String getMunicipality();

    public abstract void setMunicipality(String municipality);

    public abstract String getMunicipalityCode();

    public abstract void setMunicipalityCode(String municipalityCode);

	public abstract void setApartmentNumber(String apartment);

	public abstract String getApartmentNumber();

    public abstract String getCompany();

    public abstract void setCompany(String company);

    /**
     * Dwelling type and transient indicator are string arrays rather than single values.
     */
    public abstract String[] getDwellingType();

    public abstract void setDwellingType(String[] dwellingType);

    public abstract String[] getTransientIndicator();

    public abstract void setTransientIndicator(String[] transientIndicator);

    public abstract String[] getaddressType();

    public abstract void setaddressType(String[] addressType);

    public abstract String getFranchiseArea();

    public abstract void setFranchiseArea(String franchiseArea);

    /**
     * House number is an int, kept apart from the text street number and the house suffix, so each
     * one must be set on its own.
     */
    public abstract int getHouseNumber();

    public abstract void setHouseNumber(int houseNumber);

    public abstract String getHouseSuffix();

    public abstract void setHouseSuffix(String houseSuffix);

    /**
     * Latitude and longitude are kept as text, with no numeric form here.
     */
    public abstract String getLatitude();

    public abstract void setLatitude(String latitude);

    public abstract String getLongitude();

    public abstract void setLongitude(String longitude);

    public abstract String getMapArea();

    public abstract void setMapArea(String mapArea);

    public abstract String getPostalCode();

    public abstract void setPostalCode(String postalCode);

    public abstract String getStreetDirection();

    public abstract void setStreetDirection(String streetDirection);

    public abstract String getStreetName();

    public abstract void setStreetName(String streetName);

    public abstract String getStreetType();

    public abstract void setStreetType(String streetType);

    public abstract String getPrimaryHub();

    public abstract void setPrimaryHub(String primaryHub);

    public abstract String getSecondaryHub();

    public abstract void setSecondaryHub(String secondaryHub);

    public abstract String getSmt();

    public abstract void setSmt(String smt);

    public abstract String getCableCondition();

    public abstract void setCableCondition(String cableCondition);

    public abstract String getCableType();

    public abstract void setCableType(String cableType);

    public abstract String getFeedType();

    public abstract void setFeedType(String feedType);

    public abstract String getTrapId();

    public abstract void setTrapId(String trapId);

    public abstract String getStreetNumber();

    public abstract void setStreetNumber(String streetNumber);

    public abstract String getManagementArea();

    public abstract void setManagementArea(String managementArea);

    public abstract String getChannelLineUp();

    public abstract void setChannelLineUp(String channelLineUp);

    public abstract boolean getOnPlanInd();

    public abstract void setOnPlanInd(boolean onPlanInd);

    public abstract boolean getIsCheckFailedIndicator();

    public abstract void setIsCheckFailedIndicator(boolean isCheckFailedIndicator);

    public abstract String getRateArea();

    public abstract void setRateArea(String rateArea);

    public abstract String getExchange();

    public abstract void setExchange(String exchange);

    public abstract String getSwitchCLLI();

    public abstract void setSwitchCLLI(String switchCLLI);

    public abstract String getLrn();

    public abstract void setLrn(String lrn);

    public abstract String getRateCenter();

    public abstract void setRateCenter(String rateCenter);

    public abstract boolean getAddressHeader();

    public abstract void setAddressHeader(boolean addressHeader);

    public abstract String getTimeZoneId();

    public abstract void setTimeZoneId(String timeZoneId);

    /**
     * The two allow-order indicators and the saleability status are text, unlike the boolean flags
     * above, so they hold whatever string callers store.
     */
    public abstract String getSalableAllowOrdInd();

    public abstract void setSalableAllowOrdInd(String salableAllowOrdInd);

    public abstract String getServiceableAllowOrdInd();

    public abstract void setServiceableAllowOrdInd(String serviceableAllowOrdInd);

    public abstract String getSaleabilityStatus();

    public abstract void setSaleabilityStatus(String saleabilityStatus);
    
    public abstract String getBulkBillingCode();
    
    public abstract void setBulkBillingCode(String bulkBillingCode);
}
