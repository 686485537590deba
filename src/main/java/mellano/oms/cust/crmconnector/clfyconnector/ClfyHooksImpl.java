package mellano.oms.cust.crmconnector.clfyconnector;

import mellano.epi.domains.EncodedStringType;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.crmconnector.clfyconnector.ClfyHooks;
import mellano.oms.cust.infra.domains.AbsTitleNameImplTP;
import mellano.oms.infra.Domain;
import mellano.oms.infra.domains.OmsDomain;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Hook implementation that maps subscription statuses and full names from CLFY into OMS values.
 */
public class ClfyHooksImpl extends ClfyHooks {

	/**
	 * The cast succeeds only when the instance registered with ClfyHooks is this subclass; any
	 * other instance throws ClassCastException here.
	 */
	public static ClfyHooksImpl getInstance (){
		return (ClfyHooksImpl) ClfyHooks.getInstance();
		
	}

	
	/**
	 * Gets the CLFY subscription status.
	 * 
	 * @param apStatus
	 *            the ap status
	 * @param subStatus
	 *            the substatus
	 * @param isFirstVersion
	 *            true if this is the first version of the subscription
	 * @return subscription status for the CLFY environment.
	 */
	@Override
	public String getClfySubscriptionStatus(
			String apStatus, String subStatus, boolean isFirstVersion) {
		String ret = null;
		// The first-version checks on apStatus come before the subStatus checks, so a first
		// version with "OR" or "CA" ignores subStatus. Later versions map by subStatus alone. A
		// first "CA" and a "CE" substatus both give "C", and any unmatched pair returns null.
		if ("OR".equals(apStatus) && isFirstVersion)
			ret = "R";
		else if ("CA".equals(apStatus) && isFirstVersion)
			ret = "C";
		else if ("AC".equals(subStatus))
			ret = "A";
		else if ("SU".equals(subStatus))
			ret = "S";
		else if ("CE".equals(subStatus))
			ret = "C";


		return ret;
	}
	
	/**Split the names into first,last, and title if there's any
	 * and return atrributes in the TypedList format Fname lname Title
	 * @param clfyName the full name as held in CLFY
	 * @param isTitleAttached set to whether a title was added to the list
	 * @return first name, last name and title
	 */
	@Override
	public TypedList clfyName2OmsNames (String clfyName, BooleanHolder isTitleAttached)
	{
		TypedList omsNames = new TypedList(String.class);
		String trimmed = clfyName.trim();
		String fname = "";
		String lname = "";
		String title = "";
		// Splitting on a single space leaves empty tokens for runs of spaces, and the trim checks
		// below skip them. For example, "Mr  John Smith" gives ["Mr","","John","Smith"], which
		// becomes title Mr, first John, last Smith.
		String[] namesArray = trimmed.split(" ");
		int size = namesArray.length;
		int i = 0;
		if (size>1)
		{
			fname = namesArray[i];
			if (isTitleAttached(namesArray[i]))
			{
				title = fname;
				i++;
				while ("".equals(namesArray[i].trim()))
					i++;
				fname = namesArray[i];
				if (size >(i+1))
				{
					while (i!=(size-1))
					{
						i++;
						String temp = namesArray[i];
						if (!"".equals(temp.trim()))
							lname=lname+temp+" ";
					}
				}
					
			}
			else
			{
				// With no title, the first token is the first name and every later non-empty token
				// joins the last name. For example, "Ana Maria Lopez" gives first "Ana" and last
				// "Maria Lopez".
				i++;
				while (i != size)
				{
					String temp = namesArray[i];
					if (!"".equals(temp.trim()))
						lname=lname +temp +" ";
					i++;
				}
			}
		}
		else
		{
			// A single token becomes either the title or the first name, never the last name.
			if (isTitleAttached(namesArray[i]))
				title = namesArray[0];
			else
				fname = namesArray[0];
		}
		// The list order is fixed: first name, last name, then title.
		omsNames.add(fname.trim());
		omsNames.add(lname.trim());
		if (!"".equals(title))
		{
			omsNames.add(title.trim());
			isTitleAttached.value = true;
		}
		else
			isTitleAttached.value = false;
		return omsNames;
	}
	
	
	
	
	/**
	 * The match is exact and case-sensitive against the Spanish or English decode of each
	 * title-domain value. The result is false when the title domain cannot be found.
	 */
	protected boolean isTitleAttached (String name)
	{
		boolean retValue = false;
		OmsDomain omsDomain = Domain.getDomain(AbsTitleNameImplTP.class);
		if (null != omsDomain)
		{
			List<EncodedStringType.EncodedString> list = omsDomain.getAllPossibleValues();
			Iterator<EncodedStringType.EncodedString> itr = list.iterator();
			while (itr.hasNext())
			{
				EncodedStringType.EncodedString title = itr.next();
				Locale locale = new Locale("ES");
				Locale locale1 = new Locale("EN");
				if (name.equals(title.getDecode(locale))|| name.equals(title.getDecode(locale1)) )
				{
					retValue = true;
					break;
				}
			}
		}
		return retValue;
		
	}
	
	
}
