package mellano.oms.cust.mass;

import mellano.oms.mass.MassDetails;
import mellano.oms.mass.MassDetailsDefaultHook;
import mellano.oms.mass.MassParsingException;

/**
 * <p><b>Description:</b><br>
 * This class is an implementation of a hook for the mass details parser.<br>
 * It loads the details class for the request type from the
 * mellano.oms.cust.mass package.
 *
 */
public class MassDetailsProvideOfferImplHook extends MassDetailsDefaultHook{
	
	public void init( String requestType , int lineNumber ) throws MassParsingException  {
		
		// With request type "ProvideOffer", this loads mellano.oms.cust.mass.ProvideOfferDetails. A
		// class that is not a MassDetails subclass makes asSubclass throw ClassCastException.
		String detailsClassName = "mellano.oms.cust.mass." + requestType + "Details";
		try {
			detailsClass = Class.forName(detailsClassName).asSubclass(MassDetails.class);
		} catch(ClassNotFoundException clsEx){
			throw new MassParsingException(detailsClassName + " not found for " + requestType , 
				MassParsingException.ErrorCode.REQUEST_TYPE_UNKNOWN , lineNumber ,
				new String[] { requestType , detailsClassName});
		}
		// Cleared before getSetters so no setters from a previously loaded details class remain.
		settersMap.clear();
		nonSettableSetters.clear();
		mandatorySetters.clear();
	
		// Get the full list of the class, and infrastructure, set methods.
		getSetters(detailsClass , settersMap);
	}
}
