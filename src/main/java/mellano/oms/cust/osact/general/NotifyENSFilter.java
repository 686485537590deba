/*
 * Static helpers that split text on a semicolon and turn a list of action codes into ActionType
 * values looked up through ActionTypeTP.def.findByCode.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.domains.ActionTypeTP;

public class NotifyENSFilter implements ValueMapFilter
{
	private static String defaultDelimiter = ";";
	
	/*
	 * splitString splits the input by the default delimiter
	 * and returns the parts as a String array
	 * 
	 */
	public static String[] splitString (String input)
	{
		return splitString (input, defaultDelimiter);
	}
	
	/**
	 * The delimiter is treated as a regular expression by String.split, and trailing empty parts
	 * are dropped.
	 */
	public static String[] splitString (String input, String delimiter)
	{
		return input.split (delimiter);
	}
	
	public static ActionTypeTP.ActionType[] actionCodes2ActionTypes (String input)
	{
		ActionTypeTP.ActionType[] actionTypes;
		
		// Example: "A;B" yields two codes, so the result array has length 2, with each position
		// holding whatever findByCode returns for that code.
		String[] actionCodes = input.split (defaultDelimiter);
		int howManyActionCodes = actionCodes.length;
		
		actionTypes = new ActionTypeTP.ActionType [howManyActionCodes];
		
		for (int i = 0; i < howManyActionCodes; i++)
		{
			String actionCode = actionCodes[i];
			ActionTypeTP.ActionType actionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode (actionCode);
			actionTypes [i] = actionType;
		}
		
		return actionTypes;
	}

}
