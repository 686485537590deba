/*
 * Helper routines shared across order handling: they turn delimited configuration text into lists
 * and maps, do date and number arithmetic, look up domain codes and decodes, and test order
 * actions, product items and their equipment components. Many map builders read a named config
 * item through ConfigItemServices and pass it to string2MapByValueAndPairSeparators, with ':'
 * between key and value and ';' between pairs. Instance methods are reached through the lazily
 * built singleton from getInstance, which static methods here also use. The make-and-model cache
 * and the fulfillment options list are static, filled on first use and shared by every caller. The
 * NotifyCPE path runs notifyCPE, then prepareNotifyCPE, then getEquipmentInfo and
 * setEquipmentFlexibleAttrs for each equipment component, and finally maps the reply status to an
 * ErrorCode.
 */
package mellano.oms.cust.infra;

import mellano.bl3g.datatypes.BaIdInfo;
import mellano.bl3g.datatypes.BaInfo;
import mellano.bpm.DbUtil;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.affiliate.cih.services.orderingactivities.GetConfigItemsServiceAffiliate;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.ConfigParametersExtBO;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.RetrieveCreditEvaluationConsumerResponse;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.MakeAndModel;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.MassIVROrderUtils;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.Domain;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ExternalSystemTypeTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.resource.ResourceManagerStatus;
import mellano.oms.oshooks.AlHook;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.DdsValue;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.affiliate.cih.services.orderingactivities.lib.ConfigItemsType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.GetConfigItemsInput;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;
import com.mellano.cih.services.orderingactivities.lib.ProductFeasibilityResponse;
import com.mellano.informationmodel.customerdomain.customerorder.CommandType;
import com.mellano.services.servicedomain.ProductResponse;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.EquipmentAttributes;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.EquipmentInfo;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.NotifyCPERequest;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.NotifyCPEResponse;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.SupportedEquipmentTypes;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBFlexAttrs;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckInfoEJBResponse;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;

public class UtilsImpl extends UtilsPHD {
  private static final int MAXIMUM_POSSIBLE_SPLIT_INDICATOR = 0;

  /**
   * Shared list that getFulfillmentOptions fills with three codes on its first call; it starts
   * empty and nothing in this class clears it, so the codes stay for the life of the class.
   */
  private static List<String> fulfillmentOptions = new ArrayList<String>();

  /**
   * DecimalFormat pattern with at most two fraction digits and no padding, so 2.5 formats as "2.5"
   * and 3.0 as "3"; DecimalFormat rounds with RoundingMode.HALF_EVEN by default.
   */
  private static final String TWO_PLACE_DECIMAL_FORMAT = "#.##";

  /**
   * With a property name in between, these two constants make the search text <Property Name="X"
   * Value=" that getPropertyValueFromXml looks for; the value is then read up to the next double
   * quote.
   */
  public static final String PROPERTY_PATTERN_START = "<Property Name=\"";

  public static final String PROPERTY_PATTERN_END = "\" Value=\"";

  public static final int POSITION_OF_ACTIONTYPE = 1;

  /**
   * Singleton that createInstance builds through Factory.CreateAnon; it stays null until
   * getInstance is first called.
   */
  private static UtilsImpl msInstance = null;

  /**
   * Cache from make to list of model names, filled once by getCustOwnedHandSetMap; it is public
   * and mutable, so any caller that changes it changes what later callers see.
   */
  public static HashMap makeAndModelMap = new HashMap();

  /**
   * Raw MakeAndModel rows loaded by getMakeAndModelList; while it holds any rows, later calls
   * reuse it instead of reloading.
   */
  public static List dataList = new ArrayList();

  /**
   * Each name here is both the key read from the equipment map and the attribute name written on
   * the component in populateEquipmentDetailsForPrepaid.
   */
  private static String[] fieldsToPopulate = { "Make", "Model", "Color", "Equipment_Type", "SKU" };

  protected static Log _log = LogManagerFactory.get().find(UtilsImpl.class);

  /* pattern for getting any value split by comma*/

  private static final Pattern COMMA_PATTERN = Pattern.compile(",");


  /**
   * The first check runs without a lock, and only a caller that finds no instance enters the
   * synchronized createInstance; the second check there keeps racing callers from building two
   * instances.
   */
  public static UtilsImpl getInstance() {

    if ( msInstance == null ) {
      createInstance();
    }
    return msInstance;
  }

  /**
   * Returns nothing. It fills the shared fulfillmentOptions list with the IS, CO and TE codes in
   * that order, but only while the list is empty, so repeat calls add nothing and callers read the
   * static field afterwards.
   */
  public static void getFulfillmentOptions() {
    if ( fulfillmentOptions.isEmpty() ) {
      fulfillmentOptions.add( FulfillmentOptionsTP.IS.getCode() );
      fulfillmentOptions.add( FulfillmentOptionsTP.CO.getCode() );
      fulfillmentOptions.add( FulfillmentOptionsTP.TE.getCode() );
    }
  }
  /**
   * A caller that waited on the lock finds the instance another thread just built and returns, so
   * the singleton is never replaced.
   */
  private static synchronized void createInstance() {
    if ( msInstance != null ) {
      return;
    }
    msInstance = (UtilsImpl) Factory.CreateAnon( UtilsImpl.class );
  }

  /**
  * returns the day difference between dates.
  * @param firstDateCal
  * @param secondDateCal
  * @return secondDateCal - firstDateCal, in days
  */
  public int dayDifference( Calendar firstDateCal, Calendar secondDateCal ) {

    // The millisecond gap is divided by GenConstants.ONEDAYS_IN_MS, and long division truncates
    // toward zero before the int cast, so a partial unit is dropped on both sides of zero: one and
    // a half units give 1, and minus one and a half give -1.
    int dayDiff = (int) ( ( secondDateCal.getTimeInMillis() - firstDateCal.getTimeInMillis() ) / GenConstants.ONEDAYS_IN_MS );

    return dayDiff;
  }

  /**
  * returns the month difference between a year and month.
  * @param firstDate
  * @param secondDate
  * @return secondDate - firstDate, in terms of months
  */
  public int monthDifference( Date firstDate, Date secondDate ) {

    // Counts calendar month boundaries, not elapsed time: Date.getMonth is zero-based and
    // Date.getYear counts from 1900, and only the month and year fields are compared. The 31st of
    // one month to the 1st of the next month gives 1, while the 1st to the 31st of the same month
    // gives 0.
    return ( secondDate.getMonth() + ( GenConstants.NUMBER_OF_MONTHS_IN_YEAR * ( secondDate.getYear() - firstDate.getYear() ) ) - firstDate.getMonth() );
  }

  /**
  * returns the year difference between dates.
  * @param firstDate
  * @param secondDate
  * @return secondDate - firstDate, in number of Year
  */
  public int yearDifference( Date firstDate, Date secondDate ) {
    // Only the year fields are subtracted, so the last day of one year to the first day of the
    // next gives 1, and the first to the last day of the same year gives 0.
    int yearDiff = secondDate.getYear() - firstDate.getYear();
    return yearDiff;
  }

  /**
  * converts date into Calendar object.
  * @param date
  * @return Calendar object corresponding to the date
  */
  public Calendar dateToCalendarObject( Date date ) {

    Calendar dateToCalendar = new GregorianCalendar();

    // clear() resets every field to its default, so the HOUR, MINUTE, SECOND and MILLISECOND sets
    // restate zeroes; the result is midnight of the date's year, month and day in the default time
    // zone, with the date's time of day dropped.
    dateToCalendar.clear();
    dateToCalendar.set( Calendar.HOUR, 0 );
    dateToCalendar.set( Calendar.MINUTE, 0 );
    dateToCalendar.set( Calendar.SECOND, 0 );
    dateToCalendar.set( Calendar.MILLISECOND, 0 );
    // Date.getYear counts years from 1900 while Calendar.YEAR holds the full year, hence the
    // addition; getMonth is zero-based like Calendar.MONTH and needs no shift.
    dateToCalendar.set( Calendar.YEAR, date.getYear() + 1900 );
    dateToCalendar.set( Calendar.MONTH, date.getMonth() );
    dateToCalendar.set( Calendar.DATE, date.getDate() );

    return dateToCalendar;
  }

  /**
  * checks whether the service type belongs to the given group's dynamic domain.
  * @return true/false
  */
  public boolean isBelongToGroup( String iGroupName, String serviceType ) {
    try {
      // The group name picks the dynamic domain, so group X is looked up in the domain
      // DynServiceType_X; membership is then left to DdsDynamicDomain.isValidForDomain.
      String domainName = "DynServiceType_" + iGroupName;

      if ( serviceType == null ) {
        return false;
      }

      return DdsDynamicDomain.isValidForDomain( domainName, serviceType );
    }
    catch ( Exception e ) {
      IlMessage msg = new IlMessage( 3009, e, true );
      IlSession.getSession().getMessageStack().push( msg );
      return false;
    }
  }

  /**
  * return COMCEL Affiliate.
  * @return true/false
  */
  public boolean isAffiliateComcel() {
    boolean isAffiliateComcel = false;
    // Compares the affiliate code from ActivityServicesImpl with a fixed literal; because the
    // literal is the receiver of equals, a null affiliate code gives false instead of an
    // exception.
    if ( ( "COMCEL".equals( ActivityServicesImpl.getInst().getAffiliateCode() ) ) ) {
      isAffiliateComcel = true;
    }
    return isAffiliateComcel;

  }

  /* returns list of tokens found in the input string after splitting them based on getting the comma.
  *  - used as a generic helper method.
  */
  public List<String> splitByComma( String value ) {
    // Null, empty and whitespace-only input all come back as the immutable empty list, never null.
    if ( !Utils.isNotEmpty( value ) ) {
      return Collections.emptyList();
    }
    value = value.trim();
    if ( value.length() == 0 ) {
      return Collections.emptyList();
    }
    // Arrays.asList is fixed-size, so its result is copied into an ArrayList so that the iterator
    // below can remove entries. For example, " a ,,b" is trimmed to "a ,,b" and split into "a ",
    // "" and "b"; the loop then trims "a " and drops "", giving [a, b].
    List<String> valueList = new ArrayList<String>( Arrays.asList( COMMA_PATTERN.split( value ) ) );
    ListIterator<String> valuesIterator = valueList.listIterator();
    String str;
    while ( valuesIterator.hasNext() ) {
      str = valuesIterator.next();
      if ( Utils.isNotEmpty( str ) ) {
        valuesIterator.set( str.trim() );
      }
      else {
        valuesIterator.remove();
      }
    }
    // The returned list is unmodifiable, so a caller that wants to add entries must copy it first.
    if ( !valueList.isEmpty() ) {
      return Collections.unmodifiableList( valueList );
    }
    else {
      return Collections.emptyList();
    }
  }

  
  /**
   * Keeps only characters that Character.isDigit accepts, so "(55) 12-34" becomes "551234". Null
   * and empty input come back as given, text without digits gives "", and digits from other
   * scripts are kept as well.
   */
  public String createDigitString(String str) {
    if (str == null || str.length() == 0) {
        return str;
    } 
    StringBuilder digitStr = new StringBuilder();
    for (int i = 0; i < str.length(); i++) {
        if (Character.isDigit(str.charAt(i))) {
            digitStr.append(str.charAt(i));
        }
    }
    return digitStr.toString();
}
  /**
    
   * This is a utilty method to get the list of decodes for the discrete values of an EPC dynamic domain 
   * @param domainName The name of the domain
   * @param locale the locale to be fetch values in
   * @return   returns a string array of decodes
   */

  public String[] getArrayOfDecodesByDomainNameAndLocale( String domainName, Locale locale ) {

    DdsDynamicDomain ddsDynamicDomain;
    try {
      if ( domainName == null ) {
        _log.error( "domainName recieved as null. Hence returning null" );
        return null;
      }
      // A null result from DataMap.findOrLoad is treated as a domain that is not defined; it is
      // logged and null is returned.
      ddsDynamicDomain = (DdsDynamicDomain) DataMap.findOrLoad( DdsDynamicDomain.class, domainName );

      if ( ddsDynamicDomain == null ) {
        _log.error( "There is no such domain defined in data base. Domain name : " + domainName );
        return null;
      }

      // A null locale falls back to the current session's locale, so decodes follow the user's
      // language.
      if ( locale == null ) {
        locale = IlSession.getCurrentSession().getLocale();
        _log.info( "Locale recieved as null. Using current locale." );
      }

      Set<OmsDynamicDomain.OmsDynamicDomainValue> validValuesObj = ddsDynamicDomain.getDynamicDomain().getValidValues();

      // The array is sized from the set before it is filled, and slots follow the set's iteration
      // order, so the order of decodes is whatever order getValidValues' set yields.
      String[] validValuesArray = new String[validValuesObj.size()];

      int i = 0;
      for ( Iterator<OmsDynamicDomain.OmsDynamicDomainValue> iterator = validValuesObj.iterator() ; iterator.hasNext() ; ) {
        OmsDynamicDomain.OmsDynamicDomainValue validValue = iterator.next();
        validValuesArray[i] = validValue.getDecode( locale );
        i++;
      }
      return validValuesArray;

    }
    catch ( DataMapException e ) {
      _log.error( "Exeption while retrieving valid values decodes from epc domain : " + domainName );
      return null;
    }
  }

  /**
  * This is a utilty method to get Localized value of static domain
  * 
  * @param domainClass The class of the domain
  * @param locale  the locale to be fetch values in
  * @param value  is static domain's actual value
  * @return   returns the decode of the value, or the value itself if not found
  */
  public static String getDomainValueByLocale( Class<?> domainClass, Locale locale, String value ) {

    // The value itself is the default result: a code that no domain value matches, or a domain
    // class that has no domain, comes back unchanged.
    String statusDecodeValue = value; // Default is the status value itself

    if ( locale == null ) {
      if ( _log.canLogInfo() ) {
        _log.info( "Locale recieved as null. Using current locale." );
      }
      locale = IlSession.getSession().getLocale();
    }

    OmsDomain domain = Domain.getDomain( domainClass );

    if ( null != domain ) {
      List<EncodedStringType.EncodedString> validValues = domain.getAllPossibleValues();

      // Linear scan that stops at the first value whose code equals the input; a null input never
      // equals a code and is therefore returned as null.
      for ( EncodedStringType.EncodedString validValue : validValues ) {
        if ( validValue.getCode().equals( value ) ) {
          statusDecodeValue = validValue.getDecode( locale );
          break;
        }
      }
    }
    else {
      _log.error( "There is no such domain defined in data base. Domain name : " + domainClass.getName() );
    }

    return statusDecodeValue;
  }

  /**
  * This is a utility method to convert a delimeted string to Map of values.
  * @param keyValueSeparator separator between key and value
  * @param pairsSeparator separator between pairs
  * */
  public HashMap<String, String> string2MapByValueAndPairSeparators( String valueMapString, String keyValueSeparator, String pairsSeparator ) {

    // Both separators are regular expressions given to split, so characters such as "|" or "."
    // must be escaped by the caller. Empty text or an empty separator logs an error and returns an
    // empty map rather than null.
    HashMap<String, String> valueMap = new HashMap<String, String>();
    if ( isEmpty( valueMapString ) || isEmpty( keyValueSeparator ) || isEmpty( pairsSeparator ) ) {
      _log.error( "One of the parameters is null or empty. Hence returning empty HashMap." );
    }
    else {
      // String.split drops trailing empty pieces, so a final ";" as in "A:1;B:2;" adds no empty
      // pair.
      String[] pairs = valueMapString.split( pairsSeparator );
      Pattern keyValuePattern = Pattern.compile( keyValueSeparator );
      for ( int i = 0 ; i < pairs.length ; i++ ) {
        // Every pair must contain the key-value separator, since pair[1] is read without a length
        // check. Limit 0 keeps all pieces, but only the first two are used: "A:1:2" maps A to "1".
        // Keys and values are trimmed, so "A:1; B:2" gives {A=1, B=2}, and a repeated key keeps
        // its last value.
        String[] pair = keyValuePattern.split( pairs[i], 0 );
        valueMap.put( pair[0].trim(), pair[1].trim() );// trim both key and values while inserting to the map
      }// end of for loop
    }
    return valueMap;
  }

  /**
  * This is a utility method to convert a delimeted string to Map of values.
  * The whole pair string is used as key and the trimmed value part as value.
  * @param channelOATypeSeparator separator between key and value
  * @param salesChannelActionTypePairSeperator separator between pairs
  * */
  public Map<String, String> string2MapByValueAndPairSeparatorsFNF( String listChannelOAType, String channelOATypeSeparator, String salesChannelActionTypePairSeperator ) {

    // Empty text or an empty separator logs an error and gives an empty map rather than null.
    HashMap<String, String> validSalesChannelOATypeMap = new HashMap<String, String>();
    if ( isEmpty( listChannelOAType ) || isEmpty( channelOATypeSeparator ) || isEmpty( salesChannelActionTypePairSeperator ) ) {
      _log.error( "One of the parameters is null or empty. Hence returning empty HashMap." );
    }
    else {
      String[] salesChannelAndActionTypeList = listChannelOAType.split( salesChannelActionTypePairSeperator );
      Pattern salesChannelAndActionTypePattern = Pattern.compile( channelOATypeSeparator );
      for ( int i = 0 ; i < salesChannelAndActionTypeList.length ; i++ ) {
        String[] salesChannleAndActionTypePair = salesChannelAndActionTypePattern.split( salesChannelAndActionTypeList[i], 0 );
        // The key is the raw pair text, so with "SC1:CH; SC2:PR" the second key keeps its leading
        // space as " SC2:PR", and a lookup must use the exact channel-and-action-type text. The
        // value part is still trimmed.
        validSalesChannelOATypeMap.put( salesChannelAndActionTypeList[i], salesChannleAndActionTypePair[1].trim() );
      }// end of for loop
    }
    return validSalesChannelOATypeMap;
  }

  /**
  * this method checks whether the token is present within  the list or not 
  * @param tokenList String containing values to be searched
  * @param token String vaule to searched for
  * @param delimiter delimeter used in the string
  * @return true / false
  */
  public static boolean isContainToken( String tokenList, String token, String delimiter ) {

    if ( Utils.isNullOrEmpty( tokenList ) )
      return false;

    // StringTokenizer treats every character of delimiter as a separator and skips empty tokens,
    // so "A;;B" with ";," finds "B". The match is exact and case-sensitive, and a null token never
    // matches.
    StringTokenizer stk = new StringTokenizer( tokenList, delimiter );
    while ( stk.hasMoreTokens() ) {
      String currToken = stk.nextToken();
      if ( currToken != null && currToken.equals( token ) ) {
        return true;
      }
    }
    return false;
  }

  /**
   * Rounds by formatting and parsing back: 3.14159 formats as "3.14" and returns 3.14, and 2.0
   * formats as "2" and returns 2.0. DecimalFormat rounds half-even, so 0.125, which a double holds
   * exactly, gives 0.12.
   */
  public Double roundTwoDecimals( double doubleVal ) {
    DecimalFormat twoDForm = new DecimalFormat( TWO_PLACE_DECIMAL_FORMAT );
    return Double.valueOf( twoDForm.format( doubleVal ) );
  }

  /* Method to put every key of the array into the map with the given default value.
  * @param keyArray
  * @param defaultValue
  * @param resultMap the hash map object into which the keys and default value will be put.
  */
  public void stringArrayToMap( String[] keyArray, String defaultValue, Map<String, String> resultMap ) {
    // Entries are added to the caller's map, not to a new one, so existing entries stay; duplicate
    // keys in the array collapse into one entry, and a null array leaves the map unchanged.
    if ( keyArray != null ) {
      for ( int index = 0 ; index < keyArray.length ; index++ ) {
        resultMap.put( keyArray[index], defaultValue );
      }
    }
  }

  /**
  * Return the Map object
  * @param delimitedString String 
  * @param delimiter  
  */
  public Map<String, String> delimitedStringToMap( String delimitedString, String delimiter, String defaultValue ) {
    Map<String, String> resultMap = new HashMap<String, String>();
    if ( !( StringUtil.isEmptyOrNull( delimitedString ) || StringUtil.isEmptyOrNull( delimiter ) ) ) {
      // The delimiter is a regular expression. Every piece becomes a key mapped to defaultValue,
      // so "a,b,a" with "," gives {a, b}; a leading delimiter as in ",a" adds an empty-string key,
      // while trailing empty pieces are dropped by split.
      String[] keyArray = delimitedString.split( delimiter );
      stringArrayToMap( keyArray, defaultValue, resultMap );
    }
    return resultMap;
  }

  /**
  * Check whether an array of objects is null or empty
  * @param arrayObj Object 
  */
  public boolean isArrayEmpty( Object[] arrayObj ) {
    boolean isEmpty = false;
    if ( arrayObj == null || arrayObj.length == 0 ) {
      isEmpty = true;
    }
    return isEmpty;
  }

  /**
	 * Check if the array is null or empty 
	 * @param array
	 * @return boolean
	 */
  public static <T> boolean isNullOrEmpty( T[] array ) {
    return ( array == null || array.length == 0 ) ? true : false;
  }

  
  /**
  * Return Hashmap of Action type as key and value as its equivalent suspension action type 
  * 
  */

  public HashMap<String, String> getMapForSuspendResumeActionTypes() {
    // The config text is read as key:value pairs separated by ';'; an unset item gives an empty
    // map through string2MapByValueAndPairSeparators.
    String delimitedString = ConfigItemServices.getConfigValueByName( "Suspention2ResumingActionTypeMap" );
    HashMap<String, String> resultMap = string2MapByValueAndPairSeparators( delimitedString, ":", ";" );
    return resultMap;
  }

  /**
  * Return Hashmap of offer type as key and value as the action types allowed for case creation 
  * 
  */

  public HashMap<String, String> getMapForAllowedActionTypesForCaseCreation() {
    // Same ':' and ';' format as the suspend/resume map; each offer type maps to its allowed
    // action types as one untrimmed-inside text value.
    String delimitedString = ConfigItemServices.getConfigValueByName( "OfferType2OATypeForCaseCreation_Map" );
    HashMap<String, String> resultMap = string2MapByValueAndPairSeparators( delimitedString, ":", ";" );
    return resultMap;
  }
  
  
  public HashMap<String, String> getMapForResume2SuspendResume2ActiveActionTypes() {
  	 // Same key:value;key:value parsing as the other config-driven map getters, read from its own
  	 // config item.
  	 String delimitedString = ConfigItemServices.getConfigValueByName( "Resume4Suspend2Resume4ActiveActionTypeMap" );
		 HashMap<String, String> resultMap = string2MapByValueAndPairSeparators( delimitedString, ":", ";" );
		 return resultMap;
	}
  
  /** 
   * This method reads the given config item and converts its "key:value;" content into a map.
   * @param parameter
   * @return HashMap
   */
  public HashMap<String, String> getMapForConfigItemsParameter( String parameter ) {
    // The generic form of the getters above: any config item name can be passed, and the same ':'
    // and ';' rules apply.
    String delimitedString = ConfigItemServices.getConfigValueByName( parameter );
    HashMap<String, String> resultMap = string2MapByValueAndPairSeparators( delimitedString, ":", ";" );
    return resultMap;
  }
  
  public Map<String, String> getMapForConfigItemsParameterFNF( String salesChannelActionTypeUPB ) {
    // Uses the FNF parser, so keys are the whole pair text such as "SC1:CH" and not just the part
    // before ':'.
    String salesChannelActionType = ConfigItemServices.getConfigValueByName( salesChannelActionTypeUPB );
    return string2MapByValueAndPairSeparatorsFNF( salesChannelActionType, ":", ";" );
  }

  /**
   * Returns null both when no name service exists for sequenceName and when it yields no id;
   * otherwise getNextId gives the next key.
   */
  public String getNewOrderingKey( String sequenceName ) {
    DatabaseNameService nameService = DatabaseNameService.find( sequenceName );

    if ( nameService == null ) {
      return null;
    }

    String key = nameService.getNextId();

    if ( key == null ) {
      return null;
    }

    return key;
  }

  /**
   * This method checks if the input list is null or empty
   * 
   * */
  public boolean isListNullorEmpty( List list ) {
    boolean isListNullorEmpty = false;
    if ( list == null || list.isEmpty() ) {
      isListNullorEmpty = true;
    }
    return isListNullorEmpty;
  }

  /**
   * This method retrieves Map Of Make and Models available in db and 
   * populates it to static variable makeAndModelMap
   * 
   * */

  public static synchronized HashMap getCustOwnedHandSetMap() {
    // Static and synchronized, so the first caller fills the shared cache while other callers
    // wait, and later calls return the same map without reloading once it holds any make.
    try {
      if ( makeAndModelMap == null || makeAndModelMap.size() == 0 ) {
        dataList = getMakeAndModelList();
        if ( dataList != null && dataList.size() > 0 ) {
          if ( dataList != null && dataList.size() > 0 ) {
            // First pass: every make is entered with a null value, which leaves one key per
            // distinct make string.
            for ( int i = 0 ; i < dataList.size() ; i++ ) {
              makeAndModelMap.put( ( ( MakeAndModel ) dataList.get( i ) ).getMake(), null );
            }
            Set makeList = makeAndModelMap.keySet();
            Iterator iter = makeList.iterator();
            // Second pass replaces each make's null with its model list; replacing the value of an
            // existing key is not a structural change, so the keySet iterator stays valid. Keys
            // are matched exactly while createModelList ignores case, so rows with "Acme" and
            // "ACME" give two keys that each hold both sets of models.
            while ( iter.hasNext() ) {
              String make = iter.next().toString();
              List models = createModelList( make, dataList );
              makeAndModelMap.put( make, models );
            }
          }
        }
        else {
          _log.error( "UtilsImpl:getMakeAndModelList - Values could not be retrieved from db" );
        }
      }
    }
    catch ( Exception e ) {
      _log.error( "UtilsImpl:getMakeAndModelList - Map could not be populated" );
    }
    return makeAndModelMap;
  }

  /**
   * One linear pass over all rows for each make, so building the map costs makes times rows
   * comparisons; a model repeated in the rows stays repeated in the list.
   */
  private static List createModelList( String make, List dataList ) {
    List modelList = new ArrayList();
    Iterator iter = dataList.iterator();
    while ( iter.hasNext() ) {
      MakeAndModel makeAndModel = ( MakeAndModel ) iter.next();
      if ( make.equalsIgnoreCase( makeAndModel.getMake() ) ) {
        modelList.add( makeAndModel.getModel() );
      }
    }
    return modelList;
  }

  /**
   * This method retrieves List Of Make and Models available in db 
   * @return List
   * */

  public static List getMakeAndModelList() {
    if ( dataList == null || dataList.size() == 0 ) {
      StringHolder errorMsgHolder = new StringHolder();
      // Utils.loadAllClassForExpr is given a null expression and fills the shared dataList in
      // place; only a failed load is logged, and the same list instance is returned either way.
      boolean returnStatus = Utils.loadAllClassForExpr( MakeAndModel.class, null, errorMsgHolder, dataList );
      if ( !returnStatus ) {
        _log.error( "UtilsImpl:getMakeAndModelList - No make and model found in db" );
      }
    }
    return dataList;
  }

  /**
     * convertStringYesNo2Boolean - Converts Y,Yes || y,yes

     */
  public boolean convertStringYesNo2Boolean( String paramYNString, boolean checkForCaseConsistency ) {
    // With checkForCaseConsistency true, only exactly "Y" and "Yes" are true; otherwise any casing
    // such as "y" or "yES" is also true. Null, empty and every other text give false, and spaces
    // are not trimmed, so " Y" is false.
    boolean retValue = false;

    if ( !StringUtil.isEmptyOrNull( paramYNString ) ) {
      if ( checkForCaseConsistency ) {
        if ( paramYNString.equals( "Y" ) || paramYNString.equals( "Yes" ) ) {
          retValue = true;
        }
      }
      else {
        if ( paramYNString.equalsIgnoreCase( "Y" ) || paramYNString.equalsIgnoreCase( "Yes" ) ) {
          retValue = true;
        }
      }
    }
    return retValue;
  }
  
  
  /**
   * This method will populate equipments details
   * @param item
   * @param equipSKU
   * @return
   */
  public ErrorCode  populateEquipmentDetailsForPrepaid(RuleAuxMethodsInterfaceImpl item, String equipSKU) {
    ErrorCode errorCode = ErrorCode.successCN;
    // A missing SKU is not an error: success is returned and the item is left untouched.
    if(Utils.isNullOrEmpty(equipSKU)){
      return errorCode;
    }
    InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService.getInstance();
    Map<String, Object>  equipment = equipService.getEquipmentBySKU(equipSKU);
    // An SKU that the equipment details service does not know pushes EquipmentNotFnd to the
    // session message stack and returns errorCN.
    if(equipment == null){
      IlMessage msg = new IlMessage(MsgImpl.EquipmentNotFnd);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }else {
      // No equipment components under the item also counts as success, so the SKU lookup above
      // still runs even when there is nothing to write.
      List<RuleAuxMethodsInterface> equipmentList = EPCDependentServices.getInstance().retrieveEquipmentComponents(
        item);
      if(Utils.isNullOrEmpty(equipmentList))
        return errorCode;
      // Each equipment component gets Make, Model, Color, Equipment_Type and SKU from the
      // looked-up map; a key absent from the map is written as a null attribute value.
      for(RuleAuxMethodsInterface equip : equipmentList) {
        for(String field : fieldsToPopulate){
          equip.setAttribute(field, equipment.get(field));
        }
        // Acquisition_Type is always PURCHASE here, and SPS_ID is taken from the map's CID entry.
        equip.setAttribute("Acquisition_Type", AcquisitionTypeTP.PURCHASE);
        equip.setAttribute("SPS_ID", equipment.get("CID"));
      }      
    }
    return errorCode;
  }

  /**
   * Pushes the given message to the session message stack and returns its severity.
   * @param messageId
   * @param param
   * @return
   */
  public static ErrorCode logErrorMessage(int messageId, List<String> param){
// Parameters are attached only when the list is not empty; the message's own severity is returned
// so a caller can pass it on as its result.
IlMessage msg = null;
   if(Utils.isNotEmpty(param)){
     msg = new IlMessage(messageId, param);
   }else{
     msg = new IlMessage(messageId);
   }
   IlSession.getSession().getMESSAGE_STACKVal().push(msg);
   return msg.getErrorSeverity();
  }
   /**
    * return FnF components
    * @param item
    * @return
    */
  public static boolean isFnFComponent(ApItem item){
    if (_log.canLogDebug()) {
      _log.debug("UtilsImpl :: Entering method - isFnFComponent");
    }
    // True as soon as any attribute name starts with "F&F_Number", so numbered or suffixed names
    // such as F&F_Number_PP count too; the prefix test is case-sensitive.
    boolean isFnFComponent = false;
    Iterator iterAllAttributes = item.getAllAttributes().iterator();
    while (iterAllAttributes.hasNext()) {
      Apattribute attribute = (Apattribute) iterAllAttributes.next();
      if (attribute.getName().startsWith("F&F_Number")) {
        isFnFComponent = true;
        break;
      }         
    }
    if (_log.canLogDebug()) {
      _log.debug("UtilsImpl :: Exiting method - isFnFComponent");
    }
    return isFnFComponent;
  }
  
  /**
   * Return the FnF components assigned to the given FnF number
   * 
   * @param mainItem
   * @param FNFNumber
   * @return
   */
  public static List<ApItem> getFNFAssignedItem(ApItem mainItem,String FNFNumber){
    // Only active (AC) components of mainItem are examined.
    List<ApItem> fnfComponents = new ArrayList<ApItem>();
    ListSet allSubComponents =  mainItem.getAllComponents(APStatusTP.AC);
    if(Utils.isNotEmpty(allSubComponents)){
          ApItem component = null;
          Iterator componentIterator = allSubComponents.iterator();
          while(componentIterator.hasNext())
          {
        	  component = (ApItem)componentIterator.next();
        	  if(isFnFComponent(component))
        	  {
        		  Iterator iter_all_attributes = component.getAllAttributes().iterator();
                    while (iter_all_attributes.hasNext()) {
                      Apattribute attribute = ( Apattribute ) iter_all_attributes.next();
                      // This test reads the catalog property name, while isFnFComponent above
                      // reads the attribute name; both must start with "F&F_Number" for a
                      // component to be checked.
                      if (attribute.getPcItemProperty().getPROPERTY().getPropertyNameVal().startsWith("F&F_Number")) {
                    	  if(!StringUtil.isEmptyOrNull(attribute.getSelectedValue()))
                    	  {
                    		  // FNFNumber is the receiver of equals, so it must not be null once a
                    		  // non-empty selected value is met. The attribute loop does not stop
                    		  // on a match, so a component with two attributes matching the number
                    		  // is added twice.
                    		  if(FNFNumber.equals(attribute.getSelectedValue()))
                    		  {
                    			  fnfComponents.add(component);
                    		  }
                    	  }                    	  
                      }
                    }
        	  }
		  }    	
          
    }
    return fnfComponents;
  }

	/**
	 * Returns the currently assigned, not ceased product for the subscriber
	 * @param subscriberId
	 * @return
	 */
  public static ApItem getAssignedProduct(String subscriberId){
    ApItem product = null;
    ErrorCodeHolder oStatus = new ErrorCodeHolder();
    String apId = null;
    try {
      // A subscriber id without an AP id, or an SQLException during the lookup, gives null.
      apId = fetchApIDAccordingToServiceID( subscriberId );
    if(apId == null)
	return null;
    } catch ( SQLException e ) {
      return null;
    }
    product = ApController.getCurrentlyAssignedItem( apId , oStatus );
    if(product != null){
      // The item is moved to its last version before the status test, so a product ceased in a
      // newer version is reported as null even when the fetched version was still active.
      if(!product.isLastVersion()){
        product = product.getLastVersion().getItemVal();
      }
      if(product.getStatus().equals(APStatusTP.CE.getCode())){
        product = null;
      }
    }
    return product;
  }
  
  public static String fetchApIDAccordingToServiceID(String strMSISDN) throws SQLException{   
    Connection conn = null;
    String apID = null;
    try {     
      // The lookup takes a list, so the number is wrapped in a singleton list and its own entry is
      // read back; a number without a row gives null.
      Map<String, String> resultMap = JdbcBridgePHD.findApIDAccordingToServiceID(Collections.singletonList(strMSISDN));
      apID = resultMap.get(strMSISDN);
    }
    finally {
      DbUtil.closeDbResources( conn, null, null );
    }
    return apID;
  }
  
  public static String fetchApIDAccordingToServiceIDPortIn(String strMSISDN) throws SQLException{   
    String apID = null;
    // Same singleton-list lookup as fetchApIDAccordingToServiceID, but through JdbcBridgePHD's
    // port-in query.
    Map<String, String> resultMap = JdbcBridgePHD.findApIDAccordingToServiceIDPortIn(Collections.singletonList(strMSISDN));
    apID = resultMap.get(strMSISDN);
    return apID;
  }
  
  /**
   * Used for finding PP component is already added or not
   * @param mainItem
   * @return
   */
  public static boolean isPrepaidNumberAlreadyAdded(ApItem mainItem, String prepaidMSISDNNumber){
    // Scans only active (AC) components and stops at the first RCHG_PREP component whose
    // Target_Prepaid_MSISDN equals the number.
    boolean isAlreadyAdded = false;
    ListSet allSubComponents =  mainItem.getAllComponents(APStatusTP.AC);
    if(Utils.isNotEmpty(allSubComponents)){
          ApItem component = null;
          Iterator componentIterator = allSubComponents.iterator();
          while(componentIterator.hasNext())
          { 
      	  component = (ApItem)componentIterator.next();
      	  if(component.getCatalogItem().getcaption().equals("RCHG_PREP")){
      	    // The number is the receiver of equals, so it must not be null once an RCHG_PREP
      	    // component exists; a component without the attribute simply does not match.
      	    if(prepaidMSISDNNumber.equals(component.getAtrValue("Target_Prepaid_MSISDN"))) {
      	      isAlreadyAdded = true;
      	      break;
      	    }
      	  }
        }
    }
    return isAlreadyAdded;
  }
  
  /** common utility method for rounding up to the given number of decimal places.
   * @param value - the value to be rounded up.
   * @param places - number of decimal places.
   * @return value rounded up to the given number of decimal places.
   */
  public static double round( double value, int places ) {
    // Scales by ten to the power of places, rounds with Math.round and scales back: round(3.14159,
    // 2) gives 314.159, then 314, then 3.14. Math.round rounds halves toward positive infinity, so
    // round(-2.5, 0) gives -2.0.
    long factor = ( long ) Math.pow( 10, places );

    value = value * factor;
    long tmp = Math.round( value );
    return ( double ) tmp / factor;
  }
  
  /**
   * This method accepts Main Item and returns the set of BAN, which is configured as payer for all components of the system.
   * @param product
   * @return Set
   */
  public Set<String> getAllBANForProduct( ApTechImpl product ){
    Set<String> accountIDs = new HashSet<String>();
    ApPayerReference payer;

    ApContext context = ApContext.getContext( product );
    boolean changedContext = false;

    ApContext defaultContext = null;
    try {
      // When the product has no context, one is borrowed: a user name is set and the default
      // context attached; changedContext records this so the finally block resets the user even if
      // collecting throws.
      if ( context == null ) {
        changedContext = true;
        ApContext.setUser( "getAllBANForProduct" );
        defaultContext = ApContext.getDefaultContext();
        product.setContext( defaultContext );
      }

      // The product itself is appended to its active components so that its own payers are
      // collected too; every element is cast to ApTechImpl.
      List components = product.getAllComponents( APStatusTP.AC );
      components.add( product );

      ListSet payers = null;
      String banVal;
      for ( Iterator iterator = components.iterator() ; iterator.hasNext() ; ) {
        ApTechImpl component = ( ApTechImpl ) iterator.next();
        payers = component.getPayers();
        // Every payer's non-null BAN goes into a set, so a BAN shared by several components
        // appears once.
        for ( Iterator payerItr = payers.iterator() ; payerItr.hasNext() ; ) {
          payer = (ApPayerReference) ( payerItr.next() );
          banVal = payer.getBanVal();
          if ( banVal != null ) {
            accountIDs.add( banVal );
          }
        }
      }
    } finally {
      if ( changedContext == true ) {
        changedContext = false;
        ApContext.resetUser();
      }
    }
    return accountIDs;
  }

  /**
  * method to check whether string is present in tokenized list/string 
  * @param bigString list
  * @param toBeSearched search string 
  * @param delimitter
  * @return
  */
  public boolean isPresentInList( String bigString, String toBeSearched, String delimitter ) {
    boolean isPresentInListIndicator = false;
    if ( !StringUtil.isEmptyOrNull( toBeSearched ) ) {
      if ( !StringUtil.isEmptyOrNull( bigString ) && !StringUtil.isEmptyOrNull( delimitter ) ) {
        // The delimiter is a regular expression, so a caller can pass a character class such as
        // "[;,]" to split on either character, as isAnyOAHasSpecialReasonCodeInOrder does.
        String[] bigStringArray = bigString.split( delimitter );
        for ( String bigStringObj : bigStringArray ) {
          // Both sides are trimmed before an exact, case-sensitive comparison, so " R1 ; R2"
          // contains "R2". A null or empty search value, list or delimiter gives false.
          if ( bigStringObj.trim().equals( toBeSearched.trim() ) ) {
            isPresentInListIndicator = true;
            break;
          }
        }
      }
    }
    return isPresentInListIndicator;
  }   
	/**
	 * This method returns an String array of the
	 * values in the input string value by splitting it on the delimiter
	 * provided.
	 * 
	 * @param value
	 * @param delimiter
	 * @return
	 */
	public String[] getStringArrayByTokenizer(String value, String delimiter) {
		StringTokenizer token = null;
		String[] mStringArray = null;
		String mStringValue = null;
		if (null != value && null != delimiter) {
			token = new StringTokenizer(value, delimiter);
			int count = 0;
			// The array is sized from countTokens, and input made only of delimiters has no
			// tokens, so it returns null like a null value or delimiter, not an empty array.
			if (token.countTokens() > 0) {
				mStringArray = new String[token.countTokens()];
			}
			while (token.hasMoreTokens()) {
				mStringValue = token.nextToken();
				// A token that isStringNullOrEmpty rejects is skipped without shrinking the array,
				// which leaves its slot at the end null.
				if (!ActivityServicesImpl.isStringNullOrEmpty(mStringValue)) {
					mStringArray[count++] = mStringValue;
				}
			}
		}
		return mStringArray;
	}
	
	/**
	 * This method sets the Prepaid F&F number in the UPC attribute on Prepaid component.
	 * @param mainItem
	 * @param prepaidKitInfo
	 */
	  public void populatePrepaidFnFComponent( ApTechImpl mainItem, PrepaidKitInfo prepaidKitInfo ) {
	    ApTechImpl mFNFChildPrepaidComponent = null;
	    String[] mFnFNumbers = null;
	    String[] mFnFNumbersIndex = null;
	    ApTechImpl mFNFPrepaidComponent = null;
	    mFNFPrepaidComponent = EPCDependentServices.getInstance().getFnFPrepaidComponent( mainItem );
	    if ( null != mFNFPrepaidComponent ) {
	      String mFnFfieldValue = prepaidKitInfo.getFnfMSISDN();
	      String mFnFIndexfieldValue = prepaidKitInfo.getFnfIndicator();
	      // The F&F numbers and their indicators arrive as two comma-separated texts and are
	      // paired by position.
	      mFnFNumbers = getInstance().getStringArrayByTokenizer( mFnFfieldValue, "," );
	      mFnFNumbersIndex = getInstance().getStringArrayByTokenizer( mFnFIndexfieldValue, "," );
	      // Either text being null or made only of commas gives a null array, and then nothing is
	      // written.
	      if ( null != mFnFNumbers && null != mFnFNumbersIndex ) {
	        for ( int i = 0 ; i < mFnFNumbers.length && i < mFnFNumbersIndex.length ; i++ ) {
	          // The i-th pair goes to the child captioned FnF_Prepaid_(i+1), so "5551,5552" with
	          // "A,B" sets FnF_Prepaid_1 to 5551/A and FnF_Prepaid_2 to 5552/B. Extra entries in
	          // the longer list are ignored, and a missing child is skipped without error.
	          mFNFChildPrepaidComponent = mFNFPrepaidComponent.getComponentByCaption( "FnF_Prepaid_" + ( i + 1 ) );
	          if ( null != mFNFChildPrepaidComponent ) {
	          mFNFChildPrepaidComponent.setAttribute( "F&F_Number_PP", mFnFNumbers[i] );
	          mFNFChildPrepaidComponent.setAttribute( "FaF_Indicator", mFnFNumbersIndex[i] );
	          // PreDefinedIndicator is set from the char 'Y', not from a String.
	          mFNFChildPrepaidComponent.setAttribute( "PreDefinedIndicator", 'Y' );
	          }
	        }
	      }
	    }
	    else {
	      _log.info( "Prepaid FnF Component not found" );
	    }
	  }
	  
	  
	/**
	 * this method checks is the flow is multiline KIT flow of not.
	 * @return isKITFlow
	 */
	public boolean isPrepaidProvideKitFlow( boolean isMultiLineOffer, String mKIT_SKU, OmOrderActionImpl mOrderAction ) {
	  boolean isKITflow = false;
	  String mEquipment_Type = null;
	  OmOrderImpl mOrder = null;
	  if ( null == mOrderAction ) {
	    _log.error( "Order Action is null" );
	    return false;
	  }
	  mOrder = ( OmOrderImpl ) mOrderAction.getorder();
	  DynOrderingAtr mKIT_TypeAtr = mOrder.getDynAtrByName( OmDYNAtrNameImplTP.MULTILINE_KIT_TYPE );
	  mEquipment_Type = ( mKIT_TypeAtr == null ? null : mKIT_TypeAtr.getDynAtrValAsString() );
	  // There are two ways to a KIT flow, and both need a provide-prepaid action: either a KIT SKU
	  // is given and the action is not flagged as non-pre-activated, or the offer is multiline and
	  // the order's MULTILINE_KIT_TYPE attribute equals "KIT".
	  if ( mOrderAction.isProvidePrepaid() && null != mKIT_SKU && !isNonPreActivatedKitFlow( mOrderAction ) ) {
	    isKITflow = true;
	  }
	  else if ( isMultiLineOffer && "KIT".equals( mEquipment_Type ) && mOrderAction.isProvidePrepaid() ) {
	    /* multiline offer whose order carries the KIT equipment type, on a provide prepaid OA */
	    isKITflow = true;
	  }
	  return isKITflow;
	}
	
	/*
	 * This method returns true is its a non pre activation flow
	 */
	public boolean isNonPreActivatedKitFlow( OmOrderActionImpl mOrderAction ) {
	  boolean isNonPreAct = false;
	  if ( null != mOrderAction ) {
	    // Reads IS_NON_PRE_ACT_FLOW from the order action itself, while the kit type above is read
	    // from the order; a missing attribute or a null action gives false.
	    DynOrderingAtr mPreActIndAtr = mOrderAction.getDynAtrByName( OmDYNAtrNameImplTP.IS_NON_PRE_ACT_FLOW );
	    if ( null != mPreActIndAtr ) {
	      isNonPreAct = mPreActIndAtr.getDynAtrValAsBoolean();
	    }
	  }
	  else {
	    _log.info( "Pre_ACtivated Flow" );
	  }
	  return isNonPreAct;
	}	  
	
	/**
	 * Returns the formatted text itself, so 2.5 gives "2.5" and 3.0 gives "3", with no trailing
	 * zeros added.
	 */
	public String roundTwoDecimalsAndParse(double doubleVal){
		String out;
		DecimalFormat twoDForm = new DecimalFormat(TWO_PLACE_DECIMAL_FORMAT);
		out = twoDForm.format( doubleVal );
		return out;
	}
	/**
	* This method converts null or empty to "unknown" string object.
	* @param input
	* @return
	*/
	public static String strCast(String input){
		// Null or empty becomes the literal "unknown", the same marker that populateIfUnknown,
		// checkStringValueAsUnknown and setEquipmentAttributes look for.
		if (Utils.isNullOrEmpty(input))
		    return "unknown";
		    return input;
	}

	public static Double getDynAtrValAsDouble(DynOrderingAtr dynOrderingAtr) {
		    Object obj = dynOrderingAtr.getDynAtrVal();
		    if ( obj == null ) {
		    return null;
		    }
		    // The value's toString text is parsed, so a stored "12.5" becomes 12.5; only a null
		    // value gives null, and text that is not a number throws NumberFormatException.
		    return Double.parseDouble(obj.toString());
	}
	
	public static Integer getDynAtrValAsInt(DynOrderingAtr dynOrderingAtr) {
		    Object obj = dynOrderingAtr.getDynAtrVal();
		    if ( obj == null ) {
		    return null;
		    }
		    // Same as the double form, but "12.5" is not an integer text and throws
		    // NumberFormatException.
		    return Integer.parseInt(obj.toString());
	}
	/** Retrieve the Reason Codes for refund Charges
	 * @param oa
	 * @return
	 */
	public static String[] getReasonCodesForRefundCharges (OmOrderActionImpl oa)
	  {
	  // Only change (CH) and cease (CE) actions have a config item for refund reason codes; any
	  // other action type, or an unset item, gives null. The action type is compared by identity
	  // with the domain constants.
	  String[] replaceEquipmentReasonCodesArray;
	  String delimitedString = null;
	  if (oa.getorderTypeName() == ActionTypeTP.CH)
	  {
	    delimitedString = ConfigItemServices.getConfigValueByName( "ReplaceEquipmentAndRefundChargesReasonCodes" );
	    if(!StringUtil.isEmptyOrNull( delimitedString )){
	      // Splitting on ";" does not trim, so "R1; R2" gives "R1" and " R2".
	      replaceEquipmentReasonCodesArray = delimitedString.split( ";" );
	      return replaceEquipmentReasonCodesArray;
	    }
	  }else if(oa.getorderTypeName() == ActionTypeTP.CE)
	  {
	    delimitedString = ConfigItemServices.getConfigValueByName( "CeaseAndRefundChargesReasonCodes" );
	    if(!StringUtil.isEmptyOrNull( delimitedString ))
	    {
	      String[] cesaeEquipmentReasonCodesArray = delimitedString.split( ";" );
	      return cesaeEquipmentReasonCodesArray;
	    }
	  }
	  return null;
	
	  }
	  
	  /**
	   * Return the removed equipments for the selected group
	   * @param mainItem
	   * @return
	   */
	  public RuleAuxMethodsInterface getRemovedEquipment(RuleMethodsInterfaceImpl mainItem){
	    List<ApItem> equipmentsAndSim = EquipmentHelper.getEquipmentsByStatus(RulesImplementationImpl.getInstanceImpl().getMainItemForRuleExp(mainItem),APStatusTP.CE);
	    RuleAuxMethodsInterface equipment =  null;
	    if(equipmentsAndSim != null && !equipmentsAndSim.isEmpty()){
	      // Only the first ceased (CE) entry is examined: it is returned when its caption is
	      // GEN_EQUIPMENT, otherwise null, even if a later entry is equipment. Which entry comes
	      // first depends on EquipmentHelper.getEquipmentsByStatus.
	      Boolean isEquipComponent = "GEN_EQUIPMENT".equals(equipmentsAndSim.get(0).getCatalogItem().getCaptionVal());
	      if(isEquipComponent)
	        equipment = equipmentsAndSim.get(0);
	 return equipment;
	}
	    return null;
	}
	  
 /* method to fetch the apid according to SIM serviceID
   * @param strSIM
   * @return
   * @throws SQLException
   */
	public static String findApIDAccordingToSIMServiceID(String strSIM) throws SQLException{
		Connection conn = null;
		String apID = null;
		try{
		  // Unlike the service-id lookup, this one opens a connection from JdbcBridgePHD and
		  // passes it to JdbcBridgeImpl; the finally block closes it whether the query succeeds or
		  // throws.
		  conn = JdbcBridgePHD.getConnection();
		    Map<String, String> resultMap = JdbcBridgeImpl.findApIDAccordingToSIMServiceID(conn, Collections.singletonList(strSIM));
		    apID = resultMap.get(strSIM);
		}finally{
		    DbUtil.closeDbResources(conn,null,null);
		}
		return apID;
	}

	/**
	 * Sorts the list by the numeric part found around the given prefix/suffix;
	 * entries that do not match are appended at the end.
	 */

	public ArrayList<String> sortArrayListIntStringOnPrefix(ArrayList<String> listString, String prefix1, String prefix2) {
	    // Sorts in place and returns the same list. With only prefix1, matching entries are
	    // ordered by the integer after it; with only prefix2, by the integer before it; with both,
	    // by the integer between them. Entries that do not match keep their order after the sorted
	    // ones, so ["Slot10","x","Slot2"] with prefix1 "Slot" gives ["Slot2","Slot10","x"].
	    int len = 0;
		int tempInt = 0;
		ArrayList<Integer> listStringInt = new ArrayList<Integer>();
		ArrayList<String> listStringLeft = new ArrayList<String>();
		HashMap<Integer, String> mapIntegertoString = new HashMap<Integer, String>();
		if (StringUtils.isNotBlank(prefix1) || StringUtils.isNotBlank(prefix2)) {
			if (!StringUtils.isNotBlank(prefix2) && StringUtils.isNotBlank(prefix1) ) {
				len = prefix1.length();
				for (String listStringattr : listString) {
					if (listStringattr.startsWith(prefix1)) {
						// The rest after the prefix must be an integer text, or
						// NumberFormatException is thrown. Two entries with the same number, such
						// as "Slot2" and "Slot02", share one map key, so the later text appears
						// twice and the earlier one is lost.
						tempInt = Integer.parseInt(listStringattr.substring(len));
						listStringInt.add(tempInt);
						mapIntegertoString.put(tempInt, listStringattr);
					} else {
						listStringLeft.add(listStringattr);
					}
				}
			} else if (!StringUtils.isNotBlank(prefix1) && StringUtils.isNotBlank(prefix2) ) {
				for (String listStringattr : listString) {
					if (listStringattr.endsWith(prefix2)) {
						// With only a suffix, the integer is the text before it, so "10_x" with
						// suffix "_x" sorts as 10.
						tempInt = Integer.parseInt(listStringattr.substring(0, listStringattr.length() - prefix2.length()));
						listStringInt.add(tempInt);
						mapIntegertoString.put(tempInt, listStringattr);
					} else {
						listStringLeft.add(listStringattr);
					}
				}

			} else {
				for (String listStringattr : listString) {
					if (listStringattr.startsWith(prefix1) && listStringattr.endsWith(prefix2)) {
						// StringUtils.substringBetween takes the text between the first prefix1
						// and the next prefix2 after it, so "A3B" with "A" and "B" gives 3.
						tempInt = Integer.parseInt(StringUtils.substringBetween(listStringattr, prefix1, prefix2));
						listStringInt.add(tempInt);
						mapIntegertoString.put(tempInt, listStringattr);
					} else {
						listStringLeft.add(listStringattr);
					}
				}

			}
		} else {
			// With neither prefix, every entry must be an integer text, and the list is rebuilt
			// from the sorted numbers, so "07" comes back as "7".
			for (String listStringattr : listString) {
				listStringInt.add(Integer.parseInt(listStringattr));

			}
			mapIntegertoString.clear();
			listStringLeft.clear();
		}
		// Numbers are sorted in ascending order, then the list is cleared and refilled, which is
		// why the caller's list itself changes.
		Collections.sort(listStringInt);
		listString.clear();
		for ( int listStringattrInt : listStringInt) {
			if (StringUtils.isNotBlank(prefix1) || StringUtils.isNotBlank(prefix2)) {
				listString.add(mapIntegertoString.get(listStringattrInt));
			} else {
				listString.add(Integer.toString(listStringattrInt));
			}
		}
		// Entries without a number go after all sorted entries, in their original order.
		for (String listStringLeftAttr : listStringLeft) {
			listString.add(listStringLeftAttr);
		}
		return listString;
	}
  
  	
  	/**
	 * Generic function to return a string built from the
	 * entries of the input map.
	 * @param map
	 * @param delimiter1
	 * @param delimiter2
	 * @return String
	 */
  public String convertMapToString(Map<String,Object> map, String delimiter1, String delimiter2){
  	
  	Map.Entry 		propEntry;
  	StringBuffer 	serviceProp;
  	
  	serviceProp = new StringBuffer();
  	
		// Every entry is followed by delimiter2, including the last, so {a=1, b=2} with "=" and
		// ";" gives "a=1;b=2;" in the map's iteration order. Null keys or values appear as "null",
		// and an empty map gives "".
		for (Iterator it = map.entrySet().iterator(); it.hasNext();){
	
     propEntry = (Map.Entry)it.next();
     serviceProp.append(propEntry.getKey());
     serviceProp.append(delimiter1);
     serviceProp.append(propEntry.getValue());
     serviceProp.append(delimiter2);
  	}
  	
  	return serviceProp.toString();
  } 
  
  
 /**
 	 * Generic function to return a hash map of values for
 	 * input string.
 	 * @param string
 	 * @param pairDelimiter
 	 * @param delimiter
 	 * @return Map
 	 */
  public Map<String, Object> convertStringToMap(String string, String pairDelimiter, String delimiter){
  	
  	  Map<String,Object> map;
  	  String[] pairs, keyValue;
  	  String pair;
    	
      map = new HashMap<String,Object>();
      
    	// Both delimiters are regular expressions, and a null string throws because it is split
    	// directly.
    	pairs = string.split(pairDelimiter);
    	for (int i = 0; i < pairs.length; i++) {
    		pair = pairs[i];
    		keyValue = pair.split(delimiter);
    		
    		// A pair without the inner delimiter maps its text to "", and anything after a second
    		// delimiter is dropped, so "a=1;b;c=2=3" with ";" and "=" gives {a=1, b=, c=2}; "a="
    		// also gives a="" because split drops the trailing empty piece.
    		if (keyValue.length < 2) {
    			map.put(keyValue[0], "");
    		} else {
    			map.put(keyValue[0], keyValue[1]);
    		}
    	}
    	
    	return map;
  }
  
 /**
 	 * Generic function to get values of input property of an xml
 	 * @param xmlInfo
 	 * @param propertyName
 	 * @return String
 	 */ 
  public String getPropertyValueFromXml(String xmlInfo, String propertyName) {
    String 	value =null;
		String 	pattern = null;

		if (xmlInfo != null) {
			// A text search, not an XML parse: only the exact form <Property Name="X" Value=" is
			// found, so another attribute order, single quotes or extra spaces give null. The
			// first occurrence wins, and entities such as &amp; are returned as written.
			pattern = PROPERTY_PATTERN_START + propertyName + PROPERTY_PATTERN_END;
			int idx = xmlInfo.indexOf(pattern);
			if (idx > -1) {
				String temp = xmlInfo.substring(idx + pattern.length());
				// The value runs from just after the pattern to the next double quote, so the text
				// must contain a closing quote after the pattern.
				return temp.substring(0, temp.indexOf("\""));
			}
		}
		return value;
	}
	
	public boolean matchStringIgnoreCharacter(String str1, String str2 , String cs)
	{
		// Only positions of str1 are compared, so str2 must be at least as long; extra characters
		// in str2 are ignored. A difference is tolerated when str2's character occurs in cs. With
		// an empty cs no difference is tolerated. "12-34" against "12 34" with cs " " gives true.
		if(str1.isEmpty())
		{
			return false;
		}		
		 
		boolean matchStringIgnoreCharacter=true;
		for(int i=0; i<str1.length();i++)
		{
			
			if (str1.charAt(i)!=str2.charAt(i) && (StringUtils.isEmpty(cs) || cs.indexOf(str2.charAt(i))==-1) )
			{
				matchStringIgnoreCharacter=false; 
			}
		}
		return matchStringIgnoreCharacter;
	}
	/**
	 * Returns toBePopulate when str is "unknown", else str.
	 * @param str
	 * @param toBePopulate
	 * @return
	 */
	public static String populateIfUnknown(String str, String toBePopulate){
	  // Only the exact "unknown" marker, as strCast produces it, triggers the replacement; null is
	  // returned as null.
	  String resultString = null;
	  if("unknown".equals(str)){
	    resultString = toBePopulate;
	  }else{
	    resultString = str;
	  }
	  return resultString;
	}
	/**
	 * Only the text of the given message is carried over into a new free-text informational
	 * message tied to oAction; the original message id is not kept.
	 */
	public IlMessage getMessageWithProduct(IlMessage ilMessage,OmOrderAction oAction){
		String message=ilMessage.getMsgText();
		return new IlMessage(MsgImpl.FreeTextInformationalMessageCN,message, oAction);
	}
	  
    public String retrieveFulfillmentOptionFromOAsForDTHnTFI(List<OmOrderAction> syncronisedOAs){
    	Object oa ;
    	String fulfilmentOption=null;
    	// Returns null unless at least one action in the list is TFI or DTH.
    	boolean isDTHnTFIFlow=getInstance().isDTHnTFIFlow(syncronisedOAs);
    	if(isDTHnTFIFlow){
			for(Iterator iterator=syncronisedOAs.iterator();iterator.hasNext();){
				oa=(OmOrderAction)iterator.next();
				// Every action in the list is scanned in order, not only the TFI or DTH ones, and
				// the first non-empty FULFILLMENT_OPTION wins. Each action must carry that
				// attribute, since its value is read without a null check; if none is non-empty,
				// the last value read is returned.
				fulfilmentOption =((OmOrderActionImpl)oa).getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();
				if(!getInstance().isEmpty(fulfilmentOption)){
					break;
				}
			}
    	}
    	return fulfilmentOption;
    }
	public boolean isDTHnTFIFlow(List<OmOrderAction> syncronisedOAs){
    	boolean isDTHnTFIFlow=false;
    	// True once any action is TFI or DTH; an empty list gives false.
    	for(OmOrderAction omOrderAction : syncronisedOAs){
    		if(((OmOrderActionImpl)omOrderAction).isTFI()|| ((OmOrderActionImpl)omOrderAction).isDTH()){
    				isDTHnTFIFlow=true;
    				break;
    		}
    	}
    	return isDTHnTFIFlow;
    	
    }
	public boolean isValuePartOfListIgnoringCase(List<String> listOfValues,String attributeValue){
			boolean isValuePartOfList=false;
			for(String str : listOfValues){
				// attributeValue is the receiver, so it must not be null when the list has
				// entries; null list entries simply do not match.
				if(attributeValue.equalsIgnoreCase(str)){
					isValuePartOfList=true;
					break;
				}
			}
			
			return isValuePartOfList;
					
			
	}
	/*This method checks whether the Object is Null or Not.*/
	public boolean isNullObject(Object object){
    	return object==null;
    }  
    
	/**.
	 * This method returns the string after validating the currentString. It returns the String
	 * which will match the pattern provided; else it returns null.
	 * */
	public static String getStrAfterValidationWithMask(String mask, String stringToValidate)  {
		String returnString ;
		try{
			// The mask's placeholder characters, such as # for a digit, must be matched by the
			// text, including the mask's literal characters, so mask "###-##" accepts "123-45" and
			// rejects "12a-45". A mismatch, a wrong length or a mask the constructor cannot read
			// raises ParseException and gives null.
			MaskFormatter maskFormatter = new MaskFormatter(mask);
			returnString = (String)maskFormatter.stringToValue(stringToValidate);
		}catch(ParseException e){
			returnString = null;
		}
		return returnString ;
	}

	 public boolean isNotEmptyWithoutTrim(String str){
	           // Only the length is checked, so "  " counts as not empty.
	           return str != null && str.length() != 0;
	  }

	public boolean isEmptyWithoutTrim(String str){
	return str == null || str.length() == 0;
	}
	
	
	/**
	 * To check if offer contains prepaid offer or not.
	 * @param oa
	 * @return
	 */
	public boolean isPrepaidOffer(OmOrderActionImpl oa) {
     if(null != oa) {
    	 // A null action gives false; otherwise the action's item must be set, because
    	 // isOfferPrepaid is called on it directly.
    	 ApTechImpl mainItem = (ApTechImpl)oa.getAPITEM_RELVal();
    	 return mainItem.isOfferPrepaid();
     }
     return false;
	}
	
	/**
	 * To check if the offer plan type is PostPaid or Hybrid.
	 * @param oa
	 * @return
	 */
	public boolean isPostpaidOffer(OmOrderActionImpl oa) {
     if(null != oa) {
    	 ApTechImpl mainItem = (ApTechImpl)oa.getAPITEM_RELVal();
    	 ApOffer mainOffer = mainItem.getMainItem().getOffer();
    	 ProductOfferDefinition offer = null != mainOffer ? (ProductOfferDefinition)mainOffer.getCATALOG_ITEM() : null;
    	 if(offer != null){
    		 // The main item's offer catalog entry supplies "Plan Type"; either the PostPaid or
    		 // the Hybrid code gives true, while no offer, no catalog entry or any other plan type
    		 // gives false.
    		 boolean isPostPaid = AbsHybridTypeTP.PostPaid.getCode().equals(offer.getDynBillPropValueByName("Plan Type"));
    		 boolean isHybrid = AbsHybridTypeTP.Hybrid.getCode().equals(offer.getDynBillPropValueByName("Plan Type"));
    		 
    		 if( isPostPaid || isHybrid) {
    			 return true;
    		 }
    	 }
     }
     return false;
	}
	
	
	/**
	 * Check if equipment is Owned Equipment
	 * @param oa
	 * @return
	 */
	public boolean isOwnedEquipment(OmOrderActionImpl oa) {
      if(null != oa) {
    	  ApTechImpl mainItem = (ApTechImpl)oa.getAPITEM_RELVal();
    	  // Two fixed child names are walked from the action's item to reach the equipment
    	  // component; a missing level at either step, or a missing Acquisition_Type, gives false
    	  // before comparing with PRIVATE_OWN.
    	  RuleAuxMethodsInterfaceImpl equipmentAndSimComponent = mainItem.getChildByNameImpl("201543");
    	  RuleAuxMethodsInterfaceImpl equipmentComponent = null != equipmentAndSimComponent ?equipmentAndSimComponent.getChildByNameImpl("201573") : null;
    	  String acquisitionType = null != equipmentComponent ? equipmentComponent.getAttribute("Acquisition_Type"):null;
    	  return null != acquisitionType && AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType);
      }
	  return false;
    }
	
	/**
	 * To check if equipment is leased equipment or not.
	 * @param oa
	 * @return
	 */
	public boolean isLeasingEquipment(OmOrderActionImpl oa) {
      if(null != oa) {
    	  ApTechImpl mainItem = (ApTechImpl)oa.getAPITEM_RELVal();
    	  // Same two-level walk as isOwnedEquipment, compared with the LEASING code instead.
    	  RuleAuxMethodsInterfaceImpl equipmentAndSimComponent = mainItem.getChildByNameImpl("201543");
    	  RuleAuxMethodsInterfaceImpl equipmentComponent = null != equipmentAndSimComponent ?equipmentAndSimComponent.getChildByNameImpl("201573") : null;
		  String acquisitionType = null != equipmentComponent ? equipmentComponent.getAttribute("Acquisition_Type"):null;
		  return null != acquisitionType && AcquisitionTypeTP.LEASING.getCode().equals(acquisitionType);
      }
	  return false;
    }

	/**
	 * To check if customer is post paid customer or not.
	 * @param oa
	 * @return
	 */
	public boolean isPostpaidCustomer(OmOrderActionImpl oa) {
	  if(null != oa) {
	    // A customer that cannot be found gives false, and so does one flagged as prepaid or
	    // anonymous.
	    MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(oa.getCustomerIdVal());
	    return  null != customer && !customer.isPrepaidOrAnonymousVal();
	  }
	  return false;
	}
	
	/**
	 * To check if equipment is changed.
	 * @param orderAction
	 * @return
	 */
	public boolean isChangeEquipment(OmOrderActionImpl orderAction) {
		List<RuleAuxMethodsInterface> equipmentList = EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(orderAction);
		boolean isAddingEquipment = false;
		boolean isRemovingEquipment = false;
		// A change needs both a removed equipment (status CE) and an added one (AC) in the same
		// action; any other status is ignored, so a lone add or a lone removal gives false.
		for(RuleAuxMethodsInterface comp : equipmentList){
			if("CE".equals(comp.getStatus())){
				isRemovingEquipment = true;
			}else if("AC".equals(comp.getStatus())){
				isAddingEquipment = true;
			}
		}
		return isAddingEquipment && isRemovingEquipment;
    }
	
	public boolean isDoubleValue(String creditScore){
		  try {
			    // Double.parseDouble trims whitespace and accepts forms such as "1e3", "NaN" and
			    // "Infinity", which all count as valid. A null argument must not be passed, since
			    // parseDouble then throws NullPointerException, which this catch does not handle.
			    Double.parseDouble(creditScore);
		    } catch(NumberFormatException nException) {
		        return false;
		    }
		  return true;
	}
	
	/**
	 * Fetch the LOB for CustomerType and ServiceType mapping 
	 * @param key
	 * @return
	 */
	public String getLOBForCustomerAndServiceType(String key){
	   // The key itself is used as the config item name, and the item's raw value is returned.
	   return ConfigItemServices.getConfigValueByName(key);
	}
	
	/**
     * Return the list of valid billing offers which can be considered for update prepaid api
     * @return
     */
    public List<String> getListOfValidBillingOffersForUpdatePrepaidBalanceAPI(){
          String delimitedString = ConfigItemServices.getConfigValueByName("ValidReplaceOfferChargesForUpdatePrepaidAPI");
          // The config item is comma-separated; splitByComma trims entries, drops empty ones, and
          // gives an empty list for an unset item.
          return splitByComma(delimitedString);
    }
    
    /**
     * It will return pk for payment details request table
     * @param orderAction
     * @return
     */
    public String getPKForPaymentDetails(OmOrderActionImpl orderAction) {
      String lob = getLOBForPaymentDetails(orderAction);
      String orderId = orderAction.getorder().getId();
      
      // The key is the order id, two underscores and the LOB code, so order 1001 on a wireless
      // action gives "1001__WLSM"; an action of no known LOB gives a key ending in "__".
      return orderId + "__" + lob;
    }
    
    /**
     * Return LOB for Particular Order Action
     * @param orderAction
     * @return
     */
    public String getLOBForPaymentDetails(OmOrderActionImpl orderAction) {
      String lob ="";
      // Checks run in the order wireless, wireline, standalone, so an action matching more than
      // one gets the first code; a null action or no match gives "".
      if(null != orderAction && orderAction.isWireless()){
        lob = "WLSM";
      }else if(null != orderAction && orderAction.isWirelineServiceType()){
        lob = "WRLN";
      }else if(null !=orderAction && orderAction.isStandaloneServiceType()) {
        lob="PRDS";
      }
      return lob;
      
    }
    
    /**
     * Returns Available ICCID
     * @return
     */
    public String getAvailableICCID() {
    	  String iccid = null;
    	  List<DispResource>   resources = new ArrayList<DispResource>();
    	  // Asks for one regular SIM from the resource manager without an order action; the
    	  // activity name sent is the locale decode of RS, not its code.
    	  SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
    	  String pageSize = "1";
    	  criteria.setPageSize(Integer.parseInt(pageSize));
    	  criteria.setCategory("Regular");
    	  DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
    	  resource.setexternalType("SIM");
    	  resource.setactivityName(ResourceActivityNameTP.RS.getDecode(IlSession.getSession().getLocale()));
    	  resource.setpoolid("-2");
    	  Object rmStatus = OssInterfaceImpl.getOssImplInstance().getAvailableResourcesWithoutOA(criteria, resource, resources);
    	   // The first resource's value is returned only when the status object is a
    	   // ResourceManagerStatus with code "0" and the list holds something; every other outcome
    	   // gives null.
    	   if (rmStatus instanceof ResourceManagerStatus) {
    	      if ((((ResourceManagerStatus) rmStatus).getcode()).equals("0")) {
    	       if (!getInstance().isEmpty(resources)) {
    	         Iterator iter = resources.iterator();
    	         DispResource currResc = ( DispResource ) iter.next();
    	         iccid = currResc.getvalue();
    	       }
    	     }
    	   }
    	   return iccid;
    	}
	
	public static void setWirelineAttributes(ApTechImpl apItem, String planType)
	{
		// Returns at once when AmxInitializer reports a real fulfillment system, so the generated
		// values below are written only otherwise.
		if (AmxInitializer.getInstance().getIsRealFulfillmentSystem()) {
		      return;
		    }

		    // HFT and SAT items are handled only while they have no Smartcard_ID_WL; they get
		    // smartcard and set-top box serials, and then UAL for SAT or MAC for HFT, each only
		    // when that attribute is already non-null. planType must not be null, as it is the
		    // receiver of equals.
		    if ( (planType.equals("HFT")|| planType.equals("SAT") ) && apItem.getAttribute("Smartcard_ID_WL") == null )
		    {
		    	setSMCIDForTV(apItem);
		    	setSTBSerialNoForTV(apItem);
		    	if(planType.equals("SAT") && null != apItem.getAttribute("UAL"))
		    	    setUALForTV(apItem);
		    	else if(planType.equals("HFT") && null != apItem.getAttribute("MAC"))
		    	    setMACForTV(apItem);
		    }
		    else if( planType.equals("HFB") && null != apItem.getAttribute("MON"))
		    {
		    	setEquipmentSerialNumberForBB(apItem);
		    }
		    else if(planType.equals("TF"))
		    {
		    	// For TF the main item's service id is copied into its own Fix_MSISDN attribute.
		    	apItem.getOrderAction().getAPITEM_RELVal().setAttribute("Fix_MSISDN",apItem.getOrderAction().getAPITEM_RELVal().getServiceIdVal());
		    }
		    else if (planType.equals("HFU") || planType.equals("HFC"))
		    {
		      setIMEINumber(apItem);
		    }
		    
		    // HFU and HFB items also get an additional-equipment serial, on top of whatever their
		    // branch above wrote.
		    if(planType.equals("HFU") ||planType.equals("HFB")){
		      setAdditonalSerialNo(apItem);
		    }
	}

	/**
	 * Sets a dummy additional serial number on a newly added additional equipment
	 * @param apItem
	 */
  private static void setAdditonalSerialNo(ApTechImpl apItem) {
    // getDummyUniqueValue returns a String, so + 2400 appends the digits 2400 as text rather than
    // adding a number.
    String serialNumber = getDummyUniqueValue() + 2400;
    RuleAuxMethodsInterfaceImpl additionalEquipment=null;
    if("TMTL".equals(apItem.getServiceType())){
      additionalEquipment = apItem.getChildByServiceType(DynServiceTypeTPImpl.TELHFCAdditionalEquipment.getCode());
    }else if("BABA".equals(apItem.getServiceType())){
      additionalEquipment = apItem.getChildByServiceType(DynServiceTypeTPImpl.BBADE.getCode());
    }
    // The additional equipment is looked up by service type only for TMTL or BABA items, and is
    // written only when it is new in this order action.
    if(additionalEquipment!=null && ((ApTechAffiliate)additionalEquipment).isNewItemInOA()){
      additionalEquipment.setAttribute("ADDN",serialNumber);
    }
  }

  /**
	 * set IMEI Number to Equipment for HFC & HFU plan type
	 * @param apItem
	 */
	private static void setIMEINumber(ApTechImpl apItem)
	{
	  // The IMEI serial is the time-based value with 1311 appended as text; the IMEI itself gets a
	  // separate fresh value below. The first telephony equipment group and its first HFC
	  // equipment must both exist, since get(0) is called without a check.
	  String hfcSerial = getDummyUniqueValue()+1311;
		 
	   List<RuleAuxMethodsInterface> telEqp = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(apItem, "Group_Of_Equipment_F_TEL");
	   List<RuleAuxMethodsInterface> telHFCEqp = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)telEqp.get(0), "HFC_Equipment_F");
		 
	   // Only the first version of the equipment item is written; later versions keep their
	   // values.
	   if(!((ApItem)telHFCEqp.get(0)).isFirstVersion())
		    return;

	   ((RuleAuxMethodsInterfaceImpl)telHFCEqp.get(0)).setAttribute("IMEI",getDummyUniqueValue());
	   ((RuleAuxMethodsInterfaceImpl)telHFCEqp.get(0)).setAttribute("Equipment_Serial_Number_WL",hfcSerial);
	   
	}
	
	
	/**
	 * Set smcid for TV plan type
	 * @param apItem
	 */
	public static void setSMCIDForTV(ApTechImpl apItem){
	  // Skipped when the item's Plan_Technology is "TV HFC". For each base set-top box under the
	  // first TV equipment group, only the first smartcard child is looked at, and it is written
	  // only when it is new in this order action, with a fresh time-based value plus "1000"
	  // appended as text.
	  if(!checkIfHFCproductExist(apItem)){
      List<RuleAuxMethodsInterface> listOfTVEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(apItem, "Group_Of_Equipment_F_TV");
      if(null == listOfTVEquipment || listOfTVEquipment.isEmpty())
        return;
      List<RuleAuxMethodsInterface> listOfBaseSTBEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)listOfTVEquipment.get(0), "Base_STB_F_TV");
      for(RuleAuxMethodsInterface equipment : listOfBaseSTBEquipment){
        List<RuleAuxMethodsInterface> listOfSTBEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)equipment, "Smartcard_F_TV");
        if(null != listOfSTBEquipment && !listOfSTBEquipment.isEmpty()) {
          if(((ApTechAffiliate)listOfSTBEquipment.get(0)).isNewItemInOA()){
            String serialNumber = String.valueOf(getDummyUniqueValue()+1000);
            ((ApTechAffiliate)listOfSTBEquipment.get(0)).setAttribute("Smartcard_ID_WL", serialNumber);
          }
        }  
      }
    }
  }
	
	
	/**
	 * check if HFC product exist
	 * @param apItem
	 * @return
	 */
	private static boolean checkIfHFCproductExist(ApTechImpl apItem) {
	  // Exact, case-sensitive match on the item's Plan_Technology attribute.
	  if("TV HFC".equals(apItem.getAtrValue("Plan_Technology"))){
	    return true;
	  }
	  return false;
  }

  /**
	 * Sets UAL for TV
	 * @param apItem
	 */
	public static void setUALForTV(ApTechImpl apItem)
	{
		 // Descends through the first TV equipment group, its first base set-top box and its first
		 // smartcard; each level must exist.
		 String ual = getDummyUniqueValue()+1100;
		 List<RuleAuxMethodsInterface> tvEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(apItem, "Group_Of_Equipment_F_TV");
		 tvEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)tvEquipment.get(0), "Base_STB_F_TV");
		 tvEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)tvEquipment.get(0), "Smartcard_F_TV");
		 
		 // Unlike setSMCIDForTV, this writes only when the smartcard is the first version of its
		 // item, not when it is new in the order action.
		 if(!((ApItem)tvEquipment.get(0)).isFirstVersion())
		    return;

		 
		   ((RuleAuxMethodsInterfaceImpl) tvEquipment.get(0)).setAttribute("UAL", ual);
		 
		 
	}
	
	public static void setMACForTV(ApTechImpl apItem)
	{
		 String mac = getDummyUniqueValue()+1200;
		  // The regular expression adds a colon after every pair of characters, so "123456"
		  // becomes "12:34:56:" and "12345" becomes "12:34:5".
		  mac = mac.replaceAll("..", "$0:");
		
		 List<RuleAuxMethodsInterface> tvEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(apItem, "Group_Of_Equipment_F_TV");
		 tvEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)tvEquipment.get(0), "Base_STB_F_TV");
		 tvEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)tvEquipment.get(0), "STB_F_TV");
		 
		 if(!((ApItem)tvEquipment.get(0)).isFirstVersion())
		    return;

		   ((RuleAuxMethodsInterfaceImpl) tvEquipment.get(0)).setAttribute("MAC", mac);
	}
	
	public static void setEquipmentSerialNumberForBB(ApTechImpl apItem)
	{
	   // Wifi_Modem children of the first broadband group are preferred, and HFC_Equipment_F
	   // children are used only when there are none; the group itself must exist.
	   List<RuleAuxMethodsInterface> listOfBBEquipmentGroup = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(apItem, "Group_Of_Equipment_F_BB");
	   List<RuleAuxMethodsInterface> listOfBBEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)listOfBBEquipmentGroup.get(0), "Wifi_Modem");
	   if(listOfBBEquipment == null ||  listOfBBEquipment.isEmpty()){
	     listOfBBEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)listOfBBEquipmentGroup.get(0), "HFC_Equipment_F");
	   }
	   // Every child that is new in this order action gets its own time-based value with 1312
	   // appended as text.
	   for(RuleAuxMethodsInterface equipment : listOfBBEquipment){
	     if(((ApTechAffiliate)equipment).isNewItemInOA()){
         String hfcSerialNumber = getDummyUniqueValue()+ 1312;
         equipment.setAttribute("Equipment_Serial_Number_WL", hfcSerialNumber);   
       }
	   }
     
	
	}
	
	public static void setSTBSerialNoForTV(ApTechImpl apItem)
	{
	  // Mirrors setSMCIDForTV for STB_F_TV children and writes STB_Serial_Number_WL, but runs for
	  // every plan technology.
	  List<RuleAuxMethodsInterface> listOfTVEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(apItem, "Group_Of_Equipment_F_TV");
	  if(null == listOfTVEquipment || listOfTVEquipment.isEmpty())
	      return;
	  
	  List<RuleAuxMethodsInterface> listOfBaseSTBEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)listOfTVEquipment.get(0), "Base_STB_F_TV");
	  for(RuleAuxMethodsInterface equipment : listOfBaseSTBEquipment){
	    List<RuleAuxMethodsInterface> listOfSTBEquipment = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)equipment, "STB_F_TV");
	    if(null != listOfSTBEquipment && !listOfSTBEquipment.isEmpty()) {
	      if(((ApTechAffiliate)listOfSTBEquipment.get(0)).isNewItemInOA()){
	        String serialNumber = String.valueOf(getDummyUniqueValue()+1400);
	        ((ApTechAffiliate)listOfSTBEquipment.get(0)).setAttribute("STB_Serial_Number_WL", serialNumber);
	      }
	    }  
	  }
	    
	}
	
		  public static synchronized String getDummyUniqueValue()
		  {  
		      Date dt=new Date();
		      String str=String.valueOf(dt.getTime());
		      // The current epoch milliseconds as text with the first three digits dropped, so a
		      // thirteen-digit millisecond count gives its last ten digits.
		      return str.substring(3,str.length());
		  }

		  public boolean isGLPWireless(OmOrderActionImpl oaImpl) {
			  String currPlanTypeProp = null;
			  ApItem mainItem = (ApItem)oaImpl.getAPITEM_RELVal();
			  // A null item gives false for the group-level test, and the plan type is then only
			  // read when the item has an offer.
			  boolean isGLPProduct =  null != mainItem && mainItem.isGroupLevel();
			  
			  if(mainItem != null && mainItem.getOffer() != null)
				  currPlanTypeProp = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
			  
			  return isGLPProduct && AbsHybridTypeTP.PostPaid.getCode().equals(currPlanTypeProp);
		  }
		  
		  public boolean isGLPWireline(OmOrderActionImpl oaImpl) {
			  String currPlanTypeProp = null;
			  ApItem mainItem = (ApItem)oaImpl.getAPITEM_RELVal();
			  boolean isGLPProduct =  null != mainItem && mainItem.isGroupLevel();
			  
			  if(mainItem != null && mainItem.getOffer() != null)
				  currPlanTypeProp = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
			  
			  // Same group-level test as isGLPWireless, but the plan type must be either the
			  // residential or the corporate group wireline code.
			  boolean isGLPWireline =  AbsHybridTypeTP.GLP_Wireline_Residential.getCode().equals(currPlanTypeProp) ||
					  				   AbsHybridTypeTP.GLP_Wireline_Corporate.getCode().equals(currPlanTypeProp);
			  
			  return isGLPProduct && isGLPWireline;
		  }
		  
		  /**
		   *  <code>validateDate</code> is a function used to verify 
		   * whether given date is in given format 
		   * This function accepts two arguments 
		   * 1. date (string) which needs to be validated
		   * 2. format (String) in which the date has to be verified
		   *  The function returns true if date is in the format else returns false.
		   * */
			public boolean validateDate(String date, String dateFormat) {
			    SimpleDateFormat formatter = null;
			    if(dateFormat != null)
			      formatter = new SimpleDateFormat(dateFormat);
			    else
			      formatter = new SimpleDateFormat("dd-MMM-yyyy");
				if(date == null) {
					return false;
				}
				// Only the text before the first space is parsed, so a trailing time part is
				// ignored; a null date gives false before this split.
				String dateString = date.split(" ")[0];
				
				// Non-lenient parsing rejects a day number past the end of its month, while
				// SimpleDateFormat.parse still succeeds on a valid leading part and ignores
				// characters after it. The default dd-MMM-yyyy reads month names in the default
				// locale.
				formatter.setLenient(false);
				try {
					if(formatter.parse(dateString) != null) {
						return true;
					}
				} catch (ParseException e) {
					return false;
				}
				return false;
			}
			/**
			   * <code>setCreditCheckToIlSession</code> is a method used 
			   * to set client credit review progression from the 
			   * retrieve credit evaluation consumer service into
			   * credit check info object
			   * This method can be used for any type of credit check 
			   * */
			public void setCreditCheckToIlSession(RetrieveCreditEvaluationConsumerResponse response,String customerID) {
				// Score details are copied from the response's X2 info block onto a new
				// CreditCheckInfo, with customer approval set to ""; numeric counts become text
				// through String.valueOf.
				CreditCheckInfo creditCheckInfo=(CreditCheckInfo) Factory.CreateAnon(CreditCheckInfo.class);
				creditCheckInfo.setm_Gama(response.getGetCreditScoreResponseInfoX2().getGAMAX2());
				creditCheckInfo.setm_TotalNumberOfLines(String.valueOf(response.getGetCreditScoreResponseInfoX2().getTotalNumberOfLinesX2()));
				creditCheckInfo.setm_AcquisitionType(response.getGetCreditScoreResponseInfoX2().getAcquisitionTypeX2());
				creditCheckInfo.setm_PlanType(response.getGetCreditScoreResponseInfoX2().getPlanTypeX2());
				creditCheckInfo.setm_CreditRegion(response.getCreditRegionX2());
				creditCheckInfo.setm_CreditScore(response.getGetCreditScoreResponseInfoX2().getCreditScoreCodeX2());
				creditCheckInfo.setm_AccreditationType(response.getAccreditationTypeX2());
				creditCheckInfo.setm_CustomerApproval("");
				creditCheckInfo.setm_CustomerId(customerID);
				creditCheckInfo.setm_openDebtAmount(response.getGetCreditScoreResponseInfoX2().getOpenDebtAmountX2());
				creditCheckInfo.setm_purchaseLimitWln(response.getGetCreditScoreResponseInfoX2().getPurchaseLimitWIrelineX2());
				creditCheckInfo.setm_PurchaseLimit(response.getGetCreditScoreResponseInfoX2().getPurchaseLimitX2());
				creditCheckInfo.setm_installationFee(response.getGetCreditScoreResponseInfoX2().getInstallationFeeX2());
				creditCheckInfo.setm_numberOfInstallmentsAllowed(String.valueOf(response.getGetCreditScoreResponseInfoX2().getNumberOfInstallmentsAllowedX2()));
				_log.info("Saving CreditInfo to Ilsession for customer "+customerID);
			    // Stored under the CreditCheckInfo class name, which replaces any earlier entry;
			    // getInstallationFee reads it back from that key.
			    IlSession.getSession().putData(CreditCheckInfo.class.getName(), creditCheckInfo);
			}
			/**Method to return the sub action type to be send to CRM
			 * @param orderAction
			 */
			public String getItemActionTypeForReplaceOfferScenario(OmOrderAction orderAction) {
				boolean isReplaceOffer = isReplaceOfferPreviousItemPending(orderAction);
				OaNameGroup oaNameGroup = OaNameGroup.getInstance();
				String subActionType = null;
				// The PR code is set only for a cease action in a pending replace-offer case whose
				// previous item version belongs to a PR action; in every other case the result is
				// null.
				if(isReplaceOffer && oaNameGroup.isCeaseOA(orderAction.getOrderTypeNameVal())){
					OmOrderAction prevOA = getInstance().getPreviousOA(orderAction);
					if(prevOA !=null && ActionTypeTP.PR.equals(prevOA.getOrderTypeNameVal()))
					  subActionType = ActionTypeTP.PR.getCode();
				}
				return subActionType;
			}
			
			/**
		     * For Replace Offer scenario, the previous OA (i.e OA being forced to Cease) has action type as DE and its item is present
		     * in pending list.
		     * @param orderAction - OmOrderAction on which status change has been issued
		     * @return true if status change on COM has been issued due to replace offer operation, else false
		     */
		    public boolean isReplaceOfferPreviousItemPending(OmOrderAction orderAction) {
			    if (orderAction.getReplacedOfferApIDVal() != null) {
			      OmOrderAction prevOa = getPreviousOA(orderAction);
			      if((prevOa != null) && OrderActionStatusTP.DE.getCode().equals(prevOa.getStatus().getCode())) {
			        return true;
			      }
			    }
			    return false;
			  }
			/**
			 * Returns the OA of the previous version of the main item
			 * @param orderAction
			 * @return
			 */
			public OmOrderAction getPreviousOA(OmOrderAction orderAction) {
				// Follows the previous item version outside the history list; an item without a
				// previous version gives null.
				OmOrderAction prevOa = null;
			    ApItem mainItem = orderAction.getAPITEM_REL();
			    ApItem prevVersion = mainItem.getPreviousItemWithoutHistoryList();
			    if (prevVersion != null)
			      prevOa = prevVersion.getOrderAction();
			    return prevOa;
			}
			/**Method to return the action type to be send to CRM
			 * @param orderAction
			 */
			public String getActionType(OmOrderActionImpl orderAction) {
				 String actionType = "";
				 OaNameGroup oaNameGroup = OaNameGroup.getInstance();
				 ActionTypeTP.ActionType actionTypeOfOrderAction = orderAction.getOrderTypeNameVal();
			      // Precedence: the amend flag wins, then the cancel flag, then the replace-offer
			      // cases, where a cease becomes CANCEL and a change becomes AMEND; everything
			      // else is CREATE.
			      if (orderAction.isAmend() == BooleanValTP._1) {
			        actionType = CommandType.AMEND.getValue();
			      } else {                
			        if (orderAction.isCancel() == BooleanValTP._1) {
			          actionType = CommandType.CANCEL.getValue();
			        } else if(isReplaceOfferPreviousItemPending(orderAction) && oaNameGroup.isCeaseOA(actionTypeOfOrderAction)){
			        	actionType = CommandType.CANCEL.getValue(); 
			        } else if(isReplaceOfferPreviousItemPending(orderAction) && oaNameGroup.isChangeOA(actionTypeOfOrderAction)){
			        	actionType = CommandType.AMEND.getValue();
			        } else  {
			          actionType = CommandType.CREATE.getValue();
			        }
			      }
			      return actionType;
			}
			
			

		      /** Always reports the response as partially installed; the response is not inspected.
		       * @param productResponse
		       * @return
		       */
		      public boolean isProductResponseForPartialyInstalled( ProductResponse productResponse) {
		        boolean isPartialyInstalled = true;
		        final String[] COMPLETED_KSU ={"Completed","NotInstalled"};
		        return isPartialyInstalled;
		       }
		      
		      /**
		       * this method fetches the InstallationFee from CreditCheckInfo on IlSession.
		       * @param rootCustomerID
		       */
		      public double getInstallationFee(String rootCustomerID) {
		        Double installationFee = 0.0;
				// retrieving the credit check info
				CreditCheckInfo creditCheckInfo = (CreditCheckInfo)IlSession.getSession().getData(CreditCheckInfo.class.getName());
				// The CreditCheckInfo cached in the session by setCreditCheckToIlSession is
				// preferred; ActivityServicesImpl is asked only when none is cached, and its
				// result is not stored in the session.
				if (null == creditCheckInfo) {
					creditCheckInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(rootCustomerID);
				}
				// A missing or empty fee gives 0.0, while a fee that is not numeric text throws
				// NumberFormatException.
				if(null != creditCheckInfo && null != creditCheckInfo.getm_installationFee() && !StringUtils.isEmpty(creditCheckInfo.getm_installationFee())){
					installationFee = Double.parseDouble(creditCheckInfo.getm_installationFee());
				}
		        return installationFee;
		      }
		      
		      /** If any of the OrderActions has a Reason ID
		       * which is configured under the given config item, returns true.
		       * @param order
		       * @param bssbookingnotrequiredreasons
		       * @return
		       */
		      public static boolean isAnyOAHasSpecialReasonCodeInOrder(OmOrderImpl order,String bssbookingnotrequiredreasons){
		        // The reason id must equal one ";"- or ","-separated entry of the config text, so "R1"
		        // does not match a config of "R10;R2".
		        boolean anyOAhasSpecialReason = false;
		        // A failed lookup of the order's children or an unset config item gives false;
		        // cancelled actions are not filtered out.
		        String bSSBookingNotRequiredConfigReasons = ConfigItemServices.getConfigValueByName( bssbookingnotrequiredreasons );
		        ListSetHolder listSetH= new ListSetHolder();
		        ErrorCode res= order.getAllChildren(listSetH, true);
		        if (res != ErrorCode.successCN || StringUtil.isEmptyOrNull( bSSBookingNotRequiredConfigReasons )){
		          return false;
		        }
		        List<OmOrderAction> orderActionsList = listSetH.value;
		        for (OmOrderAction omOrderAction : orderActionsList) {
		            // The "[;,]" regular expression lets the config list use either ';' or ','
		            // between reason ids.
		            if(null != omOrderAction.getReasonIdVal() && getInstance().isPresentInList(bSSBookingNotRequiredConfigReasons, omOrderAction.getReasonIdVal(), "[;,]")){
		              anyOAhasSpecialReason = true;
		              break;
		            }
						}
		        return anyOAhasSpecialReason;
		      }
		        	  
		        	  /**
		        	   * This method converts delimited string to hash map. In the delimited string, each key 
		        	   * can have one or more values separated by the value separator. Pairs are separated 
		        	   * by the pairs separator. Hash map will have key as the string and value as list of string.
		        	   * @param delimitedString
		        	   * @param keyValueSeparator
		        	   * @param pairsSeparator
		        	   * @param valueSeparator
		        	   * @return
		        	   */
		        	public HashMap<String, List<String>> string2MapByKeyValueAndPairAndValueSeparators(
		        			String delimitedString, String keyValueSeparator, String pairsSeparator, String valueSeparator) {
		        		// Empty input or separators log an error and give an empty map. All three
		        		// separators are regular expressions, and each pair must contain the key
		        		// separator.
		        		HashMap<String, List<String>> valueMap = new HashMap<String, List<String>>();
		        		
		        		if (isEmpty(delimitedString) || isEmpty(keyValueSeparator) ||
		        				isEmpty(pairsSeparator) || isEmpty(valueSeparator)) {
		        			_log.error("One of the parameters is null or empty. Hence returning empty HashMap in string2MapByKeyValueAndPairAndValueSeparators().");
		        		} else {
		        			String[] pairs = delimitedString.split(pairsSeparator);
		        			Pattern keyValuePattern = Pattern.compile(keyValueSeparator);
		        			Pattern valuePattern = Pattern.compile(valueSeparator);
		        			String[] pair;
		        			String[] values;
		        			List<String> valueList;
		        			for(int i = 0; i < pairs.length ; i++ ){
		        				pair = keyValuePattern.split(pairs[i], 0);
		        				// Only the whole value text is trimmed, not each value, so
		        				// "LOB1:A, B" gives [A,  B] with a leading space on the second;
		        				// "LOB1:A,B;LOB2:*" gives {LOB1=[A, B], LOB2=[*]}. Arrays.asList
		        				// makes each list fixed-size.
		        				values = valuePattern.split(pair[1].trim(), 0);
		        				valueList = Arrays.asList(values);
		        				valueMap.put(pair[0].trim(), valueList);
		        			}// end of for loop
		        		}
		        		return valueMap;
		        	}
		        	
		        	/**
		        	 * This method converts delimited string to nested hash map. Each pair has the form
		        	 *  
		        	 * OuterKey ___ InnerKey ___ { List<Values> }
		        	 * 
		        	 * The outer key maps to a nested hash map with the inner key as key and the
		        	 * values as List<String>.
		        	 * 
		        	 * @param delimitedString
		        	 * @param keyValueSeparator
		        	 * @param pairsSeparator
		        	 * @param valueSeparator
		        	 * @return
		        	 */
		        	public HashMap<String, HashMap<String, List<String>>> string2NestedHashMapByKeyValueAndPairAndValueSeparators(
		        			String delimitedString, String keyValueSeparator, String pairsSeparator, String valueSeparator) {
		        		// Empty input or separators log an error and give an empty map.
		        		HashMap<String, HashMap<String, List<String>>> valueMap = new HashMap<String, HashMap<String, List<String>>>();
		        		
		        		if (isEmpty(delimitedString) || isEmpty(keyValueSeparator) ||
		        				isEmpty(pairsSeparator) || isEmpty(valueSeparator)) {
		        			_log.error("One of the parameters is null or empty. Hence returning empty HashMap in string2MapByKeyValueAndPairAndValueSeparators1().");
		        		} else {
		        			String[] pairs = delimitedString.split(pairsSeparator);
		        			Pattern keyValuePattern = Pattern.compile(keyValueSeparator);
		        			Pattern valuePattern = Pattern.compile(valueSeparator);
		        			String[] pair;
		        			String[] values;
		        			List<String> valueList;
		        			HashMap<String, List<String>> innerHash;
		        			for(int i = 0; i < pairs.length ; i++ ){
		        				pair = keyValuePattern.split(pairs[i], 0);
		        				// Each pair needs two key separators, read as outer key, inner key
		        				// and values, so with ":" ";" and "," the text "A:B:x,y;A:C:z"
		        				// gives {A={B=[x, y], C=[z]}}.
		        				values = valuePattern.split(pair[2].trim(), 0);
		        				valueList = Arrays.asList(values);
		        				
		        				// A repeated outer key adds to its existing inner map, while a
		        				// repeated outer-and-inner pair replaces the earlier list.
		        				if(valueMap.containsKey(pair[0].trim())){
		        					HashMap<String, List<String>> existInnerHash = valueMap.get(pair[0].trim());
		        					existInnerHash.put(pair[1].trim(),valueList);
		        				} else {
		        					innerHash = new HashMap<String, List<String>>();
		        					innerHash.put(pair[1].trim(), valueList);
		        					valueMap.put(pair[0].trim(), innerHash);
		        				}
		        			}// end of for loop
		        		}
		        		
		        		return valueMap;
		        	}
		        	
		        	/**
		        	 * This method is to validate the service and plan type of the product item
		        	 * against the hash map; "*" as first plan type matches any plan type.
		        	 * @param lobHashMap
		        	 * @param apTechImpl
		        	 * @return
		        	 */
		        	public boolean validateServiceAndPlanTypesAgainstHashMap(HashMap<String, List<String>> lobHashMap, ApTechImpl apTechImpl){
		        		
		        		String serviceType = apTechImpl.getServiceTypeVal().getCode();
		        		if(null != lobHashMap && lobHashMap.containsKey(serviceType)){
		        			List<String> planTypes = lobHashMap.get(serviceType);
		        			// "*" only acts as a wildcard when it is the first entry; otherwise
		        			// the offer's "Plan Type" must appear exactly in the list. A service
		        			// type absent from the map gives false.
		        			if(!Utils.isNullOrEmpty(planTypes) && "*".equals(planTypes.get(0))){
		        				return true;
		        			} else if(!Utils.isNullOrEmpty(planTypes)){
		        				String planType = apTechImpl.getOfferAttributeValue("Plan Type");
		        				return planTypes.contains(planType);
		        			}
		        		}
		        		return false;
		        	}
		        	
		        	/**
		        	 * This method is to validate the service type, action type and reason code
		        	 * against the nested hash map; "*" in the reason codes matches any reason code.
		        	 * @param notifyESBHashMap
		        	 * @param serviceType
		        	 * @param actionType
		        	 * @param reasonCode
		        	 * @return
		        	 */
		        	public static boolean validateServicePlanTypesAndReasonCodeAgainstHashMap(HashMap<String, HashMap<String, List<String>>> notifyESBHashMap, 
		        			String serviceType, String actionType, String reasonCode){
		        		
		        		if(null != notifyESBHashMap && notifyESBHashMap.containsKey(serviceType)){
		        			List<String> reasonCodes = notifyESBHashMap.get(serviceType).get(actionType);
		        			// Unlike the plan-type check, "*" may be anywhere in the reason list.
		        			// The service type must be in the map; an action type missing from its
		        			// inner map gives a null list and so false.
		        			if(!Utils.isNullOrEmpty(reasonCodes) && reasonCodes.contains("*")){
		        				return true;
		        			} else if(!Utils.isNullOrEmpty(reasonCodes)){
		        				return reasonCodes.contains(reasonCode);
		        			}
		        		}
		        		return false;
		        	}
		        	
		        	/**
		        	 * This method loads the equipment details from the OA
		        	 * @param iNode root item 
		        	 * @return equipmentList
		        	 */
		        	public List<RuleAuxMethodsInterface> retrieveConfiguredEquipments(RuleAuxMethodsInterfaceImpl iNode, String equipConfig) {
		        		// Defaults to components of the current order action only, and leaves
		        		// removed equipment out.
		        		return retrieveConfiguredEquipments(iNode, equipConfig, true);
		        	}
		        	
		        	/**
		        	 * This method loads the equipment details from the OA
		        	 * @param iNode root item 
		        	 * @return equipmentList
		        	 */
		        	private List<RuleAuxMethodsInterface> retrieveConfiguredEquipments(RuleAuxMethodsInterfaceImpl iNode, String equipConfig, 
		        			boolean considerOnlyCurrentOAComponents) {
		        		// Still leaves removed equipment out; prepareNotifyCPE calls the
		        		// four-argument form directly when it wants removed equipment included.
		        		return retrieveConfiguredEquipments(iNode, equipConfig, considerOnlyCurrentOAComponents, false);
		        	}
		        	
		        	/**
		        	 * This method loads the equipment details from the OA
		        	 * @param iNode root item 
		        	 * @return equipmentList
		        	 */
		        	private List<RuleAuxMethodsInterface> retrieveConfiguredEquipments(RuleAuxMethodsInterfaceImpl iNode, String equipConfig, 
		        			boolean considerOnlyCurrentOAComponents, boolean isToConsiderRemovedEquipments) {

		        		String configuredCIDs = ConfigItemServices.getConfigValueByName( equipConfig );
		        		List<RuleAuxMethodsInterface> eqpComponent = new ArrayList<RuleAuxMethodsInterface>();
		        		if (!StringUtil.isEmptyOrNull( configuredCIDs )){
		        			// The config item holds ';'-separated component ids, passed as one
		        			// list to a recursive search from iNode, with the third argument to
		        			// getAllChildByNameRecursive fixed at false. An unset item gives an
		        			// empty list.
		        			List<String> componentIds = Arrays.asList(configuredCIDs.split(";"));
		        			eqpComponent.addAll(RulesImplementationImpl.getInstanceImpl().getAllChildByNameRecursive(iNode, componentIds,
		        					false, considerOnlyCurrentOAComponents, isToConsiderRemovedEquipments));
		        		}
		        		return eqpComponent;
		        	}
		        	
		        	/**
		        	 * This util method is used to return the equipment serial number for all the
		        	 * equipments.
		        	 * @param component
		        	 * @return
		        	 */
		        	public String getEquipmentSerialNumber(ApTechImpl component){
		        		
		        		// Component kinds are tested in a fixed order, and the first match picks
		        		// the attribute holding that kind's serial; anything that matches no kind
		        		// falls back to its service id.
		        		String equipmentSerialNumber = null;
		        		if(component.isTVSTB()){
		        			equipmentSerialNumber = component.getAttribute("STB_Serial_Number_WL");
							} else if(component.isHFEQP()){
								equipmentSerialNumber = component.getAttribute("Equipment_Serial_Number_WL");
							} else if(component.isTEEQP()){
								equipmentSerialNumber = component.getAttribute("IMEI");
							} else if(component.isTVSMC()) {
			        			equipmentSerialNumber = component.getAttribute("Smartcard_ID_WL");
							} else if(component.isBBWFM()){
								equipmentSerialNumber = component.getAttribute("MON");
			        } else if (component.isTELHFCADDEQUIP() || component.isBBADE()){
						      equipmentSerialNumber = component.getAttribute("ADDN");
						    } else {
							equipmentSerialNumber = component.getServiceIdVal();
						}
		        		return equipmentSerialNumber;
		        	}
		        		  public static String fetchDynBillPropValueByName(OmOrderActionImpl orderAction, String name) {
		        		    String value = null;
		        		    try {
		        		      ApItem mainItem = (ApItem)orderAction.getAPITEM_RELVal();
		        		      if (mainItem != null && mainItem.getOffer() != null) {
		        		        value = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName(name);
		        		      }
		        		    } catch (Exception e) {
		        		      // Any exception while reaching the offer's catalog item, including a
		        		      // null action, is pushed as message 3009 and gives null, the same
		        		      // result as an item without an offer.
		        		      IlMessage msg = new IlMessage(3009, e, true);
		        		      IlSession.getSession().getMessageStack().push( msg );
		        		    }
		        		    return value;
		        		  }
		        		 
		        		  public List<String> getSupportedEquipmentType(OmOrderActionImpl orderAction) throws Exception {
		        		  List<String> supportedEquipmentTypeList = new ArrayList<String>();
		        		    ListSetHolder getmValueFromDomainH = new ListSetHolder();
		        		    IntegerHolder defaultValH = new IntegerHolder(5);
		        		    //fetch names of domain from Product Offers's dyn bill property "Supported Types"
		        		    String domainName = fetchDynBillPropValueByName(orderAction, "Supported Types");
		        		    // The offer's "Supported Types" property lists domain names separated
		        		    // by commas; each domain's valid codes are collected in turn, and
		        		    // codes repeated across domains are kept.
		        		    List<String> suportedEquipmentTypeDomainList = splitByComma(domainName);
		        		    for(String suportedEquipmentTypeDomain : suportedEquipmentTypeDomainList){
		        		      DdsDynamicDomain.getValidValuesByDomain(
		        		          suportedEquipmentTypeDomain, getmValueFromDomainH, defaultValH);
		        		      Iterator iteratorA = getmValueFromDomainH.value.iterator();
		        		      while (iteratorA.hasNext()) {
		        		        DdsValue vv = (DdsValue) iteratorA.next();
		        		        // The "Please Select" entry is skipped whatever its case.
		        		        if(!vv.getcode().equalsIgnoreCase("Please Select")){ //add supported Equipment Type
		        		          supportedEquipmentTypeList.add(vv.getcode());
		        		        }
		        		      }
		        		    }
		        		    return supportedEquipmentTypeList;
		        		  }
		        		  
		        		  public List<String> getSupportedEquipmentType(ApTechImpl equipmentCmp) throws Exception{
		        		    List<String> supportedEquipmentTypeList = new ArrayList<String>();
		            		    ListSetHolder getmValueFromDomainH = new ListSetHolder();
		            		    IntegerHolder defaultValH = new IntegerHolder(5);
		        		    //domain of the equipment type attribute
		        		    PcItemProperty equipmentTypeAtrProperty = equipmentCmp.getCATALOG_ITEM().getPropertyByName(equipmentCmp.getEquipmentTypeAttributeName());
		        		    // Same collection as the order-action overload, but from the one
		        		    // domain behind the component's equipment-type attribute.
		        		    DdsDynamicDomain.getValidValuesByDomain(
		            		          equipmentTypeAtrProperty.getDomainNameVal(), getmValueFromDomainH, defaultValH);
		            		      Iterator iteratorA = getmValueFromDomainH.value.iterator();
		            		      while (iteratorA.hasNext()) {
		            		        DdsValue vv = (DdsValue) iteratorA.next();
		            		        if(!vv.getcode().equalsIgnoreCase("Please Select")){ //add supported Equipment Type
		            		          supportedEquipmentTypeList.add(vv.getcode());
		            		        }
		            		      }
		        		    return supportedEquipmentTypeList;
		        		  }
		        		  
		        		  /**
		        		   * Method for notifyCPE
		        		   * @param orderAction
		        		   * @return
		        		   */
		        		  public ErrorCode notifyCPE(OmOrderAction orderAction) { 
		        			    try{
		        			    NotifyCPERequest notifyCPERequest = new NotifyCPERequest();
		        			    ErrorCode status = ErrorCode.successCN;
		        			    prepareNotifyCPE(notifyCPERequest, orderAction);
		        			    // When prepareNotifyCPE found no equipment, no request is sent and
		        			    // the result is success.
		        			    if(null == notifyCPERequest.getEquipmentInfoX2() || notifyCPERequest.getEquipmentInfoX2().length == 0){
		        			      return status;
		        			    }
		        			    AnyObjectHolder responseHolder = new AnyObjectHolder();
		        			    status = CrmInterfaceImpl.getCrmInstanceImpl().notifyCPE(notifyCPERequest, responseHolder);
		        			    // An error status, a missing reply status or any reply status
		        			    // other than "0" all become errorCN.
		        			    if (ErrorCode.errorCN.equals(status)
		        			        || Utils.isNullOrEmpty(((NotifyCPEResponse) responseHolder.getValue()).getStatusX2())
		        			        || !"0".equals(((NotifyCPEResponse) responseHolder.getValue()).getStatusX2())) {
		        			      status = ErrorCode.errorCN;
		        			    }
		        			    return status;
		        			    } catch(Exception e){
		        			      // Any exception pushes message 3009, resets the ApContext user
		        			      // and gives errorCN. The AssertionError thrown by
		        			      // prepareNotifyCPE is an Error, not an Exception, so it is not
		        			      // caught here and reaches the caller.
		        			      IlMessage msg = new IlMessage(3009, e, true);
		        			      IlSession.getSession().getMessageStack().push( msg );
		        			      ApContext.resetUser();
		        			      return ErrorCode.errorCN;
		        			    }
		        			  }
		        			
		        			  private void prepareNotifyCPE(NotifyCPERequest notifyCPERequest, OmOrderAction omOrderAction) throws Exception {
		        			    // Only OmOrderActionImpl is supported; any other type throws
		        			    // AssertionError.
		        			    if (!(omOrderAction instanceof OmOrderActionImpl)) { 
		        			      throw new AssertionError("UtilsImpl.prepareNotifyCPE(NotifyCPERequest, OmOrderAction):: Unexpected type: " + omOrderAction); 
		        			    }
		        			    OmOrderActionImpl orderAction = (OmOrderActionImpl)omOrderAction;
		        			    OaNameGroup nameGroup = OaNameGroup.getInstance();
		        			    // Reestablish and change-of-ownership flags decide both which
		        			    // equipment is collected below and which action each record
		        			    // carries in getEquipmentInfo.
		        			    boolean isReestablishOA = nameGroup.isReestablishOA(orderAction.getOrderTypeNameVal());
		        			    boolean isChangeOwnershipOA = nameGroup.isChangeOwnershipOA(orderAction.getOrderTypeNameVal());
		        			    ApTechImpl apItem = (ApTechImpl)orderAction.getAPITEM_RELVal();
		        			    ApTechImpl previousMainItem = (ApTechImpl)apItem.getPreviousVersion();
		        			    List<EquipmentInfo> equipmentInfos = new ArrayList<EquipmentInfo>();
		        			    // A change of ownership reads equipment of the whole main item,
		        			    // not only of this action, because each record is reported against
		        			    // both the previous and the current owner.
		        			    if (isChangeOwnershipOA) {
		        			      List<RuleAuxMethodsInterface> prevEquipmentComponents = 
		        			          getInstance().retrieveConfiguredEquipments((RuleAuxMethodsInterfaceImpl) apItem.getMainItemVal(), "EquipmentsCID", false);
		        			      boolean isComponentFromCurrentOA = false;
		        			      boolean isNewInCurrentOA = false;
		        			      for (RuleAuxMethodsInterface equipmentComponent : prevEquipmentComponents) {
		        			        // Equipment from another action that is not ceased, and
		        			        // equipment of this action that existed before, get a REMOVE
		        			        // record against the previous main item and, unless ceased, an
		        			        // ADD record against the current one; equipment new in this
		        			        // action gets only an ADD. Equipment ceased in another action
		        			        // is skipped.
		        			        isComponentFromCurrentOA = ((ApTechImpl) equipmentComponent).isCurrentOAEqualsMainItemOA();
		        			         isNewInCurrentOA = equipmentComponent.isNewItem();
		        			  
		        			        /* 
		        			        for the item that is newly provisioned then its previous version should not be considered to be added in equipment attribute list
		        			        for the item that is ceased then the previous version of the item associated with current
		        			        oa should be added in equipment attribute list 
		        			        */
		        			        if( (!isComponentFromCurrentOA && !APStatusTP.CE.getCode().equals(equipmentComponent.getStatus())) ||
		        			            (isComponentFromCurrentOA && !isNewInCurrentOA) ){
		        			          // Two Records are created one for previously installed equipment and one for newly added equipment 
		        			      
		        			          EquipmentInfo equipmentInfoOld = getEquipmentInfo( (ApTechImpl) equipmentComponent, previousMainItem, isReestablishOA,
		        			              isChangeOwnershipOA, true);
		        			          equipmentInfos.add(equipmentInfoOld);
		        			          if (!APStatusTP.CE.getCode().equals(equipmentComponent.getStatus())) {
		        			            EquipmentInfo equipmentInfoNew =
		        			                getEquipmentInfo( (ApTechImpl) equipmentComponent, apItem, isReestablishOA, isChangeOwnershipOA, false);
		        			            equipmentInfos.add(equipmentInfoNew);
		        			          }
		        			        } else if(isComponentFromCurrentOA && isNewInCurrentOA){		        		          
		        			          EquipmentInfo equipmentInfoNew =
		        			              getEquipmentInfo((ApTechImpl)equipmentComponent, apItem, isReestablishOA, isChangeOwnershipOA, false);
		        			          equipmentInfos.add(equipmentInfoNew);
		        			        }
		        			      }
		        			    } else {
		        			      // Any other action reports equipment of this action only,
		        			      // including removed equipment, so that removals are sent too.
		        			      List<RuleAuxMethodsInterface> equipmentComponents = 
		        			          getInstance().retrieveConfiguredEquipments((RuleAuxMethodsInterfaceImpl) apItem.getMainItemVal(), "EquipmentsCID", true, true);
		        			    
		        			      
		        			      for (RuleAuxMethodsInterface equipmentComponent : equipmentComponents) {
		        			        // A reestablish skips components whose status changes to CE;
		        			        // all others take their action from getEquipmentInfo.
		        			        if (isReestablishOA && ((ApTechImpl) equipmentComponent).isStatusChangedTo("CE")) {
		        			          continue;
		        			        } else {
		        			          // getting all equipment details from current OA
		        			          EquipmentInfo equipmentInfo = getEquipmentInfo((ApTechImpl) equipmentComponent, apItem, isReestablishOA, false, false);
		        			          equipmentInfos.add(equipmentInfo);
		        			        }
		        			      }
		        			    }
		        			    
		        			    /* Adding equipment details to notifyCPERequest*/
		        			    if(equipmentInfos.size() > 0){
		        			      // The array is set only when non-empty, leaving the request
		        			      // field unset otherwise, which notifyCPE reads as nothing to
		        			      // send.
		        			      EquipmentInfo[] installDetailsArray = new EquipmentInfo[equipmentInfos.size()];
		        			      installDetailsArray = equipmentInfos.toArray(installDetailsArray);    
		        			      notifyCPERequest.setEquipmentInfoX2(installDetailsArray);
		        			    }
		        			  }
		        			  
		        			  private EquipmentInfo getEquipmentInfo(ApTechImpl equipmentCmp, ApTechImpl apItem, boolean isReestablishOA,
		        			      boolean isChangeOwnershipOA, boolean isPreviousVersion) throws Exception {
		        			    EquipmentInfo equipmentInfo = new EquipmentInfo();
		        			    /* Adding details to EquipmentInfo*/
		        			    equipmentInfo.setSubscriberIdX2(checkStringValueAsUnknown(apItem.getsubscriberIDVal()));
		        			    // Values pass through checkStringValueAsUnknown, so empty text and
		        			    // the "unknown" marker are sent as null.
		        			    equipmentInfo.setServiceIdX2(checkStringValueAsUnknown(apItem.getServiceIdVal()));
		        			    equipmentInfo.setAcquisitionTypeX2(checkStringValueAsUnknown(equipmentCmp.getAttribute("Acquisition_Type_WL")));
		        			    equipmentInfo.setEquipmentSerialNumberX2(checkStringValueAsUnknown(getInstance().getEquipmentSerialNumber(equipmentCmp)));
		        			    // Quantity and unit type are always "1", one record per component.
		        			    equipmentInfo.setQuantityX2("1");
		        			    equipmentInfo.setUnitTypeX2("1");
		        			    // Fulfillment options are left out for telephony HFC additional
		        			    // equipment.
		        			    if(!equipmentCmp.isTELHFCADDEQUIP()){
		        			      equipmentInfo.setFulfillmentOptionsX2(checkStringValueAsUnknown(equipmentCmp.getAttribute("Fulfillment_Options")));
		        			    }
		        			    // The previous-version record of a change of ownership is REMOVE
		        			    // and the new one ADD; any reestablish record is ADD; everything
		        			    // else uses getEquipmentActionType.
		        			    if(isChangeOwnershipOA && isPreviousVersion)
		        			      equipmentInfo.setActionX2("REMOVE");
		        			    else if(isChangeOwnershipOA && !isPreviousVersion)
		        			      equipmentInfo.setActionX2("ADD");
		        			    else if(isReestablishOA)
		        			      equipmentInfo.setActionX2("ADD");
		        			    else
		        			      equipmentInfo.setActionX2(getEquipmentActionType(equipmentCmp));
		        			    
		        			    equipmentInfo.setXaValidatePortInItemX2("0");
		        			    setSupportedEquipmentType(equipmentInfo, equipmentCmp);
		        			    setEquipmentFlexibleAttrs(equipmentCmp, apItem, equipmentInfo);
		        			    // The provisionable flag is "Yes" or "No" from AlHook's check of
		        			    // the catalog item for the SOM system.
		        			    if(AlHook.isProvisioningRequired(equipmentCmp.getCatalogItem(), "SOM")){
		        			      equipmentInfo.setProvisionableIndX2("Yes");
		        			    }else{
		        			      equipmentInfo.setProvisionableIndX2("No");
		        			    }
		        			    return equipmentInfo;
		        			  }
		        			  
		        			  private EquipmentAttributes setEquipmentAttributes( String atrName , String atrVal) {
		        			    EquipmentAttributes equipmentAttributes= new EquipmentAttributes();
		        			    equipmentAttributes.setAttributeNameX2(atrName);
		        			    // The name is always set; the value only when it is neither empty
		        			    // nor the "unknown" marker, so such attributes are sent with a
		        			    // name and no value.
		        			    if(!StringUtil.isEmptyOrNull(atrVal) && !"unknown".equals(atrVal)) 
		        			      equipmentAttributes.setAttributeValueX2(atrVal);
		        			    return equipmentAttributes;
		        			  }
		        			  
		        			  /**
		        			   * The outbound counterpart of strCast: empty text and "unknown"
		        			   * become null, and any other text passes through unchanged.
		        			   */
		        			  public String checkStringValueAsUnknown(String attr) {
		        			    if(StringUtil.isEmptyOrNull(attr) || "unknown".equals(attr)) 
		        			      attr = null;
		        			    return attr;
		        			  }
		        			  
		        			  private void setEquipmentFlexibleAttrsFromDB( List<EquipmentAttributes> equipmentAttributesList,  ApTechImpl equipmentComponent) {
		        			    // Rows configured for the CRM system and this catalog item id each
		        			    // map an OMS attribute code to the external name it is sent under,
		        			    // and each row adds one attribute valued from the component.
		        			    List<ConfigParametersExtBO> configParametersBO = AmxInitializer.getConfigParametersMap("CRM", equipmentComponent.getCatalogItemIdVal());
		        			    if(Utils.isNotEmpty(configParametersBO)) {
		        			      for(ConfigParametersExtBO bo : configParametersBO) {
		        			        equipmentAttributesList.add(setEquipmentAttributes(bo.getAttrCodeExt(),equipmentComponent.getAttribute(bo.getAttrCodeOms())));
		        			      }
		        			    }
		        			  }
		        			  private void setEquipmentFlexibleAttrs(RuleAuxMethodsInterface equipmentComponent, ApTechImpl apItem, EquipmentInfo equipmentInfo){
		        			    List<EquipmentAttributes> equipmentAttributesList = new ArrayList<EquipmentAttributes>();
		        			    ApTechImpl equipmentCmp = (ApTechImpl)equipmentComponent;
		        			    EPCDependentServices epcDependentServices = EPCDependentServices.getInstance();
		        			    // Kinds are tested in a fixed order and only the first match fills
		        			    // type, make, model, SKU, code or classification; each kind reads
		        			    // its type from its own attribute, and make, model, SKU and
		        			    // classification come from EPCDependentServices.
		        			    if(equipmentCmp.isTEEQP()){
		        			      equipmentInfo.setEquipmentTypeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Installed_Equipment_Type_WL")));
		        			      equipmentInfo.setEquipmentMakeX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Make((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setEquipmentModelX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        		      equipmentInfo.setEquipmentClassificationX2(checkStringValueAsUnknown(epcDependentServices.getAtr_EquipmentClassification((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setSkuX2(checkStringValueAsUnknown(epcDependentServices.getAtr_SKU((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setEquipmentCodeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL")));
		        		    } else if(equipmentCmp.isSIM_Wireline()){
		        			      // SIM equipment takes its type from Equipment_Type_SIM rather
		        			      // than the installed type used by the other kinds.
		        			      equipmentInfo.setEquipmentMakeX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Make((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setEquipmentModelX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setSkuX2(checkStringValueAsUnknown(epcDependentServices.getAtr_SKU((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setEquipmentTypeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Equipment_Type_SIM")));
		        			    }else if(equipmentCmp.isTVSMC()){
		        			      equipmentInfo.setEquipmentTypeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Equipment_Type_SC")));
		        			    } else if(equipmentCmp.isHFC()){
		        			      equipmentInfo.setEquipmentCodeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL")));
		        			      equipmentInfo.setEquipmentTypeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Installed_Equipment_Type_WL")));
		        			      equipmentInfo.setEquipmentModelX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			    } else if(equipmentCmp.isTELHFCADDEQUIP()){
		        			      equipmentInfo.setEquipmentTypeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Installed_Equipment_Type_WL")));
		        			    } else if(equipmentCmp.isTVSTB()){
		        			      equipmentInfo.setEquipmentCodeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL")));
		        			      equipmentInfo.setEquipmentMakeX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Make((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
			        			      equipmentInfo.setEquipmentModelX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setSkuX2(checkStringValueAsUnknown(epcDependentServices.getAtr_SKU((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setEquipmentTypeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Installed_Equipment_Type_WL")));
		        			    } else if(equipmentCmp.isBBADE()){
		        			      equipmentInfo.setEquipmentCodeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Code_WL")));
		        			      equipmentInfo.setEquipmentMakeX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Make((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setEquipmentModelX2(checkStringValueAsUnknown(epcDependentServices.getAtr_Model((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setSkuX2(checkStringValueAsUnknown(epcDependentServices.getAtr_SKU((RuleAuxMethodsInterfaceImpl)equipmentComponent)));
		        			      equipmentInfo.setEquipmentTypeX2(checkStringValueAsUnknown(equipmentComponent.getAttribute("Installed_Equipment_Type_WL")));
		        			    }
		        			    /* Adding ApId of the equipment as flexible attribute */
		        			    equipmentAttributesList.add(setEquipmentAttributes("APID",
		        				      ((ApTechAffiliate)equipmentComponent).getItemVal().getAPId() ));
		        			    // The component's AP id and the item's order action id are always
		        			    // added first, before the attributes configured in the database
		        			    // and the shared indicator.
		        			    equipmentAttributesList.add(setEquipmentAttributes("orderActionID", apItem.getOrderActionId()));
		        			    /* additional attributes configured in DB */
		        			    setEquipmentFlexibleAttrsFromDB(equipmentAttributesList,equipmentCmp);
		        			    // The shared indicator is always sent, as Y or N.
		        			    if(isSharedEquipment(equipmentCmp, equipmentComponent)){    
		        			    	equipmentAttributesList.add(setEquipmentAttributes("Shared_Equipment_Indicator", "Y"));
		        			    }else{
		        			    	equipmentAttributesList.add(setEquipmentAttributes("Shared_Equipment_Indicator", "N"));
		        			    }
		        			   
		        			    if (equipmentAttributesList.size() > 0) {
		        			      EquipmentAttributes[] equipmentAttributesArr = new EquipmentAttributes[equipmentAttributesList.size()];
		        			      equipmentAttributesArr = equipmentAttributesList.toArray(equipmentAttributesArr);
		        			      equipmentInfo.setEquipmentAttributesX2(equipmentAttributesArr);
		        			    }
		        			  }
		        			  
		        			  private boolean isSharedEquipment(ApTechImpl equipmentCmp ,  RuleAuxMethodsInterface equipmentComponent ){
		        			  	String sharedEquipments = "";
		        			  	// Only HFC components can be shared: their Equipment_Type_Shared
		        			  	// must exactly equal one ';'-separated entry of Shared_HFC_Equip,
		        			  	// which then must be set. Other kinds never read the config.
		        			  	if(equipmentCmp.isHFC()){
		        			  		sharedEquipments = ConfigItemServices.getConfigValueByName("Shared_HFC_Equip");
		        			  		List sharedEquipmentsList =  Arrays.asList(sharedEquipments.split(";"));
		        			  		String currentEquipType = equipmentComponent.getAttribute("Equipment_Type_Shared");
		        			  		if(sharedEquipmentsList.contains(currentEquipType)){
		        			  			return true;
		        			  		}
		        			  	}   		    
		        			  return false;
		        			  }
		        			  
		        			  private void setSupportedEquipmentType(EquipmentInfo equipmentInfo,  ApTechImpl equipmentCmp) throws Exception {
		        			      // Each supported type is passed through
		        			      // checkStringValueAsUnknown, and the array is always set, empty
		        			      // when the domain has no code besides the placeholder.
		        			      List<String> supportedEquipmentTypeS = getSupportedEquipmentType(equipmentCmp);
		        			      List<SupportedEquipmentTypes> supportedEquipmentTypeList = new ArrayList<SupportedEquipmentTypes>();
		        			      for(String supportedEquipmentTypeVal : supportedEquipmentTypeS){
		        			        SupportedEquipmentTypes supportedEquipmentType = new SupportedEquipmentTypes();
		        			        supportedEquipmentType.setSupportedTypeX2(checkStringValueAsUnknown(supportedEquipmentTypeVal));
		        			        supportedEquipmentTypeList.add(supportedEquipmentType);
		        			      }
		        			      SupportedEquipmentTypes[] supportedEquipmentTypes = new SupportedEquipmentTypes[supportedEquipmentTypeList.size()];
		        			      supportedEquipmentTypes = supportedEquipmentTypeList.toArray(supportedEquipmentTypes);
		        			      equipmentInfo.setSupportedEquipmentTypesX2(supportedEquipmentTypes);
		        			    }
		        			    public String getEquipmentActionType(RuleAuxMethodsInterface equipmentComponent) {
		        			    	
		        			        // A new item wins over a status change to CE; an item that is
		        			        // neither is sent as READONLY.
		        			        if (equipmentComponent.isNewItem()) { 
		        			          return "ADD";
		        			        }else if (equipmentComponent.isStatusChangedTo("CE")) {
		        			          return "REMOVE";
		        			      }
		        			      return "READONLY";
		        			    }
		/**
         * Method to fetch HFC Offers from config item.
         */      				  
		  public static String[] getHfcOffersToRestrict() {
				String delimitedString = ConfigItemServices.getConfigValueByName("hfcOffersToRestrict");
				String[] hfcOffers = null;
				// The config item must be set, since its value is split without a null check;
				// entries are not trimmed.
				hfcOffers = delimitedString.split( ";" );
				return hfcOffers;
			}
        
        public List<ConfigItemsType> invokeConfigItemsService(int returnType, String paramVal){
			GetConfigItemsServiceAffiliate service = (GetConfigItemsServiceAffiliate)Factory.create(GetConfigItemsServiceAffiliate.class);
			GetConfigItemsInput input = (GetConfigItemsInput)Factory.create(GetConfigItemsInput.class);
			// setting up the input for the GetConfigItemsService
			input.setParameterNameX11(paramVal);
			// The service receives the parameter name and return type before execute runs.
			input.setReturnTypeX11(returnType);
			service.setGetConfigItemsInput(input);
			try {
				// executing the interface
				service.execute();
			} catch (CihBaseException e) {
				IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, "Error while executing GetConfigItemsService");
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				e.printStackTrace();
				// A CihBaseException pushes a free-text error and gives null, so callers must
				// handle null as well as a list.
				return null;
			}
			 // getting the output
			ConfigItemsType[] value = service.getGetConfigItemsOutput().getConfigItemsX11();
			
			// Arrays.asList wraps the output array, so the list is fixed-size and backed by that
			// array.
			return Arrays.asList(value);
			
		}
        
        /**
         * This method returns the serial numbers of the given equipments,
         * separated by comma.
         * @param orderAction
         * @return
         * @throws Exception 
         */
        public StringBuffer getSerialNumbers( OmOrderAction orderAction,
            List<RuleAuxMethodsInterface> equipmentComponents ) throws Exception {
          StringBuffer serialNumbers = new StringBuffer();
          for (RuleAuxMethodsInterface equipmentComponent : equipmentComponents) {
            
            // The comma decision looks at the buffer length, so serials are joined in list order
            // with a comma and no space; a null serial appears as "null".
            if(serialNumbers.length() != 0){
              serialNumbers.append(",")
              .append(getInstance().getEquipmentSerialNumber((ApTechImpl)equipmentComponent));
            }else{
              serialNumbers.append(getInstance().getEquipmentSerialNumber((ApTechImpl)equipmentComponent));
            }
          }
          return serialNumbers;
        }
        
        /**
         * method to check if assignment is retryable
         * @param orderAction
         * @return
         */
        public boolean isRetryRequiredForActivity(OmOrderAction orderAction, ExecutionMode executionMode, Class stepClass){

        	Iterator iter;
        	boolean isRetryRequired = false;

        	// A first-time execution always gives false; only retries and later runs look at the
        	// assignments.
        	if (!(executionMode == ExecutionMode.firstTimeCN)){
        		iter = ((OmOrderActionImpl)orderAction).getAllOA_Assignments().iterator();
        		while(iter.hasNext()){ 
        			Assignment assg = (Assignment) iter.next();
        			// The assignment must run stepClass, matched by its class name against the
        			// step implementation function, have a retry policy and not yet be in state
        			// CO.
        			if(stepClass.getName().equals(assg.getStepImplementationFunction()) && 
        					assg.getRetryPolicy() != null && assg.getAssignmentState() != AssignmentStateTP.CO ){
        				isRetryRequired = true;
        				break;
        			} //end if
        		} // end while loop
        	} // end if firstTimeCN
        	return isRetryRequired;
        }
        
        /** get the unique id, which will be used as the XMLId for API request
		 * @return
		 */
		public static String getXmlIdForApiRequest() {
			DatabaseNameService nameService = DatabaseNameService
					.find("XmlIdForApiRequest");
			// Each call takes the next id from the XmlIdForApiRequest name service, which must
			// exist since find's result is used unchecked.
			return nameService.getNextId();
		}
        
		public static List<ApTechImpl> getCeasedComponentsFromApItemInCurrentOA(ApItem apItem, OmOrderActionImpl oa) {
			if(getInstance().isNullObject(apItem)){
				return Collections.emptyList();
			}
			List<ApTechImpl> ceasedComponents = new ArrayList<ApTechImpl>();
			List<ApTechImpl> removedComponentList;
			// For a cease action every component is taken (status filter null); otherwise only CE
			// components. The action type is compared by identity.
			if(oa.getorderTypeName()== ActionTypeTPImpl.CE){
				removedComponentList = apItem.getAllComponents(null);
			}
			else{
				removedComponentList = apItem.getAllComponents(APStatusTP.CE);
			}
			for(ApTechImpl component:removedComponentList){
				// Either way, only components whose action is the main item's current action are
				// kept.
				if (component.isCurrentOAEqualsMainItemOA()){
					ceasedComponents.add(component);
				}
			}
			return ceasedComponents;
		}
		
		/**
         * Return flag based on Collection suspend scenario.
         * 
         * @param item
         *           ApItem
         * @return true / false.
         */
        public boolean isSuspendedByCollection( ApItem item ) {

          APStatusTP.APStatus status = item.getItemStatusVal();
          APSubStatusTP.APSubStatus subStatus = item.getItemSubStatusVal();

          // Collection suspension is status SU with sub-status SC; SU without a sub-status is
          // treated as voluntary by isSuspendedVoluntarily.
          if ( status == APStatusTP.SU && null != subStatus && subStatus == APSubStatusTPPHD.SC ) {
            return true;
          }
          return false;

        }

        /**
         * Return tue if collection suspend scenario reach it end state.
         * 
         * @param item
         *           ApItem
         * @return true / false.
         */
        public boolean isCollectionSuspendStatusChanged( ApItem item ) {
          ApItem prevVersion = ( ApItem ) item.getPreviousVersion();
          if ( prevVersion == null )
            return false;
          APStatusTP.APStatus currStatus = item.getItemStatusVal();
          APSubStatusTP.APSubStatus currSubStatus = item.getItemSubStatusVal();
          APStatusTP.APStatus prevStatus = prevVersion.getItemStatusVal();
          APSubStatusTP.APSubStatus prevSubStatus = prevVersion.getItemSubStatusVal();

          // Four transitions between the previous and current version count: SU/SC to SU with no
          // sub-status, SU with no sub-status to SU/SC, AC to SU/SC, and SU/SC to AC. A first
          // version has nothing to compare and gives false.
          if ( prevStatus == APStatusTP.SU && prevSubStatus != null && prevSubStatus == APSubStatusTPPHD.SC && currStatus == APStatusTP.SU && currSubStatus == null ) {
            return true;
          }
          if ( prevStatus == APStatusTP.SU && prevSubStatus == null && currStatus == APStatusTP.SU && currSubStatus != null && currSubStatus == APSubStatusTPPHD.SC ) {
            return true;
          }
          if ( prevStatus == APStatusTP.AC && currStatus == APStatusTP.SU && currSubStatus != null && currSubStatus == APSubStatusTPPHD.SC ) {
            return true;
          }
          if ( prevStatus == APStatusTP.SU && prevSubStatus != null && prevSubStatus == APSubStatusTPPHD.SC && currStatus == APStatusTP.AC ) {
            return true;
          }
          return false;
        }

        /**
         * Return flag based on Voluntary suspend scenario.
         * 
         * @param item
         *           ApItem
         * @return true / false.
         */
        public boolean isSuspendedVoluntarily( ApItem item ) {
          boolean isSuspendedVoluntarily = false;
          APStatusTP.APStatus currStatus = item.getItemStatusVal();
          APSubStatusTP.APSubStatus currSubStatus = item.getItemSubStatusVal();
          // A component inherits the answer of its main item, which is checked first.
          if ( !item.isMain() && isSuspendedVoluntarily( item.getMainItem() ) ) {
            return true;
          }
          // SU with no sub-status is voluntary at once.
          if ( currStatus == APStatusTP.SU && currSubStatus == null ) {
            return true;

          }
          if ( currStatus == APStatusTP.SU && currSubStatus != null && currSubStatus == APSubStatusTPPHD.SC ) {
            ApItem prevVersion = ( ApItem ) item.getPreviousVersion();
            APStatusTP.APStatus prevStatus = null;
            APSubStatusTP.APSubStatus prevSubStatus = null;
            // Walks back past consecutive SU/SC versions and keeps the status of the last version
            // read. For versions SU, then SU/SC, then SU/SC as the newest, the walk reaches SU
            // with no sub-status and gives true; running out of versions while still on SU/SC
            // gives false.
            do {
              if ( null != prevVersion ) {
                prevStatus = prevVersion.getItemStatusVal();
                prevSubStatus = prevVersion.getItemSubStatusVal();
                prevVersion = ( ApItem ) prevVersion.getPreviousVersion();
              }
            } while ( null != prevVersion && prevStatus == APStatusTP.SU && prevSubStatus == APSubStatusTPPHD.SC );
            if ( prevStatus == APStatusTP.SU && prevSubStatus == null ) {
              isSuspendedVoluntarily = true;
            }
          }

          String orderActionName = item.getOrderActionType().getCode();
          // The item's action type also decides: the SU, SF and SL codes make the result true even
          // when the status checks above did not.
          if ( isVoluntarySuspend( orderActionName ) || isSuspendFraud( orderActionName ) || isSuspendLostStolen( orderActionName ) ) {
            isSuspendedVoluntarily = true;
          }
          return isSuspendedVoluntarily;
        }

        /**
         * Return true in case voluntary suspend is reached its end state.
         * 
         * @param item
         *           ApItem
         * @return true / false.
         */
        public boolean isVoluntarySuspendStatusChanged( ApItem item ) {

          boolean isVoluntarySuspendStatusChanged = false;
          ApItem prevVersion = ( ApItem ) item.getPreviousVersion();
          if ( prevVersion == null ) {
            return isVoluntarySuspendStatusChanged;
          }

          APStatusTP.APStatus currStatus = item.getItemStatusVal();
          APStatusTP.APStatus prevStatus = prevVersion.getItemStatusVal();

          // Only main statuses are compared, so any move between SU and AC counts, collection
          // suspensions included, while a sub-status change within SU does not.
          if ( prevStatus == APStatusTP.SU && currStatus == APStatusTP.AC ) {
            isVoluntarySuspendStatusChanged = true;
          }

          if ( prevStatus == APStatusTP.AC && currStatus == APStatusTP.SU ) {
            isVoluntarySuspendStatusChanged = true;
          }

          return isVoluntarySuspendStatusChanged;
        }

        /**
         * Returns true in case OA is for suspend fraud scenario.
         * 
         * @param orderAction
         *           OmOrderActionImpl
         * @return true / false.
         */
        public boolean isSuspendFraud( OmOrderActionImpl orderAction ) {
          // Each order-action overload reads the action's type code and does the same comparison
          // as its String overload against an ActionTypeTPImpl code.
          String orderActionType = orderAction.getorderTypeName().getCode();
          return ( ActionTypeTPImpl.SF.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true if Fraud suspend is in progress.
         * 
         * @param orderActionType
         *           string.
         * @return true / false.
         */
        public boolean isSuspendFraud( String orderActionType ) {
          // A null code gives false, since the constant's code is the receiver of equals.
          return ( ActionTypeTPImpl.SF.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true in case OA is for suspend lost/stolen scenario.
         * 
         * @param orderAction
         *           OmOrderActionImpl
         * @return true / false.
         */
        public boolean isSuspendLostStolen( OmOrderActionImpl orderAction ) {
          String orderActionType = orderAction.getorderTypeName().getCode();
          return ( ActionTypeTPImpl.SL.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true if lost/stolen suspend is in progress.
         * 
         * @param orderActionType
         *           string.
         * @return true / false.
         */
        public boolean isSuspendLostStolen( String orderActionType ) {
          return ( ActionTypeTPImpl.SL.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true in case OA is for resume fraud scenario.
         * 
         * @param orderAction
         *           OmOrderActionImpl
         * @return true / false.
         */
        public boolean isResumeFraud( OmOrderActionImpl orderAction ) {
          String orderActionType = orderAction.getorderTypeName().getCode();
          return ( ActionTypeTPImpl.RF.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true if Fraud resume is in progress.
         * 
         * @param orderActionType
         *           string.
         * @return true / false.
         */
        public boolean isResumeFraud( String orderActionType ) {
          return ( ActionTypeTPImpl.RF.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true in case OA is for resume lost/stolen scenario.
         * 
         * @param orderAction
         *           OmOrderActionImpl
         * @return true / false.
         */
        public boolean isResumeLostStolen( OmOrderActionImpl orderAction ) {
          String orderActionType = orderAction.getorderTypeName().getCode();
          return ( ActionTypeTPImpl.RL.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true if lost/stolen resume is in progress.
         * 
         * @param orderActionType
         *           string.
         * @return true / false.
         */
        public boolean isResumeLostStolen( String orderActionType ) {
          return ( ActionTypeTPImpl.RL.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true if voluntary suspend OA.
         * 
         * @param orderAction
         *           OmOrderActionImpl
         * @return true / false.
         */
        public boolean isVoluntarySuspend( OmOrderActionImpl orderAction ) {
          String orderActionType = orderAction.getorderTypeName().getCode();
          return ( ActionTypeTPImpl.SU.getCode().equals( orderActionType ) );
        }

        /**
         * Returns true if voluntary suspend scenario.
         * 
         * @param orderActionType
         *           string.
         * @return true / false.
         */
        public boolean isVoluntarySuspend( String orderActionType ) {
          return ( ActionTypeTPImpl.SU.getCode().equals( orderActionType ) );
        }

	public String getFeasibiltyAttributeFromCRM(XRetrieveFeasibilityCheckEJBResponse FeasibilityCheckEJBResponse, String attribute) {
			String metAtrVal = "";
			if (!isNullObject(FeasibilityCheckEJBResponse) && !isEmpty(attribute)
					&& !isArrayEmpty(FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2())) {
					for (XRetrieveFeasibilityCheckInfoEJBResponse prodFeasibilityResponse : FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()) {
					if(null!=prodFeasibilityResponse && null!=prodFeasibilityResponse.getAdditionalAttributesX2()){
					for (XFeasibilityCheckEJBFlexAttrs additionalAttributes : prodFeasibilityResponse.getAdditionalAttributesX2()) {
							 // Every additional attribute of every product response is scanned; a
							 // case-insensitive name match with a non-null value replaces the
							 // result, so the last match wins, and no match gives "" rather than
							 // null.
							 if (attribute.equalsIgnoreCase(additionalAttributes.getAttributeX2())) {
							 	if (null!=additionalAttributes.getValueX2()) {
							 			metAtrVal = additionalAttributes.getValueX2();
							 	}
							}					
					}
				}
			 }
			}
		return metAtrVal;
	}
	
    public HashMap<String, String> getFeasibiltyAttributesFromCRMAsHashMap(XRetrieveFeasibilityCheckEJBResponse FeasibilityCheckEJBResponse) {
          HashMap<String, String> feasibiltyAttributesMap = new HashMap<String, String>();

          if (!(isNullObject(FeasibilityCheckEJBResponse)) && !(isArrayEmpty(FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()))) {
         for (XRetrieveFeasibilityCheckInfoEJBResponse prodFeasibilityResponse : FeasibilityCheckEJBResponse.getRetrieveFeasibilityCheckInfoResponseX2()) {
           if (null != prodFeasibilityResponse && null != prodFeasibilityResponse.getAdditionalAttributesX2()) {
                for (XFeasibilityCheckEJBFlexAttrs additionalAttributes : prodFeasibilityResponse.getAdditionalAttributesX2()) {
                      // The first non-empty value for each attribute name is kept and later ones
                      // are ignored, the opposite of getFeasibiltyAttributeFromCRM; names here are
                      // matched exactly.
                      if (!(null != feasibiltyAttributesMap.get(additionalAttributes.getAttributeX2())) && !(isEmpty(additionalAttributes.getValueX2()))) {
                             feasibiltyAttributesMap.put(additionalAttributes.getAttributeX2(), additionalAttributes.getValueX2());
                       }
                }
           }
         }
    }
   else {
           _log.info("UtilsImpl.getFeasibiltyAttributesFromCRMAsHashMap() :: Feasibility Response received from CRM is Empty / NULL ");
    }
          return feasibiltyAttributesMap;
  }				
		
/**
	 * This method returns a map of product to the list of its feasible technologies.
	 * */
	public HashMap getFeasibiltyResponseMapWithProductAndTechnology(FeasibilityCheckResponse feasibilityCheckResponse) {
		HashMap<String,List<String>> productAndTechMap = new HashMap<String, List<String>>();		
		// The product feasibility array is iterated directly, so it must not be null.
		for (ProductFeasibilityResponse prodFeasibilityResponse : feasibilityCheckResponse.getProductFeasibilityResponseX11()) {
			if (!(isNullObject(prodFeasibilityResponse)) && !(isEmpty(prodFeasibilityResponse.getProductX11())) && !(isEmpty(prodFeasibilityResponse.getTechnologyX11()))) {
				// Technologies are grouped by product in response order, with duplicates kept; a
				// null response or an empty product or technology is skipped.
				if (null != productAndTechMap.get(prodFeasibilityResponse.getProductX11())) {
					List<String> techList = productAndTechMap.get(prodFeasibilityResponse.getProductX11());
					techList.add(prodFeasibilityResponse.getTechnologyX11());
					productAndTechMap.put(prodFeasibilityResponse.getProductX11(), techList);
				} else {
					List<String> techList = new ArrayList<String>();
					techList.add(prodFeasibilityResponse.getTechnologyX11());
					productAndTechMap.put(prodFeasibilityResponse.getProductX11(), techList);
				}
			}
		}
		return productAndTechMap;
	}
	
	/**.

	 * This method returns a Map of values of mass details.
	 * 
	 * */

	 public static HashMap<String,String> getMassDeatilsBOByOrderId(OmOrderActionImpl omOrderActionImpl) {
				
		 HashMap <String, String> feasibilityAtrsMap = new HashMap <String, String>();
		 StringHolder iccidHolder = new StringHolder();
		 // The action's ICCID is the key of the mass details record; no ICCID gives an empty map.
		 MassIVROrderUtils.getInstance().retrieveICCID(omOrderActionImpl, iccidHolder);
		
		if(iccidHolder.value != null){	
			// A record must exist for the ICCID, since the result of searchByKey is used
			// unchecked.
			MassDetailsBo massDetails = MassDetailsBo.searchByKey(iccidHolder.value);
			
			if(massDetails.getFeasibilityAtrsList()!=null){
			String[] feasibilityAtrs = massDetails.getFeasibilityAtrsList().split(";");
				for(String attr : feasibilityAtrs){
					// Feasibility text is ';'-separated name+value pairs split on a literal '+',
					// escaped because split takes a regular expression, so "Tech+HFC;Zone+7" gives
					// {Tech=HFC, Zone=7}; each piece must contain '+'.
					String[] attributesValue = attr.split("\\+");
					feasibilityAtrsMap.put(attributesValue[0], attributesValue[1]);
				}
				// ApptNumber is added only when the feasibility text is present.
				feasibilityAtrsMap.put("ApptNumber",massDetails.getAppointmentNumber());
			}
		}
		
		return feasibilityAtrsMap;
	}
	 
	 /**
	 * To check if flow is collection flow or not.
	 * @param orderActionType
	 * @return
	 */
	public boolean isCollectionFlow(String orderActionType) {
	   // A null action type gives false, since each constant's code is the receiver of equals.
	   return ActionTypePHDTP.SC.getCode().equals(orderActionType) ||
	   	ActionTypePHDTP.CL.getCode().equals(orderActionType) ||
	   	ActionTypePHDTP.CR.getCode().equals(orderActionType) ||
	   	ActionTypePHDTP.HC.getCode().equals(orderActionType);
	}	

	/**
	 * To check if order contain given type action type or not
	 * @param orderID
	 * @param orderActionType
	 * @return true if order has OA with given typr else false
	 */
	public boolean isAnyOAWithGivenOATypeExistsInOrder (String orderID, String orderActionType){
		boolean hasOAWithGivenOATypeInOrder = false;
		
		if(!Utils.isNullOrEmpty(orderID) && !Utils.isNullOrEmpty(orderActionType)){
			ListSet oaList = OmOrderActionImpl.getOrderActionByOrderId(orderID);
			if (!Utils.isNullOrEmpty(oaList)) {
				for (Iterator iterator = oaList.iterator(); iterator.hasNext();) {
					Object oa = iterator.next();
					OmOrderActionImpl orderAction = (OmOrderActionImpl) oa;
					// Only actions whose cancel flag is FALSE are compared, and the type code must
					// match exactly; the service-and-technology scan below instead accepts any
					// flag other than TRUE.
					if (orderAction.isCancel() == BooleanValTP.FALSE) {
						if(orderActionType.equals(orderAction.getOrderTypeNameVal().getCode())){
							hasOAWithGivenOATypeInOrder = true;
							break;
						}
					}
				}
			}
		}
		
		return hasOAWithGivenOATypeInOrder;
	}
	
	/**
	 * To check if order has OA with given service type and technology or not
	 * @param orderID
	 * @param serviceType
	 * @param technology
	 * @return true if order has OA with given service type and technology else false
	 */
	public boolean isAnyOAWithGivenServiceTypeAndTechnologyExistsInOrder(String orderID , String serviceType , String technology ){
		
		boolean hasAnyOAWithGivenServiceAndTechInOrder = false;
		if(!Utils.isNullOrEmpty(orderID) && !Utils.isNullOrEmpty(serviceType) && !Utils.isNullOrEmpty(technology)){
			ListSet oaList = OmOrderActionImpl.getOrderActionByOrderId(orderID);
			if (!Utils.isNullOrEmpty(oaList)) {
				for (Object oa : oaList) {
					OmOrderActionImpl orderAction = (OmOrderActionImpl) oa;
					if (orderAction.isCancel() != BooleanValTP.TRUE) {
						String currOAServiceType = null;
						ApTechImpl apItem = (ApTechImpl)orderAction.getAPITEM_RELVal();
						if(null!=apItem){
							// An action without an item has no service type and is skipped by the
							// equals test below.
							currOAServiceType = apItem.getServiceTypeVal().getCode();
						}
						if(serviceType.equals(currOAServiceType)){
							String offerCID = null!= apItem.getOffer() ? (null!= apItem.getOffer().getCATALOG_ITEM() ? apItem.getOffer().getCATALOG_ITEM().getCIdVal() : null) : null;
							// The offer's "Tech" dynamic property is compared with the technology
							// ignoring case, while the service type above must match exactly.
							String currOAcurrOATechnology = EPCDependentServices.getInstance().getDynamicPropOfOffer(offerCID, "Tech");
							if(technology.equalsIgnoreCase(currOAcurrOATechnology)){
								hasAnyOAWithGivenServiceAndTechInOrder = true;
								break;
							}
						}
					}
				}
			}
		}
		
		return hasAnyOAWithGivenServiceAndTechInOrder;
		
	}
	
	/**
   * To check if equipment is changed for product with Claro Un Plus,
   * First we check for attribute Equipment Classification = EUP if thats true
   * Then we check if equipment has been removed or added
   * @param orderAction
   * @return
   */
  public static boolean isChangeEquipmentWithClaroUP(OmOrderActionImpl orderAction) {
        List<RuleAuxMethodsInterface> equipmentWithClaroUPList = 
                        EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(orderAction);
      boolean isAddingClaroUPEquipment = false;
      boolean isRemovingClaroUPEquipment = false;
      String equipmentClassification;
        if (!Utils.isNullOrEmpty(equipmentWithClaroUPList)) {
              for (RuleAuxMethodsInterface equipmentComponent : equipmentWithClaroUPList) {
                    if (equipmentComponent != null) {
                          // Same add-and-remove test as isChangeEquipment, but both sides must
                          // have Equipment_Classification EUP in any case; null components or a
                          // missing classification are ignored.
                          equipmentClassification = equipmentComponent.getAttribute("Equipment_Classification");
                      if ("CE".equals(equipmentComponent.getStatus()) && equipmentClassification != null &&
                            equipmentClassification.equalsIgnoreCase("EUP")) {
                            isRemovingClaroUPEquipment = true;
                      } else if ("AC".equals(equipmentComponent.getStatus()) && equipmentClassification != null &&
                            equipmentClassification.equalsIgnoreCase("EUP")) {
                            isAddingClaroUPEquipment = true;
                      }
                    }
              }
        }
      return isAddingClaroUPEquipment && isRemovingClaroUPEquipment;
  }

  /**
   * To check if a product with Claro Un Plus is changing Equipment to non Claro UP Equipment
   * @param orderAction
   * @return
   */
  public static boolean isChangeEquipmentFromClaroUPtoNonClaroUP(OmOrderActionImpl orderAction) {
        List<RuleAuxMethodsInterface> equipmentWithClaroUPList = 
                        EPCDependentServices.getInstance().retrieveEquipmentComponentsFromOA(orderAction);
        boolean isAddingNonClaroUPEquipment = false;
      boolean isRemovingClaroUPEquipment = false;
      String equipmentClassification;
        if (!Utils.isNullOrEmpty(equipmentWithClaroUPList)) {
              for (RuleAuxMethodsInterface equipmentComponent : equipmentWithClaroUPList) {
                  if (equipmentComponent != null) {
                    equipmentClassification = equipmentComponent.getAttribute("Equipment_Classification");
                      // A swap away needs a removed EUP equipment and an added equipment whose
                      // classification is set and is not EUP.
                      if ("CE".equals(equipmentComponent.getStatus()) && equipmentClassification != null &&
                            equipmentClassification.equalsIgnoreCase("EUP")) {
                            isRemovingClaroUPEquipment = true;
                      } else if ("AC".equals(equipmentComponent.getStatus()) && equipmentClassification != null &&
                            !equipmentClassification.equalsIgnoreCase("EUP")) {
                            isAddingNonClaroUPEquipment = true;
                      }
                  }
              }
        }
      return isAddingNonClaroUPEquipment && isRemovingClaroUPEquipment;
  }
  
  public String getEquipmentIDForPortIN(OmOrderActionImpl orderAction) {
    if (null == orderAction)
      return null;
    ApItem eqpItem;
    String serviceID = "";
    // The equipment is chosen by line of business: telephony TFI takes the first telephony
    // equipment, other fixed telephony the first HFC equipment of the first telephony group, and
    // wireless the first equipment component; each must exist.
    if (orderAction.isFTEL() && orderAction.isTelephonyTFI()) {
        eqpItem = (ApItem) EPCDependentServices.getInstance().retrieveTelEquipmentComponents((RuleAuxMethodsInterfaceImpl) orderAction.getAPITEM_RELVal()).get(0);
        // The equipment's service id is preferred; when it is empty or "unknown", IMEI is used
        // instead.
        serviceID = null != checkStringValueAsUnknown(eqpItem.getserviceId()) ? eqpItem.getserviceId() : eqpItem.getAttribute("IMEI");
    } else if (orderAction.isFTEL() && !orderAction.isTelephonyTFI()) {
      List<RuleAuxMethodsInterface> telEqp =
          RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl) orderAction.getAPITEM_RELVal(),
              "Group_Of_Equipment_F_TEL");
      eqpItem =  (ApItem) RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl)telEqp.get(0),
                "HFC_Equipment_F").get(0);
      // For HFC equipment the fallback is the wireline serial rather than IMEI.
      serviceID = null != checkStringValueAsUnknown(eqpItem.getserviceId()) ? eqpItem.getserviceId() : eqpItem.getAttribute("Equipment_Serial_Number_WL");
    } else if (orderAction.isWireless()) {
        eqpItem = (ApItem) EPCDependentServices.getInstance().retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl) orderAction.getAPITEM_RELVal()).get(0);
        serviceID = null != checkStringValueAsUnknown(eqpItem.getserviceId()) ? eqpItem.getserviceId() : eqpItem.getAttribute("IMEI");
    }
    // An empty or "unknown" result is turned into null; a line of business matching no branch
    // leaves "" and so gives null too.
    return null != checkStringValueAsUnknown(serviceID) ? serviceID : null;
}
  
  
  /**
   * Return double value with rounded off till 2 decimals Example If input is
   * 3.3333333333 return value will be 3.33
   * 
   * @param doubleAmount
   * @return
   */
  public static double getDoubleValueWithTWODecimalsPrecision( double doubleAmount ) {
    // String.format rounds half up on the exact binary value, so 0.125 gives 0.13 here while
    // roundTwoDecimals gives 0.12.
    String roundedToTWODecimals = String.format( "%.2f", doubleAmount );
    return Double.valueOf( roundedToTWODecimals );
  }
  /**
   * Returns true for a move OA without a change in wireline technology.
   * @param orderAction
   * @return boolean
   * */
  public static boolean isToSkipSAPCallForMove( OmOrderActionImpl orderAction ){
    boolean isMoveOA = orderAction.isMoveOrder();
    boolean isChangeInTechnology = orderAction.isChangeInTechnologyForWireline();
    return isMoveOA && !isChangeInTechnology;
}
  
/**
   * Reads the value of the given declared field of the object by reflection.
   * @param object
   * @param field
   * @return String
   */
  public String getMessageFieldValue( Object object, String field ) {
    if ( !StringUtil.isEmptyOrNull(field) && null != object) {
      try {
       // Only fields declared by the object's own class are searched, not inherited ones.
       Class cls = object.getClass();
       Field [] fields = cls.getDeclaredFields();
       for (int i =0; i < fields.length; i++){
         fields[i].setAccessible(true);
         if(field.equals(fields[i].getName())){
           // The matching field is made accessible and its value cast to String, so a field of
           // another type raises ClassCastException, which the last catch logs before null is
           // returned.
           return (String)fields[i].get(object);
         }
       }
      } catch (IllegalArgumentException e) {
        _log.error("Error occured in UtilsImpl.getMessageFieldValue(Object)" +
        		                               "Failed to get message value");
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        _log.error("Error occured in UtilsImpl.getMessageFieldValue(Object)" +
                                                       "Failed to get message value");
        e.printStackTrace();
      } catch(Exception e){
        _log.error("Error occured in UtilsImpl.getMessageFieldValue(Object)" +
            "Failed to get message value");
        e.printStackTrace();
      }
    }
    return null;
  }
  
  /**
   * to check if any OAs for item is pending 
   * @param item
   * @return
   */
  public boolean hasPendingOrders(ApItem item){
    int count = 0;
    ListSet pendingOAs = ApManager.getPendingOAs(item.getAPIdVal());
    for(int index = 0;index < pendingOAs.size();index++){
      OmOrderActionImpl p_oa = (OmOrderActionImpl)pendingOAs.get(index);
      // Pending actions whose parent relation is CA are not counted; any other pending action
      // makes the result true.
      if(p_oa.getparentRelation() != OrderActionParentRelationTP.CA)
        count++;                  
    }
    return count > 0 ? true:false;
  }
  
  /**
   * Get default priority value based on technology
   * @param technology
   * @return
   */
  public static String getDefaultPriorityBasedOntechnology(String technology) {
    // The config is expected as "TECH:VALUE;TECH:VALUE;" and the last entry must end with ";". The
    // technology is matched literally and must start an entry, so "FTTH" does not match inside
    // "XFTTH:2;". "HFC:2;FTTH:3;" with "FTTH" gives "3". The default is "1".
    String configValue = ConfigItemServicesAffiliate
        .getConfigValueByName("DefaultPriorityForTechnologies");
    if (!StringUtil.isEmptyOrNull(configValue)) {
      // String.valueOf turns a null technology into "null", which is then matched literally rather
      // than throwing.
      String regex = "(?:^|;)\\s*" + Pattern.quote(String.valueOf(technology)) + "\\:(.*?)\\;";
      Pattern p = Pattern.compile(regex);
      Matcher m = p.matcher(configValue);
      if (m.find()) {
        return m.group(1);
      }
    }
    return "1";
  }
  
	public static String getValidatedCeaseServiceCodeWithinRange(String ceaseServiceCode) {
		String validatedCeaseServiceCode = ceaseServiceCode;
		if(!Utils.isNullOrEmpty(ceaseServiceCode)){
			try {
				Integer ceaseServiceCodeValue = Integer.valueOf(ceaseServiceCode);
				// Only the integers 0 to 3 pass; other numbers and text that is not an integer
				// become "0", while null or empty come back unchanged. The original text is
				// returned, so "+2" stays "+2".
				if (ceaseServiceCodeValue < 0 || ceaseServiceCodeValue > 3) {
					validatedCeaseServiceCode = "0";
				}
			} catch (NumberFormatException e) {
				validatedCeaseServiceCode = "0";
			}
		}

		return validatedCeaseServiceCode;
	}

	public static boolean isExternalProviderWireline(String externalProvider){
		// The provider code is turned into its English GUI decode in one domain, and that decode
		// is checked against the config list.
		String decodeValOfExternalProvider = getDecodeCaptionFromDiscreteCodeOfSpecificDomain("AbsExternalProviderCatAssoc", externalProvider);
		return isWirelineExternalProviderCategoriesListContainsDecodeVal(decodeValOfExternalProvider);
	}
	
	public static boolean isExternalProviderCategoryWireline(String externalProviderCategory){
		String decodeValOfExternalProviderCategory = getDecodeCaptionFromDiscreteCodeOfSpecificDomain("AbsExternalProviderCatList", externalProviderCategory);
		return isWirelineExternalProviderCategoriesListContainsDecodeVal(decodeValOfExternalProviderCategory);
	}
	
	private static boolean isWirelineExternalProviderCategoriesListContainsDecodeVal(String decodeVal){
		String wirelineExternalProviderCategories = ConfigItemServicesAffiliate.getConfigValueByName("ValidExternalProviderCategoriesForEnablingCeaseServiceCode");
		// The config item must be set, since it is split without a null check; entries are
		// compared exactly, and a null decode never matches.
		String[] wirelineExternalProviderCategoriesArray = wirelineExternalProviderCategories.split(";");
		for(String wirelineExternalProviderCategory : wirelineExternalProviderCategoriesArray){
			if(wirelineExternalProviderCategory.equals(decodeVal)) return true;
		}

		return false;
	}
 
	/**
     * Method to get the decode caption from the discrete code value.
     */
	
    public static String getDecodeCaptionFromDiscreteCodeOfSpecificDomain(String domainName, String discreteCodeValue){
	  	
    	DdsValue val;
		ListSetHolder oValidValues =new ListSetHolder();
		IntegerHolder oDefaultInd=new IntegerHolder();
		// Each call loads the domain's valid values again; the default indicator holder is filled
		// but not read.
		DdsDynamicDomain.getValidValuesByDomain(domainName, oValidValues, oDefaultInd);
		
    	String decodeCaptionValue = null;
    	for (Object validValue : oValidValues.value) {
    		val = (DdsValue)validValue;
			String code = val.getcode();
			// The first value whose code equals the input exactly gives its English GUI decode; no
			// match gives null.
			if(code.equals(discreteCodeValue)){
				decodeCaptionValue = val.getDecode(ExternalSystemTypeTP.GUI, LanguageCodeTP.EN);
				break;
			}
		}

    	return decodeCaptionValue;
    }
    
    /**
     * Method to get the discrete code value from the decode caption.
     */
	
    public static String getDiscreteCodeFromDecodeCaptionOfSpecificDomain(String domainName, String decodeCaptionValue){
	  	
    	DdsValue val;
		ListSetHolder oValidValues =new ListSetHolder();
		IntegerHolder oDefaultInd=new IntegerHolder();
		DdsDynamicDomain.getValidValuesByDomain(domainName, oValidValues, oDefaultInd);
		
    	String discreteCodeValue = null;
    	for (Object validValue : oValidValues.value) {
    		val = (DdsValue)validValue;
			String decode = val.getDecode(ExternalSystemTypeTP.GUI, LanguageCodeTP.EN);
			// Reverse of the lookup above; every value must have an English GUI decode, since the
			// decode is the receiver of equals.
			if(decode.equals(decodeCaptionValue)){
				discreteCodeValue = val.getcode();
				break;
			}
		}

    	return discreteCodeValue;
    }
    
    public static String removeLastChar(String str) {
	  // Null and empty give null rather than empty; "abc" gives "ab" and "a" gives "".
	  return (str==null||str.length() == 0) ? null : (str.substring(0, str.length()-1));
	}
    
   public int getCustomerTypeForRegisterActivityRequest(String customerType) {
      String configValue = ConfigItemServicesAffiliate.getConfigValueByName("CustomerTypeForRegisterActivityRequest");
      if(!StringUtil.isEmptyOrNull(configValue) && !StringUtil.isEmptyOrNull(customerType)){
        // Entries have the form "TYPE:VALUE;" and a match needs the closing ';'. The customer type
        // is placed into the regular expression as given, so "CORP:2;RES:1;" with "CORP" gives 2.
        String regex = customerType + "\\:(.*?)\\;";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(configValue);
        if(m.find()){
              // Only a mapped value of exactly "2" gives 2; any other value, no match, or an empty
              // config or type gives 1.
              if("2".equals(m.group(1))){
                          return 2;
                    }else {
                          return 1;
                    }
        }
      }
      return 1;
}
   
   	public static boolean isCancelCWFlowWithNoProductsInContext(OmOrderAction orderAction){
   		ApItem mainItem = orderAction.getAPITEM_RELVal();
   		// A main item whose action type is CW and that has no catalog item counts; the action's
   		// main item must be set.
   		return ( "CW".equals(mainItem.getActionTypeVal().getCode()) && mainItem.getCATALOG_ITEM()==null);
   	}
   	
   	public static boolean isValidReasonCodeBasedOnActionType(String reasonId, ActionTypeTP.ActionType actionType){
   		if(!StringUtil.isEmptyOrNull(reasonId)){
   			ListSet reasons = OmorderActionReason.getReasons(actionType);
   			Iterator it = reasons.iterator();
   			while ( it.hasNext() ){
   				OmorderActionReason oar = (OmorderActionReason)it.next();
   				// Reason ids are matched ignoring case against the reasons defined for the action
   				// type; an empty reason id gives false without the lookup.
   				if(reasonId.equalsIgnoreCase(oar.getOrderActionReasonId())){
   					return true;
   				}
   			}
   		}
   		return false;
   	}
   	
    /**
     * method to get the AccountId of the order action, falling back to the main payer's BAN
     * and then to the customer's account
     * @param oaImpl 
     * @return Long - accountId 
     */
    public static Long getAccountIdFromCurrentOrderAction( OmOrderActionImpl oaImpl ) {
      Long accountId = null;
    	oaImpl.getCustomerIdVal();
    	// Three sources are tried in order: the action's own account id, the main payer's BAN of
    	// its item, and the customer's account from ActivityServicesImpl; each is tried only when
    	// the previous one is null or the invalid value.
    	accountId = oaImpl.getAccountId();
    	 if (isAccountIdInValid(accountId)) {
    	      accountId = getAccountIdFromCustomerRef(oaImpl);
    	    }

    	    if (isAccountIdInValid(accountId)) {
    	      accountId = ActivityServicesImpl.getInst().getAccountIDOfCustomer(oaImpl.getCustomerIdVal());
    	    }

      return accountId;
    }
    /**
     * This function checks whether accountId is valid or not. This function returns true if no AccountId available for order action else false
     * @param pkAccountId 
     * @return boolean
     */
    private static boolean isAccountIdInValid(Long pkAccountId) {
      // Null and this one fixed value both count as no account id.
      return  pkAccountId == null || 
          pkAccountId.equals(-9223372036854775807L);
    }

    /**
     * Returns the BAN of the main payer of the order action's item as account id, or null
     * @param oaImpl
     * @return Long
     */
    private static Long getAccountIdFromCustomerRef(OmOrderActionImpl oaImpl) {

      ApPayerReference payer = oaImpl.getAPITEM_RELVal().getAssignedPayer( PayingPurposeTP.MN );

      if (null != payer) {
        String ban = payer.getBanVal();
        if (!Utils.isNullOrEmpty(ban)) {
          // The BAN is parsed with Long.valueOf, so a BAN that is not numeric throws
          // NumberFormatException to the caller.
          return Long.valueOf(ban);
        }
      }
      return null;

      
     
    }
    
    /**
     * To Fetch the allowanceId of the CPD billing offer on Notify discount OA
     * 
     * @return the allowanceId
     *         1)We fetch the all active price plans in the product
     *         2)We pick the price plan which have a Cross Product Rule ID (meaning its a CPD Offer aka CPD Billing Offer
     *         3)We get the Value for the property AllowanceID from the Billing offer
     */
    
    public static String getAllowanceIdFromCPDBillingOfferOfNotifyDiscountOA(
        OmOrderActionImpl notifyDiscountOAImpl) {
      ApItem mainItem = notifyDiscountOAImpl.getAPITEM_RELVal();
      List<ApPricePlanImpl> allPricePlans = mainItem.getAllPricePlans(APStatusTP.AC);
   
      for(ApPricePlanImpl pricePlan : allPricePlans) {
        // The first active price plan with a cross product rule id decides, even when its property
        // is unset; later plans are not looked at, and no such plan gives null.
        if(pricePlan.getCrossProductRuleID() == null){
          continue;
        }
        PcPricePlan pp = (PcPricePlan)pricePlan.getCatalogItem();
          return pp.getDynBillPropValueByName("external allowance id");
      }
   
      return null;
    }
    
    /**
     * method to check wheather it is first bill or not.
     * 
     * @param oaImpl
     * @return boolean
     */
    public static boolean isFirstBill(
        OmOrderActionImpl oaImpl, AnyObjectHolder inputArgsHolder) {
      StringBuilder sb = new StringBuilder();
      boolean isFirstBill = true;
      ApTechImpl product = (ApTechImpl)oaImpl.getAPITEM_RELVal();
      ApPricePlanImpl basePricePlan = ActivityServicesImpl.getInst().getBaseApPricePlan(oaImpl); 
      try {
        // Only wireline, non-wireless, non-group, non-standalone products with a base price plan
        // are checked; every other case sets false and logs why.
        if(null != basePricePlan &&
        		  null != product && !isGLPOrStandaloneFlow(product) && 
                !product.isWireless() && product.isWireline()) {
        ApPayerReference payer = basePricePlan.getAssignedPayer( PayingPurposeTP.MN );
        if ( null != payer ) {
          String ban = payer.getBanVal();
        if (!Utils.isNullOrEmpty( ban )) {
          Long baId = Long.valueOf( ban );
          sb.append( "baId: " );
          sb.append( baId );
          sb.append( ";" );
          sb.append( "cycleNo:" );
          BaIdInfo bid = new BaIdInfo();

          bid.setBaId( baId );
          AnyObjectHolder out = new AnyObjectHolder();
          ErrorCode status =
              BillingInterfaceImpl.getBillingInstanceImpl().getBAInformation( bid, out );
          // The main payer's BAN is sent to billing, and a negative last cycle number means the
          // first bill has not run yet; a failed billing call, a missing payer or a missing BAN
          // leaves the default true.
          if ( status == ErrorCode.successCN && out.value instanceof BaInfo ) {
            BaInfo obj = ( BaInfo ) out.value;
            int cycleNo = obj.getLastCycle().getCycleNo();
            isFirstBill = cycleNo < 0 ? true : false;
            sb.append( cycleNo );
          } else {
            sb.append( " Call to Billing failed." );
          }
        } else {
          sb.append( " BAN not found for Payer of OA: " );
          sb.append( oaImpl.getOrderUnitIdVal() );
        }
      } else {
        sb.append( " Payer not found for OA: " );
        sb.append( oaImpl.getOrderUnitIdVal() );
      } 
      }else {
    	  _log.error("UtilsImpl::isFirstBill ==> Either Product is GLP / PRDS / Wireless / No BasePricePlan is found. Hence returning False");
    	  sb.append("UtilsImpl::isFirstBill ==> Either Product is GLP / PRDS / Wireless / No BasePricePlan is found. Hence returning False");
    	  isFirstBill = false;
        }
      } catch ( Exception ex ) {
        // Any exception is logged and the value reached so far is returned, which is true unless
        // the check already set it.
        _log.error( "Exception while processing UtilsImpl::isFirstBill" );
        ex.printStackTrace();
      }
      // When a holder is given, it receives a trace such as "baId: 123;cycleNo:-1" or the reason
      // the check stopped.
      if ( inputArgsHolder != null ) {
        inputArgsHolder.value = sb.toString();
      }
      return isFirstBill;
    }
    
    /**
     * Returns true for a group level or standalone product, or when no product is given
     * @param product
     * @return
     */
    private static boolean isGLPOrStandaloneFlow( ApTechImpl product ) {
      if ( null != product ) {
        // A null product counts as group or standalone and gives true.
        return ( product.isGroupLevel() || product.isStandaloneLOB() );

      }
      return true;
    }
}
