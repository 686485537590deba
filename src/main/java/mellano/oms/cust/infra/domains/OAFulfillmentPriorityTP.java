/*
 * Holds the fulfillment priority code set: one shared domain instance, three constants looked up
 * from it by code, and an iterator that, for the session locale, lists only values whose decode
 * differs from their code, building that list once and caching it in a static map keyed by locale.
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

public class OAFulfillmentPriorityTP extends OmsDomain {

	public static class OAFulfillmentPriority extends EncodedStringType.EncodedString {}

	/**
	 * Must stay above the constants: static fields initialize in textual order, so the findByCode
	 * calls below would otherwise run on a null def.
	 */
	public static final OAFulfillmentPriorityTP def = new OAFulfillmentPriorityTP();

	//attribute values
	public static final OAFulfillmentPriority LO = (OAFulfillmentPriority) def.findByCode("LO");
	public static final OAFulfillmentPriority MD = (OAFulfillmentPriority) def.findByCode("MD");
	public static final OAFulfillmentPriority HI = (OAFulfillmentPriority) def.findByCode("HI");

	protected Class getValueClass() {
		return OAFulfillmentPriority.class;
	}
	
	 //------------------------------------------------------------------
  // Iterates only values whose decode differs from their code, cached per locale
  //------------------------------------------------------------------
  protected static Map validValues = Collections.synchronizedMap(new HashMap());

  public Iterator iterator() {
    Locale locale = IlSession.getSession().getLocale();
    List values = (List) validValues.get(locale);
    if (values == null) {
      EncodedStringType.EncodedString pVal = null;
      values = new TypedList(EncodedStringType.EncodedString.class);
      Iterator iter = visibleValues.iterator();
      while (iter.hasNext()) {
        pVal = (EncodedStringType.EncodedString) iter.next();
        // A value whose decode for this locale is the same string as its code is skipped; a null
        // decode is not equal, so that value is kept.
        if (!pVal.getCode().equals(pVal.getDecode(locale))) {
          values.add(pVal);
        }
      }
      validValues.put(locale, values);
    }
    return values.iterator();
  }

}
