/*
 * Holds one selectable option as a display name and a code value. The overloads that take a
 * fulfillment option or a return method copy its code into the value, and its decode for the
 * session locale into the name, on top of the no-argument factory.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;

import java.util.Locale;

public abstract class AvailableOptionDetails extends IlEntity
implements BusinessObject, NonTransactional
{
	public static final String atch$AvailableOptionDetails$PrimaryKey = "ObjName";		/** Meta attribute */

	/**
	 * Prefers a temporary instance from the data manager. Any exception on that path switches to
	 * an anonymous instance from Factory, so a data-manager failure does not reach the caller.
	 */
	public static AvailableOptionDetails createTemporary()
	{
		AvailableOptionDetails tmp = null;
		try
		{
			tmp = (AvailableOptionDetails)DataManagerFactory.get().createTemporary(AvailableOptionDetails.class);
		}
		catch(Exception e)
		{
			tmp = (AvailableOptionDetails)Factory.CreateAnon(AvailableOptionDetails.class);
		}
		return tmp;
	}

	/**
	 * The name depends on the current session's locale, so the same option built in different
	 * sessions can carry different names but the same value.
	 */
	public static AvailableOptionDetails createTemporary(FulfillmentOptionsTP.FulfillmentOptions fulfillmentOption)
	{
		AvailableOptionDetails tmp = AvailableOptionDetails.createTemporary();
		Locale locale = IlSession.getSession().getLocale();
		tmp.setOptionName(fulfillmentOption.getDecode(locale));
		tmp.setOptionValue(fulfillmentOption.getCode());
		return tmp;
	}

	public static AvailableOptionDetails createTemporary(ReturnMethodTP.AbsReturnMethod returnMethod)
	{
		AvailableOptionDetails tmp = AvailableOptionDetails.createTemporary();
		Locale locale = IlSession.getSession().getLocale();
		tmp.setOptionName(returnMethod.getDecode(locale));
		tmp.setOptionValue(returnMethod.getCode());
		return tmp;
	}

	// Instance attributes:
	public abstract String getOptionName();
	public abstract void setOptionName(String value);

	public abstract String getOptionValue();
	public abstract void setOptionValue(String value);

}
