/*
 * Defines an error-code domain with seven named constants and replaces the value iterator. The new
 * iterator lists only values whose decoded text differs from their code for the current session
 * locale. Filtered lists are cached per Locale in a shared synchronized map, so each locale's list
 * is built once and then reused.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.epi.util.TypedList;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NrisErrorCodesTP extends OmsDomain {
	public static final NrisErrorCodesTP def = new NrisErrorCodesTP();

	public static class NrisErrorCodes extends EncodedStringType.EncodedString {
	};

	public static final NrisErrorCodes TI02 = (NrisErrorCodes) def.findByCode("TI02");
	
	public static final NrisErrorCodes TI05 = (NrisErrorCodes) def.findByCode("TI05");
	public static final NrisErrorCodes TI06 = (NrisErrorCodes) def.findByCode("TI06");
	
	public static final NrisErrorCodes TI99 = (NrisErrorCodes) def.findByCode("TI99");
	public static final NrisErrorCodes E00091 = (NrisErrorCodes) def.findByCode("E00091");
	public static final NrisErrorCodes E00201 = (NrisErrorCodes) def.findByCode("E00201");
	/**
	 * Named successCN but found with the code "Success".
	 */
	public static final NrisErrorCodes successCN = (NrisErrorCodes) def.findByCode("Success");
	
	protected Class getValueClass() {
		return NrisErrorCodes.class;
	}
	
	/**
	 * Keyed by Locale and shared by all callers. Once a locale's list is stored, later changes to
	 * visibleValues are not reflected for that locale.
	 */
	public static Map validValues = Collections.synchronizedMap(new HashMap());
	
	public Iterator iterator() {
		//Check previously generated list exist for this locale
		Locale locale = IlSession.getSession().getLocale();
		List values = (List) validValues.get(locale);
		EncodedStringType.EncodedString pVal = null;
		// Two threads that meet an empty entry at the same time may each build the list; the later
		// put overwrites the earlier one with equal contents.
		if (values == null) {
			values = new TypedList(EncodedStringType.EncodedString.class);
			for (Iterator iter = visibleValues.iterator();iter.hasNext();) {
				pVal = (EncodedStringType.EncodedString) iter.next();
				// For example, a value with code "TI02" whose decode in this locale is also "TI02"
				// is left out, while one decoding to a different text is kept.
				if (!pVal.getCode().equals(pVal.getDecode(locale)))	values.add(pVal);
			}
			//Store generated list for further use
			validValues.put(locale, values);
		} 
		return values.iterator();
	}
}
