/*
 * Builds the notification part of a quote on the session's current order-summary activity.
 * inputMapping copies the request's customer notification details into a new NotificationDetails
 * object, and executeImpl later reads that object, so inputMapping must run first. executeImpl
 * wraps the details in a GeneralDetails object and attaches it to the activity. When the
 * notification language differs from the session language, each equipment entry is paired with the
 * order action at the same position. For each pair it looks up the fulfillment option, return
 * method, shipping preference, shipping type and alternative charge description in the chosen
 * language.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.cih.services.orderingactivities.ActivityServiceBase;
import mellano.oms.cust.activities.ShipmentPreferencesHelper;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.infra.domains.LanguageTPImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.EquipmentDetails;
import mellano.oms.cust.osact.foundation.GeneralDetails;
import mellano.oms.cust.osact.foundation.NotificationDetails;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImpl;
import mellano.oms.cust.osmediation.ShipmentPreferences;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.LanguageTP;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.order.lib.SendQuoteServiceInput;
import com.mellano.cih.services.order.lib.SendQuoteServiceOutput;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class provides implementation for Send Quote Service
 * 
 */
public class SendQuoteService extends ActivityServiceBase 
{
	private static Log _log = LogManagerFactory.get().find(SendQuoteService.class);
	
	// input parameters
	private SendQuoteServiceInput sendQuoteServiceInput;

	// output parameters
	private SendQuoteServiceOutput sendQuoteServiceOutput;

	
	// temporary data structures
	private NotificationDetails notifDetails;

	
	/**
	 * Sets specified value for sendQuoteServiceInput field in this instance of service
	 * 
	 * @param sendQuoteServiceInput as SendQuoteServiceInput
	 * 
	 */
	public void setSendQuoteServiceInput(SendQuoteServiceInput sendQuoteServiceInput) 
	{
		this.sendQuoteServiceInput = sendQuoteServiceInput;
	}

	/**
	 * Returns value for sendQuoteServiceOutput field in this instance of service
	 * 
	 * @return SendQuoteServiceOutput
	 * 
	 */
	public SendQuoteServiceOutput getSendQuoteServiceOutput() 
	{
		return sendQuoteServiceOutput;
	}

	/**
	 * Sets specified value for sendQuoteServiceOutput field in this instance of service
	 * 
	 * @param sendQuoteServiceOutput as SendQuoteServiceOutput
	 * 
	 */
	public void setSendQuoteServiceOutput(SendQuoteServiceOutput sendQuoteServiceOutput) 
	{
		this.sendQuoteServiceOutput = sendQuoteServiceOutput;
	}

	/**
	 * This function is implemented in Java manually
	 * 
	 * @return Error Code - binary error code
	 * 
	 * @exception An unhandled error 
	 * 
	 */
	protected ErrorCode executeImpl() throws CihBaseException 
	{
		_log.debug("===> Enter SendQuoteService --> executeImpl()");

	    // Call to do business Logic of the Services
		OrderSummaryActivityImpl activity = (OrderSummaryActivityImpl)IlSession.getSession().getActivityVal();

		// Without an order-summary activity in the session there is nothing to attach the details
		// to, so the service returns the error code before creating anything.
		if ( null == activity)
		    return ErrorCode.errorCN;

		// create a new custom OMS class of generl Details
		GeneralDetails generalDetails = (GeneralDetails)Factory.CreateAnon(GeneralDetails.class);

		// set notification details into general details
		generalDetails.setm_notificationDetails(notifDetails);

		// set general details into activity
		activity.setm_generalDetails(generalDetails);

		_log.debug("<=== Exit  SendQuoteService --> executeImpl()");

		// The session locale's language code is upper-cased and looked up as a Language value, so
		// that it can be compared with the language chosen in the notification details; for
		// example, locale language "en" is looked up as "EN".
		Locale currentSessionLocale = IlSession.getCurrentSession().getLocale();
		LanguageTP.Language currentLanguage = (LanguageTP.Language)LanguageTPImpl.findByCode( LanguageTP.Language.class,
				currentSessionLocale.getLanguage().toUpperCase());
		List<EquipmentDetails> eqpDetails = activity.getm_equipmentDetails();
		LanguageTP.Language selectedLanguage = notifDetails.getm_language();
		// The language code, lower-cased, becomes the locale's language and the code as given
		// becomes its country, so a code of "FR" gives the locale fr_FR.
		Locale selectedLocale = new Locale(selectedLanguage.getCode().toLowerCase(), selectedLanguage.getCode());
		// The per-equipment lookups run only when the chosen language differs from the session's
		// and the activity has an equipment list.
		if( (!currentLanguage.equals(selectedLanguage)) && (null != eqpDetails) ) 
		{
			for(int i = 0; i < eqpDetails.size(); i++)
			{
				EquipmentDetails equipment = eqpDetails.get(i);
				getMLFulfillmentOption(selectedLocale, equipment);
				getMLReturnMethod(selectedLocale, equipment);
				// Equipment entries and synchronized process objects are matched by index, so
				// equipment i is taken to belong to order action i.
				OmOrderActionImpl orderAction = (OmOrderActionImpl)activity.getSynchronizedProcessObjects().get(i); 
				ShipmentPreferences shipPrefs = (ShipmentPreferences)ShipmentPreferences.find(orderAction.getmShippingAddressId());
				AnyObjectHolder shipPrefHolder = new AnyObjectHolder();
				// When no shipment preferences are stored for the order action's shipping address,
				// the helper builds them into the holder. If the helper reports an error, the
				// service returns it at once and the remaining equipment entries are not
				// processed.
				if (shipPrefs == null) 
				{
					if (ShipmentPreferencesHelper.getShipmentPreferences(orderAction.getmShippingAddressId(),shipPrefHolder) == ErrorCode.errorCN) 
						return ErrorCode.errorCN;
					shipPrefs = (ShipmentPreferences)shipPrefHolder.getValue();
				}
				getMLShippingPreference(currentLanguage, selectedLanguage, equipment, shipPrefs);
				getMLShippingType(currentLanguage, selectedLanguage, equipment, shipPrefs);
				getMLAltChargeCodeDesc(orderAction);
			}
		}

		return ErrorCode.successCN;
	}

	private String getMLAltChargeCodeDesc (OmOrderActionImpl orderAction)
	{
		String altChargeCodeDesc = null;
		
		// Reads every price plan of the order action's item relation but only the first charge
		// info of each plan. The description kept is the one from the last plan that has any
		// charge info; it is null when no plan has one.
		List billingOffer = orderAction.getAPITEM_REL().getAllPricePlans(null);
		if (billingOffer != null && !billingOffer.isEmpty() )
		{
			Iterator itr = billingOffer.iterator();
			while(itr.hasNext()) {
				ApPricePlan pricePlan = ( ApPricePlan ) itr.next();
				List chargeInfos = pricePlan.getChargeInfos();
				Iterator it = chargeInfos.iterator();
				if ( it.hasNext() ){
					ApChargeInfoImpl chargeInfo = (ApChargeInfoImpl)it.next();
					altChargeCodeDesc = chargeInfo.getm_alternativeDescription();
				}
			}
		}

		return altChargeCodeDesc;
	}

	private String getMLShippingType(LanguageTP.Language currentLanguage,
			LanguageTP.Language selectedLanguage, EquipmentDetails equipment,
			ShipmentPreferences shipmentPrefs) {
		int count;
		String[] shippingTypes = shipmentPrefs.getShippingType(currentLanguage);
		// Finds the position of the equipment's shipment type among the types listed in the
		// current language. When there is no match, count ends equal to the array length.
		for(count = 0; count < shippingTypes.length && !shippingTypes[count].equals(equipment.getm_shipmentType()); count++);
		String[] shippingTypesInOtherLanguage = shipmentPrefs.getShippingType(selectedLanguage);
		// The same position picks the entry in the selected language, which relies on both arrays
		// listing types in the same order. For example, a match at index 2 returns entry 2 of the
		// translated array. No match, or a translated array that is too short, gives null.
		String shippingType = count < shippingTypesInOtherLanguage.length ? shippingTypesInOtherLanguage[count] : null;
		return shippingType;
	}

	private String getMLShippingPreference (LanguageTP.Language currentLanguage, 
			LanguageTP.Language selectedLanguage, EquipmentDetails equipment, ShipmentPreferences shipmentPrefs)
	{
		int count;
		String[] shippingPref = shipmentPrefs.getShippingPreferences(currentLanguage);
		// Same positional lookup as for shipping type, applied to the equipment's shipment
		// preference: a match in the current-language list selects the entry at that index in the
		// selected-language list, and otherwise the result is null.
		for(count = 0; count < shippingPref.length && !shippingPref[count].equals(equipment.getm_shipmentPreference()); count++);
		String[] shippingPrefsInOtherLanguage = shipmentPrefs.getShippingPreferences(selectedLanguage);
		String shippingPreference = count < shippingPrefsInOtherLanguage.length ? shippingPrefsInOtherLanguage[count] : null;
		return shippingPreference;
	}



	private String getMLReturnMethod(Locale selectedLocale, EquipmentDetails equipment)
	{
		// The code is decoded in the selected locale, not the session locale; equipment without
		// a known return method (new equipment has none) gives null.
		ReturnMethodTP.AbsReturnMethod returnMethod = (ReturnMethodTP.AbsReturnMethod)ReturnMethodTP.findByCode
		( ReturnMethodTP.AbsReturnMethod.class, equipment.getm_returnMethod() );
		String decodeReturnMethod = returnMethod == null ? null : returnMethod.getDecode(selectedLocale);

		return decodeReturnMethod;
	}

	private String getMLFulfillmentOption(Locale selectedLocale, EquipmentDetails equipment)
	{
		// The fulfillment option code is decoded in the selected locale; a code with no matching
		// option yields null rather than a decode.
		FulfillmentOptionsTP.FulfillmentOptions fulfillmentOptions = (FulfillmentOptionsTP.FulfillmentOptions)FulfillmentOptionsTP.findByCode
		( FulfillmentOptionsTP.FulfillmentOptions.class, equipment.getFulfillmentOption() );
		String decodeFulfillmentOption = fulfillmentOptions == null ? null : fulfillmentOptions.getDecode(selectedLocale);

		return decodeFulfillmentOption;
	}

	/**
	 * Do Input mapping operations.
	 * 
	 * @exception An unhandled error 
	 * 
	 */
	protected void inputMapping() throws CihBaseException 
	{
		// The request's notification details are mapped onto a freshly created
		// NotificationDetails, which executeImpl attaches to the activity and uses to pick the
		// notification language.
		_log.debug("===> Enter SendQuoteService --> inputMapping()");
		// Map: method customerNotificationDetailsX1 == > param notifDetails
		notifDetails = (NotificationDetails)Factory.CreateAnon(NotificationDetails.class);
		// call oms delivered mapper to map the parent objects
		DataMapper.map( IlSession.getSession(), sendQuoteServiceInput.getCustomerNotificationDetailsX1(), notifDetails);

		_log.debug("<=== Exit  SendQuoteService --> inputMapping()");
	}
}
