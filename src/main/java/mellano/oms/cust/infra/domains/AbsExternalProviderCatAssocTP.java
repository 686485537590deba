/*
 * Builds a locale-aware code domain on top of OmsDomain, with a shared instance def, one public
 * constant per listed code fetched from def when the class loads, and an iterator that yields only
 * the values the current session's locale really decodes. iterator() reads the locale from the
 * current IlSession. It then either reuses a list already cached for that locale in the static
 * validValues map or builds that list by filtering the inherited visibleValues collection. The
 * cache is static, so every instance and every thread shares it, and nothing in this class ever
 * removes an entry. Static fields initialize in textual order: def first, then the constants that
 * depend on it, and validValues last.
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

/**
 * Values of this domain are instances of the nested AbsExternalProviderCatAssoc type declared at
 * the end of the class. getValueClass reports that type, and every constant below is cast to it.
 */
public class AbsExternalProviderCatAssocTP extends OmsDomain {

  /**
   * The shared instance of this class
   */
  public static final AbsExternalProviderCatAssocTP def = new AbsExternalProviderCatAssocTP();
  /**
   * Each constant is resolved once, during class initialization, by calling findByCode on def.
   * This only works because def is declared above and is already constructed when these
   * initializers run. A cast succeeds on null and on instances of the nested type. Any other
   * result throws ClassCastException, which aborts initialization of the whole class, so a later
   * use of the class fails as well.
   */
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_110 = (AbsExternalProviderCatAssoc)def.findByCode("110");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_111 = (AbsExternalProviderCatAssoc)def.findByCode("111");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_113 = (AbsExternalProviderCatAssoc)def.findByCode("113");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_115 = (AbsExternalProviderCatAssoc)def.findByCode("115");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_116 = (AbsExternalProviderCatAssoc)def.findByCode("116");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_117 = (AbsExternalProviderCatAssoc)def.findByCode("117");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_118 = (AbsExternalProviderCatAssoc)def.findByCode("118");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_119 = (AbsExternalProviderCatAssoc)def.findByCode("119");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_120 = (AbsExternalProviderCatAssoc)def.findByCode("120");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_121 = (AbsExternalProviderCatAssoc)def.findByCode("121");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_122 = (AbsExternalProviderCatAssoc)def.findByCode("122");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_123 = (AbsExternalProviderCatAssoc)def.findByCode("123");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_125 = (AbsExternalProviderCatAssoc)def.findByCode("125");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_150 = (AbsExternalProviderCatAssoc)def.findByCode("150");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_151 = (AbsExternalProviderCatAssoc)def.findByCode("151");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_153 = (AbsExternalProviderCatAssoc)def.findByCode("153");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_154 = (AbsExternalProviderCatAssoc)def.findByCode("154");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_155 = (AbsExternalProviderCatAssoc)def.findByCode("155");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_156 = (AbsExternalProviderCatAssoc)def.findByCode("156");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_158 = (AbsExternalProviderCatAssoc)def.findByCode("158");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_160 = (AbsExternalProviderCatAssoc)def.findByCode("160");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_163 = (AbsExternalProviderCatAssoc)def.findByCode("163");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_165 = (AbsExternalProviderCatAssoc)def.findByCode("165");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_167 = (AbsExternalProviderCatAssoc)def.findByCode("167");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_169 = (AbsExternalProviderCatAssoc)def.findByCode("169");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_170 = (AbsExternalProviderCatAssoc)def.findByCode("170");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_171 = (AbsExternalProviderCatAssoc)def.findByCode("171");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_173 = (AbsExternalProviderCatAssoc)def.findByCode("173");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_179 = (AbsExternalProviderCatAssoc)def.findByCode("179");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_180 = (AbsExternalProviderCatAssoc)def.findByCode("180");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_181 = (AbsExternalProviderCatAssoc)def.findByCode("181");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_184 = (AbsExternalProviderCatAssoc)def.findByCode("184");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_188 = (AbsExternalProviderCatAssoc)def.findByCode("188");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_190 = (AbsExternalProviderCatAssoc)def.findByCode("190");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_191 = (AbsExternalProviderCatAssoc)def.findByCode("191");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_199 = (AbsExternalProviderCatAssoc)def.findByCode("199");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_210 = (AbsExternalProviderCatAssoc)def.findByCode("210");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_211 = (AbsExternalProviderCatAssoc)def.findByCode("211");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_212 = (AbsExternalProviderCatAssoc)def.findByCode("212");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_213 = (AbsExternalProviderCatAssoc)def.findByCode("213");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_214 = (AbsExternalProviderCatAssoc)def.findByCode("214");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_215 = (AbsExternalProviderCatAssoc)def.findByCode("215");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_216 = (AbsExternalProviderCatAssoc)def.findByCode("216");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_217 = (AbsExternalProviderCatAssoc)def.findByCode("217");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_218 = (AbsExternalProviderCatAssoc)def.findByCode("218");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_219 = (AbsExternalProviderCatAssoc)def.findByCode("219");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_220 = (AbsExternalProviderCatAssoc)def.findByCode("220");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_221 = (AbsExternalProviderCatAssoc)def.findByCode("221");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_222 = (AbsExternalProviderCatAssoc)def.findByCode("222");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_223 = (AbsExternalProviderCatAssoc)def.findByCode("223");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_224 = (AbsExternalProviderCatAssoc)def.findByCode("224");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_225 = (AbsExternalProviderCatAssoc)def.findByCode("225");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_226 = (AbsExternalProviderCatAssoc)def.findByCode("226");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_227 = (AbsExternalProviderCatAssoc)def.findByCode("227");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_228 = (AbsExternalProviderCatAssoc)def.findByCode("228");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_229 = (AbsExternalProviderCatAssoc)def.findByCode("229");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_230 = (AbsExternalProviderCatAssoc)def.findByCode("230");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_231 = (AbsExternalProviderCatAssoc)def.findByCode("231");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_232 = (AbsExternalProviderCatAssoc)def.findByCode("232");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_233 = (AbsExternalProviderCatAssoc)def.findByCode("233");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_234 = (AbsExternalProviderCatAssoc)def.findByCode("234");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_235 = (AbsExternalProviderCatAssoc)def.findByCode("235");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_236 = (AbsExternalProviderCatAssoc)def.findByCode("236");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_237 = (AbsExternalProviderCatAssoc)def.findByCode("237");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_240 = (AbsExternalProviderCatAssoc)def.findByCode("240");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_310 = (AbsExternalProviderCatAssoc)def.findByCode("310");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_311 = (AbsExternalProviderCatAssoc)def.findByCode("311");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_312 = (AbsExternalProviderCatAssoc)def.findByCode("312");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_313 = (AbsExternalProviderCatAssoc)def.findByCode("313");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_314 = (AbsExternalProviderCatAssoc)def.findByCode("314");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_315 = (AbsExternalProviderCatAssoc)def.findByCode("315");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_316 = (AbsExternalProviderCatAssoc)def.findByCode("316");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_317 = (AbsExternalProviderCatAssoc)def.findByCode("317");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_318 = (AbsExternalProviderCatAssoc)def.findByCode("318");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_319 = (AbsExternalProviderCatAssoc)def.findByCode("319");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_320 = (AbsExternalProviderCatAssoc)def.findByCode("320");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_321 = (AbsExternalProviderCatAssoc)def.findByCode("321");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_322 = (AbsExternalProviderCatAssoc)def.findByCode("322");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_323 = (AbsExternalProviderCatAssoc)def.findByCode("323");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_324 = (AbsExternalProviderCatAssoc)def.findByCode("324");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_325 = (AbsExternalProviderCatAssoc)def.findByCode("325");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_326 = (AbsExternalProviderCatAssoc)def.findByCode("326");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_327 = (AbsExternalProviderCatAssoc)def.findByCode("327");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_328 = (AbsExternalProviderCatAssoc)def.findByCode("328");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_329 = (AbsExternalProviderCatAssoc)def.findByCode("329");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_330 = (AbsExternalProviderCatAssoc)def.findByCode("330");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_331 = (AbsExternalProviderCatAssoc)def.findByCode("331");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_332 = (AbsExternalProviderCatAssoc)def.findByCode("332");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_333 = (AbsExternalProviderCatAssoc)def.findByCode("333");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_334 = (AbsExternalProviderCatAssoc)def.findByCode("334");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_335 = (AbsExternalProviderCatAssoc)def.findByCode("335");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_336 = (AbsExternalProviderCatAssoc)def.findByCode("336");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_337 = (AbsExternalProviderCatAssoc)def.findByCode("337");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_338 = (AbsExternalProviderCatAssoc)def.findByCode("338");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_339 = (AbsExternalProviderCatAssoc)def.findByCode("339");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_340 = (AbsExternalProviderCatAssoc)def.findByCode("340");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_341 = (AbsExternalProviderCatAssoc)def.findByCode("341");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_342 = (AbsExternalProviderCatAssoc)def.findByCode("342");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_343 = (AbsExternalProviderCatAssoc)def.findByCode("343");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_344 = (AbsExternalProviderCatAssoc)def.findByCode("344");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_345 = (AbsExternalProviderCatAssoc)def.findByCode("345");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_346 = (AbsExternalProviderCatAssoc)def.findByCode("346");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_347 = (AbsExternalProviderCatAssoc)def.findByCode("347");
  public static final AbsExternalProviderCatAssoc AbsExternalProviderCatAssoc_348 = (AbsExternalProviderCatAssoc)def.findByCode("348");

  /**
   * Supplies the nested value type, the same type the constants above are cast to. If values are
   * ever given another class, the casts on the constant lines must change with it.
   */
  protected Class getValueClass() { return AbsExternalProviderCatAssoc.class; }

  /**
   * The returned name is the literal simple name of the nested value class. Renaming that class
   * does not update this string, so the two must be kept in step by hand.
   */
  protected String getTypeName() { return "AbsExternalProviderCatAssoc"; }

  /**
   * Returns an iterator over the values for the session's locale, filtered and cached per locale.
   * The first call for a given locale builds the list and stores it. Every later call for the same
   * locale returns an iterator over that stored list, even if visibleValues has changed in the
   * meantime.
   */
  public java.util.Iterator iterator() {
     // The locale comes from the session bound to the calling context, not from a parameter. Two
     // callers with different session locales therefore get different lists from the same shared
     // instance.
     Locale locale = IlSession.getSession().getLocale();
     // The lookup uses Locale equality, so en and en_US count as different keys, and each gets its
     // own filtered list and its own cache entry.
     List values = (List)validValues.get(locale);
     // A null here means no list has been cached yet for this locale. The branch below builds the
     // list and caches it. A second thread reaching this point at the same time can build an equal
     // list of its own, and the put further down keeps whichever list is stored last.
     if (values == null) {
       EncodedStringType.EncodedString pVal = null;
       // TypedList is created with EncodedString as its element type, the common supertype of
       // every entry copied in from visibleValues in the loop below.
       values=new TypedList(EncodedStringType.EncodedString.class);
       // visibleValues is inherited from the base class. Its order is the order of the cached list
       // and of every iterator this method hands out for the locale.
       Iterator iter = visibleValues.iterator();
       // Keep only values that have a decode of their own for this locale
       while (iter.hasNext()) {
         pVal = (EncodedStringType.EncodedString)iter.next();
         // The test is an exact, case-sensitive equals. For example, a value whose code is "110"
         // and whose decode for the locale is also "110" is dropped. A value with any other decode
         // text is kept, including one that differs from "110" only in letter case.
         if (!pVal.getCode().equals(pVal.getDecode(locale))) {
           values.add(pVal);
         }
       }
       // The list is stored under the locale it was built for. Each later call for that locale
       // goes straight to the return below and skips the filtering loop.
       validValues.put(locale,values);
     }
     // The iterator walks the cached list itself rather than a copy, so anything done through it
     // acts on the same list that later callers for this locale will see.
     return values.iterator();
  }

  /**
   * Declared after def and the constants, this field is still null while their initializers run.
   * Any code those initializers reach must therefore not call iterator(), or the get on this map
   * throws NullPointerException. Wrapping the map with Collections.synchronizedMap makes each
   * single get or put atomic, but the get-then-put sequence in iterator() is not one atomic step.
   */
  protected static Map validValues = Collections.synchronizedMap(new HashMap());

/**
 * The nested type adds no members to EncodedString. It gives this domain's values and constants a
 * distinct class of their own, and it is that class which getValueClass returns and the constants
 * are cast to.
 */
public static class AbsExternalProviderCatAssoc extends EncodedStringType.EncodedString {
}
}
