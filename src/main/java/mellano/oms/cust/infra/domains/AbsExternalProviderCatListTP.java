/*
 * Defines the AbsExternalProviderCatList domain: a singleton type object, its value class, five
 * constants found by the codes "0" to "4", and a locale-aware iterator. The iterator takes the
 * session locale and returns that locale's cached list if one exists. Otherwise it keeps only the
 * inherited visibleValues whose decode differs from their code, and caches that result.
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

//** Type definition for AbsExternalProviderCatList **//
public class AbsExternalProviderCatListTP extends OmsDomain {
  /**
   * Declared before the constants so that def is already built when their initializers call
   * findByCode.
   */
  public static final AbsExternalProviderCatListTP def = new AbsExternalProviderCatListTP();

  public static class AbsExternalProviderCatList extends EncodedStringType.EncodedString { }

  public static final AbsExternalProviderCatList AbsExternalProviderCatList_0 = (AbsExternalProviderCatList)def.findByCode("0");
  public static final AbsExternalProviderCatList AbsExternalProviderCatList_1 = (AbsExternalProviderCatList)def.findByCode("1");
  public static final AbsExternalProviderCatList AbsExternalProviderCatList_2 = (AbsExternalProviderCatList)def.findByCode("2");
  public static final AbsExternalProviderCatList AbsExternalProviderCatList_3 = (AbsExternalProviderCatList)def.findByCode("3");
  public static final AbsExternalProviderCatList AbsExternalProviderCatList_4 = (AbsExternalProviderCatList)def.findByCode("4");

  protected Class getValueClass()
  {
    return AbsExternalProviderCatList.class;
  }

      protected String getTypeName()
      {
            return "AbsExternalProviderCatList";
      }

  /**
   * Shared cache keyed by Locale; once a locale's list is stored, it is reused on every later
   * call.
   */
  protected static Map validValues = Collections.synchronizedMap(new HashMap());
  
  public Iterator iterator() {
    Locale locale = IlSession.getSession().getLocale();
    List values = (List)validValues.get(locale);
    if (values != null)
      return values.iterator();

    EncodedString pVal = null;
    values = new TypedList(EncodedString.class);
    Iterator iter = visibleValues.iterator();
    while (iter.hasNext()) {
      pVal = (EncodedString)iter.next();
      // For example, a value with code "3" whose decode in this locale is also "3" is dropped.
      if (!pVal.getCode().equals(pVal.getDecode(locale)))
        values.add(pVal);
    }

    validValues.put(locale, values);
    return values.iterator();
  }
}
