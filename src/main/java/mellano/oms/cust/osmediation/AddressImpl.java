/*
 * Defines the persisted address entity with extended fields, loaded and created through the data
 * manager keyed by AddressImpl.class. When a new entity is initialised, onCreate resets the
 * extended fields after the base class has run its own setup. getAddressById fetches an address
 * either from AddressService or directly from the CRM connector, and reports any failure on the
 * session message stack instead of throwing. getOneLineAddress builds a display string from the
 * base class's value getters.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.cust.crmconnector.AddressServiceCRMImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.omsinterface.FlexAttrs;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.AddressService;

/**
 * Address entity carrying the extended address fields; all of them are
 * cleared when the entity is created.
 */
public abstract class AddressImpl extends Address {

	/**
	 * Holds the primary key attribute name "ObjName"; find and create below take the key value
	 * itself, not this name.
	 */
	public static final String atch$AddressImpl$PrimaryKey = "ObjName";

	/**
	 * Looks the entity up by its key value through the data manager for AddressImpl.class and
	 * casts the result to IlEntity.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(AddressImpl.class, pk);
	}

	/**
	 * Unlike getAddressById, this lets DataManagerException reach the caller rather than turning
	 * it into a session message.
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(AddressImpl.class, pk);
	}

	public void onCreate() {
		// The base initialisation runs first, so the resets below win over any value the base
		// class gives these fields.
		super.onCreate();

		setprovince(null);
		setMduContract(null);
		setFlexAttrs(null);
		setonPlantIndicator(null);
		setinTerritoryIndicator(null);
		setstreetType(null);
		setunitDesignators(null);
		setruralType(null);
		setruralRouteNumber(null);
		setadditionalInfo(null);
		setstation(null);
		setstationType(null);
		setsuffix(null);
		setunitNumber(null);
		setaddressFormat(null);
		// The fraudulent indicator is a primitive boolean, so it is reset to false because it
		// cannot hold null.
		setfraudulentIndicator(false);
		setcomuna(null);
		setregion(null);
		setapartmentNumber(null);
		setarea(null);
		setbuildingNumber(null);
		setbuildingType(null);
		setcity(null);
		setinternalBuildingNumber(null);
		setinternalBuildingNumberSuffix(null);
		setPOBox(null);
		setquarter(null);
		setsocioEconomicalRank(null);
		setstreetIntersection(null);
		setstreetIntersectionSuffix(null);
		setstreetPrefix(null);
		setstreetSuffix(null);
		setTotalNumberOfFloors(null);
		setOwnerAddress(null);
		setOwnerComunaCode(null);
		setOwnerRegionCode(null);
		setOwnerCityCode(null);
		setOwnerLocalityCode(null);
	}

	/**
	 * Returns a fixed single space whatever the entity's state, so callers always get a non-null,
	 * non-empty string; getTierLevelVal below behaves the same way.
	 */
	public String getAgreementTypeVal() {
		return " ";
	}

	public String getTierLevelVal() {
		return " ";
	}

	/**
	 * Passes through whatever the base class's getstate holds, null included.
	 */
	public String getStateVal() {
		return this.getstate();
	}

	/**
	 * useCache picks the source: true goes through AddressService, false goes to
	 * AddressServiceCRMImpl's uncached lookup. Either way the caller gets an Address or null and
	 * never an exception.
	 */
	public static Address getAddressById(String iAddressId, boolean useCache) {
		try {
			Address add = null;
			if (useCache) {
				// The service method is named getAdderessById as spelled here.
				add = AddressService.getInstance().getAdderessById(
						iAddressId);
			} else {
				// Skips the cache, so this path always asks the CRM connector for a fresh copy.
				add = AddressServiceCRMImpl.getInstance()
						.getAddressByIdWithoutCache(iAddressId);
			}
			return add;
		} catch (Exception re) {
			// Message 3009 carries the caught exception as its cause. It is pushed on the current
			// session's message stack so the failure stays visible after null is returned.
			IlMessage msg = new IlMessage(3009, re, true);
			IlSession.getSession().getMessageStack().push(msg);
			// Callers cannot tell this null apart from a lookup that simply returned no address,
			// so they need to check the message stack for the difference.
			return null;
		}
	}

	public abstract String getprovince();

	public abstract void setprovince(String province);

	public abstract MduContract[] getMduContract();

	public abstract void setMduContract(MduContract[] mdu);

	public abstract void setFlexAttrs(FlexAttrs[] fxattrs);

	public abstract FlexAttrs[] getFlexAttrs();

	public abstract void setonPlantIndicator(String onPlantIndicator);

	public abstract String getonPlantIndicator();

	public abstract void setinTerritoryIndicator(String inTerritoryIndicator);

	public abstract String getinTerritoryIndicator();

	public abstract void setstreetType(String streetType);

	public abstract String getstreetType();

	public abstract void setunitDesignators(String unitDesignators);

	public abstract String getunitDesignators();

	public abstract void setruralType(String ruralType);

	public abstract String getruralType();

	public abstract void setruralRouteNumber(String ruralRouteNumber);

	public abstract String getruralRouteNumber();

	public abstract void setadditionalInfo(String additionalInfo);

	public abstract String getadditionalInfo();

	public abstract void setstation(String station);

	public abstract String getstation();

	public abstract void setstationType(String stationType);

	public abstract String getstationType();

	public abstract void setsuffix(String suffix);

	public abstract String getsuffix();

	public abstract void setunitNumber(String unitNumber);

	public abstract String getunitNumber();

	public abstract void setfraudulentIndicator(boolean fraudulentIndicator);

	public abstract boolean getfraudulentIndicator();

	public abstract String getaddressFormat();

	public abstract void setaddressFormat(String addressFormat);

	public abstract void setcomuna(String comuna);

	public abstract String getcomuna();

	public abstract void setregion(String region);

	public abstract String getregion();

	public abstract void setapartmentNumber(String apartmentNumber);

	public abstract String getapartmentNumber();

	public abstract void setarea(String area);

	public abstract String getarea();

	public abstract void setbuildingNumber(String buildingNumber);

	public abstract String getbuildingNumber();

	public abstract void setbuildingType(String buildingType);

	public abstract String getbuildingType();

	public abstract void setcity(String city);

	public abstract String getcity();

	public abstract void setinternalBuildingNumber(String internalBuildingNumber);

	public abstract String getinternalBuildingNumber();

	public abstract void setinternalBuildingNumberSuffix(String internalBuildingNumberSuffix);

	public abstract String getinternalBuildingNumberSuffix();

	public abstract void setPOBox(String poBox);

	public abstract String getPOBox();

	public abstract void setquarter(String quarter);

	public abstract String getquarter();

	public abstract void setsocioEconomicalRank(String socioEconomicalRank);

	public abstract String getsocioEconomicalRank();

	public abstract void setstreetIntersection(String streetIntersection);

	public abstract String getstreetIntersection();

	public abstract void setstreetIntersectionSuffix(String streetIntersectionSuffix);

	public abstract String getstreetIntersectionSuffix();

	public abstract void setstreetPrefix(String streetPrefix);

	public abstract String getstreetPrefix();

	public abstract void setstreetSuffix(String streetSuffix);

	public abstract String getstreetSuffix();

	public abstract void setTotalNumberOfFloors(String totalNumberOfFloors);

	public abstract String getTotalNumberOfFloors();

	public abstract void setOwnerRegionCode(String ownerRegionCode);

	public abstract String getOwnerRegionCode();

	public abstract void setOwnerComunaCode(String ownerComunaCode);

	public abstract String getOwnerComunaCode();

	public abstract void setOwnerLocalityCode(String ownerLocalityCode);

	public abstract String getOwnerLocalityCode();

	public abstract void setOwnerCityCode(String ownerCityCode);

	public abstract String getOwnerCityCode();

	public abstract void setOwnerAddress(String ownerAddress);

	public abstract String getOwnerAddress();

	/** this method returns the shipping address as a single comma-separated line */

	public static String getOneLineAddress(AddressImpl shippingAddress) {

		// Joins the parts in a fixed order with a dash after the street number and comma-space
		// separators elsewhere. For example, street number 12, street Main, municipality North,
		// city Lima, country PE and post code 1000 give "12-Main, North, Lima, PE, 1000". A part
		// that is null appears as the text "null".
		StringBuilder sb = new StringBuilder();
		sb.append(shippingAddress.getStreetNumberVal());
		sb.append("-");
		sb.append(shippingAddress.getStreetVal());
		sb.append(", ");
		sb.append(shippingAddress.getMunicipalityVal());
		sb.append(", ");
		sb.append(shippingAddress.getCityVal());
		sb.append(", ");
		sb.append(shippingAddress.getCountryVal());
		sb.append(", ");
		sb.append(shippingAddress.getPostCodeVal());

		String address = sb.toString();

		return address;
	}
}
