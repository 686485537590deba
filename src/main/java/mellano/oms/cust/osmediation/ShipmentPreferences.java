package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.oms.cust.infra.domains.LanguageTPImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.LanguageTP;

import java.util.HashMap;

/**
 * Business object holding per-language shipping preference and shipping type lists. These lists
 * live in plain instance maps, separate from the abstract getters and setters.
 */
public abstract class ShipmentPreferences 
			extends IlEntity
			implements OnCreate, BusinessObject {

	public static final String atch$ShipmentPreferences$PrimaryKey = "ObjName";

	/* holds preferences */
	private java.util.HashMap<LanguageTP.Language, String[]> shippingPreference = new HashMap<LanguageTP.Language, String[]>();
	/* holds type of preferences */
	private java.util.HashMap<LanguageTP.Language, String[]> shippingType = new HashMap<LanguageTP.Language, String[]>();

	public static IlEntity find(String primaryKey) {

		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				ShipmentPreferences.class, primaryKey);
	}
	
	public static IlEntity create(String primaryKey) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(
				ShipmentPreferences.class, primaryKey);
	}
	
	/* shipping address id */
	public abstract String getmShippingAddressId();
	public abstract void setmShippingAddressId(String value );

	/* get supported shipping preferences for current session base language */
	public String[] getShippingPreferences(){
		// The language is found from the session locale's language code in upper case, so "en"
		// becomes "EN". Returns null when nothing is stored for that language.
		LanguageTP.Language language = LanguageTPImpl.findByCode(LanguageTP.Language.class, IlSession.getCurrentSession().getLocale().getLanguage().toUpperCase());
		return shippingPreference.get(language);
		
	}
	
	/* get supported shipping preferences for requested base language */
	public String[] getShippingPreferences(LanguageTP.Language language){
		return shippingPreference.get(language);
		
	}

	/* set given shipping preferences for given base language */
	public void setShippingPreferences(LanguageTP.Language language, String[] shipingPreferences){
		// Stores the caller's array itself, so later changes to it show through here. A repeat
		// call for the same language replaces the earlier array.
		shippingPreference.put(language, shipingPreferences);

	}

	/* get supported shipping type for current session base language */
	public String[] getShippingType(){

		LanguageTP.Language language = LanguageTPImpl.findByCode(LanguageTP.Language.class, IlSession.getCurrentSession().getLocale().getLanguage().toUpperCase());
		return shippingType.get(language);
	}
	
	/* get supported shipping type for requested base language */
	public String[] getShippingType(LanguageTP.Language language){
		
		return shippingType.get(language);
	}

	/* set given type of preferences for given base language */
	public void setShippingType(LanguageTP.Language language, String[] shipingType){
		// Stores the caller's array itself, and a repeat call for the same language replaces the
		// earlier one.
		this.shippingType.put(language, shipingType);

	}
}
