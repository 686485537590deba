package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataMap;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.infra.CustConstantsImpl;
import mellano.oms.cust.infra.domains.AbsUnitAbbreviationsImplTP;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.StreetTypeDetails;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.phd.apcore.rule_services.rules.RuleAuxMethodsInterfacePHD;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rule helper methods. Text checks treat null or empty input as a failed check unless noted;
 * failed lookups push message 3009 to the session message stack instead of throwing.
 */
public abstract class RulesImplementationImpl extends RulesImplementationPHD {

	private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);
	/**
	 * Association and item type filters for getChildrenByServiceType; each list holds a single
	 * value.
	 */
	private static final List RELATION_TYPES_LST = EpiCollections.singletonTypedList(
			AssociationTypeTP.AssociationType.class,
			AssociationTypeTP.CN);
 
	private static final List ITEM_TYPES_LST = EpiCollections.singletonTypedList(
			CatalogItemTypeTP.CatalogItemType.class,
			CatalogItemTypeTP.CO);

	public int countCharacters(RuleAuxMethodsInterfacePHD iNode, String attribute) {

		// Null and empty both count as zero characters.
		if (StringUtil.isEmptyOrNull(attribute)) {
			return 0;
		}
		return attribute.length();
	}
	
	public boolean isNumericCharacterInAttribute(RuleMethodsInterfaceImpl iNode,String attribute)
	{ 
		 //If attribute is empty or null
	  if (StringUtil.isEmptyOrNull(attribute)){
	    return false;
	  }
	  // True when at least one ASCII digit occurs anywhere, e.g. "Apt 4".
	  return Pattern.matches(".*[0-9]+.*", attribute);
	}
	
	public boolean isSequentialUpperCase(RuleAuxMethodsInterfacePHD  iNode, String attribute)
	{
	
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
		// Needs two uppercase ASCII letters in a row: "McDONALD" gives true, "McDonald" gives
		// false.
		return Pattern.matches(".*[A-Z]{2,}.*", attribute);
	}

	public boolean isTextString(RuleAuxMethodsInterfacePHD  iNode, String attribute)
	{
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
		// Letters only; a space or digit anywhere gives false.
		return Pattern.matches("[A-Za-z]*", attribute);
	}
	
	
	public boolean CheckNamePattern(RuleMethodsInterfaceImpl iNode,String attribute)
	{
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
	    return Pattern.matches("[0-9A-Za-z-/]*", attribute);

	}
	
	public boolean checkStreetNumberFormat(RuleMethodsInterfaceImpl iNode,String attribute)
	{
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}
		
	    // First character is a nonzero digit, followed by up to 11 digits, hyphens or slashes, so
	    // 1 to 12 characters in all: "12-5/3" passes, "012" fails.
	    return Pattern.matches("[1-9][0-9-/]{0,11}+", attribute);

	}
	
	public String checkSpacesAndFix(RuleAuxMethodsInterfacePHD iNode,String attribute)
	{
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   // Null input yields an empty string, never null.
		   return "";
		}
		
	    // Ends are trimmed first, then interior runs are collapsed. The collapse only applies
	    // between word characters, so "  John   Smith " becomes "John Smith", while a run next to
	    // punctuation stays.
	    attribute = attribute.replaceAll("^\\s+", "");
	    attribute = attribute.replaceAll("\\s+$", "");
		attribute = attribute.replaceAll("\\b\\s{2,}\\b", " ");
	    return attribute;
	}
	
	
	public boolean checkCharacterOnPlace(RuleMethodsInterfaceImpl iNode,String attribute,char chToFound,int position)
	{
		
		boolean positionMatch = false;
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute))
		{
			return positionMatch;
		}
		//Position is 1-based and must lie within the attribute
		else if (position == 0 || position > attribute.length())
		{	    
			 return positionMatch;
		}
		 
		 else
		 {

	     return (chToFound == attribute.charAt(position - 1));
		 }
	}
	
	public boolean isContainFraction(RuleAuxMethodsInterfacePHD iNode,String attribute)
	{
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return false;
		}		
	    // Matches only when '/' is the second-to-last character: "1/2" and "12 1/2" give true,
	    // "1/25" gives false.
	    return Pattern.matches(".*\\/.", attribute);
	    
	}

	public boolean checkInitials(RuleMethodsInterfaceImpl iNode,String attribute) {
		boolean isCaps = false;

		//If this attruibute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
        
           return isCaps;
        }
		// Trimming here removes trailing spaces, so every space checked below is followed by
		// another character.
		String trimmedAttribute = checkSpacesAndFix(iNode, attribute);

		//if trimmed attribute starts with lower case - not valid
		if (Character.isLowerCase(trimmedAttribute.charAt(0))){
		   return isCaps;
		}
		//Convert trimmed attribute into char array and move to char array
		char [] charArray = trimmedAttribute.toCharArray();
		 
		// True only if the text has at least one space and every space is followed by an uppercase
		// letter: "John Smith" gives true, a single word such as "John" gives false.
		for (int i = 0; i < charArray.length; i++)
		{
			if (charArray[i]== ' ')
			{
				//check next char is capital ?
				if (Character.isUpperCase(charArray[i+1]))
				{
					isCaps = true;
				}
				else
				{
					isCaps = false;
					break;
				}
			}
		}
		return isCaps;
	}

	public String setHyphenBetweenNumberAndFraction(RuleAuxMethodsInterfacePHD iNode,String attribute) {
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
        
           // Unlike checkSpacesAndFix, empty or null input yields null here.
           return null;
        }
		// A slash at index 0 or 1 leaves the text unchanged. Otherwise a hyphen goes before the
		// character preceding the slash, so "121/2" becomes "12-1/2".
		int index = attribute.indexOf('/');
		if (index > 1)
		{
		   String tmpStr = attribute.substring(index-1);
		   StringBuffer sb = new StringBuffer(attribute.substring(0,index-1));
		   sb.append("-");
		   sb.append(tmpStr);
		   return sb.toString();
		}
		return attribute;
	}
	
	public boolean checkStreetNumberTemplate(RuleAuxMethodsInterfacePHD iNode,String attribute) {

		boolean validStreetNumberTemplate = false;
		
		//If attribute is empty or null
		if (StringUtil.isEmptyOrNull(attribute)){
		   return validStreetNumberTemplate;
		}
		Pattern p = null;
		Matcher m = null;
			
		// Over 20 characters is rejected before any pattern is tried. Leading zeros and uppercase
		// letters fail both patterns: "12a" and "1-5/15" pass, "012" and "12A" fail.
		if (attribute.length() > 20 )
		{
			return validStreetNumberTemplate;
		}
		//if the string starts with a number optionally followed by lowercase letters then the following
		//pattern matches
		p = Pattern.compile("[1-9][0-9]*[a-z]*");
		m = p.matcher(attribute);  
		
		// if matching then return true
		if (m.matches()) 
		{
		   validStreetNumberTemplate = true;
		   return validStreetNumberTemplate;
		}
		
		
		//number-number/number, e.g. 1-5/15
		p = Pattern.compile("[1-9][0-9]*-[1-9][0-9]*/[1-9][0-9]*");
		m = p.matcher(attribute);  
		
		// if matching then return true
		if (m.matches()) 
		{
		    validStreetNumberTemplate = true;
		    return validStreetNumberTemplate;
		}
		
		return validStreetNumberTemplate;
	}
	
	public void setDynDomain(RuleMethodsInterfaceImpl iNode,String attributeName, String mDynDomainName)
	{
		
		DdsDynamicDomain dynDom = null;		
		ApItem item_val = iNode.getItemVal().getMainItem();
		PcItemProperty pcProperty = item_val.getPCProperty(attributeName);
		
		try {
			// If loading fails, dynDom stays null and the property's dynamic domain is set to null
			// below.
			dynDom = (DdsDynamicDomain) DataMap.findOrLoad(DdsDynamicDomain.class, mDynDomainName);
		} 
		catch (Exception e) {
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} 		
		
		if (dynDom != null)
		{
			dynDom.setDomainNameVal(mDynDomainName);
		}
		
		pcProperty.setDYNAMIC_DOMAIN(dynDom);
		
	}
	
	public void setAttrCaption(RuleAuxMethodsInterfacePHD iNode,String attributeName, String caption)
	{
			
		//Set the caption of the given attribute
	    if (StringUtil.isEmptyOrNull(attributeName)){
			return;
		}
	    _log.debug("setAttrCaption:attributeName"+attributeName);
		ApItem item_val = iNode.getItemVal().getMainItem();
		// The main item's property is tried first; only if absent does the search move to the
		// node's catalog item, where the first property with a matching name wins.
		PcItemProperty pcProperty = item_val.getPCProperty(attributeName);

		//Attribute belongs to node item
		if (pcProperty == null){
			PcCatalogItem currentNode = iNode.getCatalogItem();
			ListSet attrListItem = currentNode.getAllItemPropertys();
			Iterator itr = attrListItem.iterator();
			while(itr.hasNext())
			{		
				pcProperty = (PcItemProperty) itr.next();
			
				if(pcProperty != null)
				{
				    if (attributeName.equals(pcProperty.getPROPERTY().getPropertyNameVal()))
				    {
					//=============================
					//		Set Caption Here
					//=============================
					
				    _log.debug("setAttrCaption:node"+caption);
					// Only the caption for the session's current language changes; other languages
					// keep theirs.
					pcProperty.getPROPERTY().getLocalizedPropByLanguage(IlSession.getCorrectLanguage()).setNameValueVal(caption);				

				    break;
				    }
				}
			}	
		}
		else
		{
			// attribute belongs to main item
			_log.debug("setAttrCaption:main"+caption);
			pcProperty.getPROPERTY().getLocalizedPropByLanguage(IlSession.getCorrectLanguage()).setNameValueVal(caption);			
		}		
	}
	
	public String setUpperCaseNext(RuleMethodsInterfaceImpl iNode,String attribute,char charToCheck)
	{		
		if (StringUtil.isEmptyOrNull(attribute))
		{		
		  return "";
		}

		char[] charArray = attribute.toCharArray();
		_log.debug("setUpperCaseNext: Original Value=" + attribute );

		for (int i=0; i<attribute.length();i++)
		{ 
			// Only ' and - trigger a change, and only when they are neither first nor last; any
			// other charToCheck returns the text as given. On a hit the first character is also
			// uppercased, so "o'neil" with '\'' becomes "O'Neil", while "-abc" stays unchanged.
			if (charArray[i]== charToCheck)
			{
				char nextChar;
				int charPosition=i;
				
				//Logic to apply only if
				//	1.in case of statement check char is "'", to apply on first char. if char is found
				//	2.Make first remains as Uppercase
				if ( ( charToCheck == '\'' || charToCheck == '-') &&
				       
						(charPosition > 0) && //i.e. not first char
						
						(charPosition != attribute.length()-1) //i.e not last char
						)
				{
					charArray[0] = 	Character.toUpperCase(attribute.charAt(0));
					nextChar = Character.toUpperCase(attribute.charAt(charPosition+1));
					charArray[charPosition+1] = nextChar;
				}
			}
		}	
		_log.debug("setUpperCaseNext: After Change = " + (new String(charArray)));
		return new String(charArray);
	}
	
	/**
	 * The following method will combine entered Strings into concatenated single String 
	 * @param attributes
	 * @return String. It return the strings concatenated by a space
	 */
	public String returnConcatenateAttribute(RuleAuxMethodsInterfacePHD iNode,String ... attributes)
	{
		//If attrs is null return null
		if(attributes == null){
			return null;
		}
		
		// Each value is followed by one space and the final trim drops the last one, e.g. ("12",
		// "Main", "St") gives "12 Main St". No values give "", a null element appears as the text
		// "null", and an empty one leaves a double space.
		StringBuilder sb = new StringBuilder();
		for (String address : attributes) {
		    sb.append(address);
		    sb.append(" ");
		}
		return sb.toString().trim();
	}

	/**
     * Checks the attribute against the allowed characters, after removing French characters:
     *   [ 0-9A-Za-z-']* is the allowed regular expression
     * @param attribute
     * @return true if the attribute is accepted, otherwise is false
     */
    public boolean CheckNameTemplateInclFrench(RuleMethodsInterfaceImpl iNode,String attribute)
    
    {
    	if (StringUtil.isEmptyOrNull(attribute)){
	    	return false;
	    }
	    // finding the occurence of French characters into current address' attribute
	    if(checkForFrenchCharacters(attribute))
	    {
	    	//If French character is present, remove it and continue with rules validation
	    	StringBuilder removedFrenchChar = removeFrenchCharacter(attribute);
	    	
	    	// A value made only of listed French characters becomes empty here and so passes.
	    	return Pattern.matches("[ 0-9A-Za-z-']*", removedFrenchChar);
	    }
	    else
	    {   //if French character is not present, continue with rules validation
			return Pattern.matches("[ 0-9A-Za-z-']*", attribute);
	    }
	
    }
    
    public boolean checkNameTemplateInclFrenchInternet(RuleMethodsInterfaceImpl iNode,String attribute)
    {
    	if (StringUtil.isEmptyOrNull(attribute)){
	    	return false;
	    }
    	// the attribute must first pass the name template including French characters
	    if(!CheckNameTemplateInclFrench(iNode, attribute))
	    {
	    	return false;
	    }
	    //A dot after the first character is only valid as part of [.ca] or [.com]
	    if(attribute.indexOf('.', 1)>0) //if dot exists
	    {
	    	return Pattern.matches(".*\\.com.*|.*\\.COM.*|.*\\.CA.*|.*\\.ca.*", attribute);
	    }
	    else
	    {   //no dot present, the attribute is valid
			return true;
	    }
    	
    }
    
    public boolean checkNameTemplate(RuleMethodsInterfaceImpl iNode,String attribute,boolean includedFrench,boolean inlcudedFrenchInternet,String allowedCharacters)
	{	
    	boolean validNamePattern = false;
    	
    	if(attribute == null){
    		return false;
    	}
    	
    	_log.debug("checkNameTemplate:attribute="+attribute);
    	_log.debug("checkNameTemplate:allowedCharacters="+allowedCharacters);
    	// allowedCharacters must not be null; an empty string adds no extra characters.
    	char[] allowedCharacterschars = allowedCharacters.toCharArray();

    	// With French not allowed, any character from CustConstantsImpl.FRENCH_LOWERCASE_CHAR
    	// rejects the value at once.
    	if(!includedFrench){
    		//if true, atrribute allows french
    		if(checkForFrenchCharacters(attribute)){
    	    	_log.debug("checkNameTemplate:validNamePattern(1)="+validNamePattern);
    			return validNamePattern;
    		}
    		
    	}
    	
    	// With domains not allowed, ".com", ".COM", ".ca" or ".CA" anywhere rejects the value;
    	// mixed case such as ".Com" is not seen as a domain.
    	if(!inlcudedFrenchInternet)
    	{
    		//if true, atrribute allows french internet domain
    		if(checkForFrenchInternet(attribute)){
      	    	_log.debug("checkNameTemplate:validNamePattern(2)="+validNamePattern);
      	    	return validNamePattern;
      	    }
    	}
    	
    	//Remove french character only if true
    	StringBuilder sb=new StringBuilder(attribute);
    	// When allowed, French characters and domain suffixes are removed before the character
    	// checks, so they are exempt from them.
    	if(includedFrench){
    		//Remove all french char from attribute and continue rule
    		sb=removeFrenchCharacter(attribute);
    	}
    	
    	//Remove french internet domains if true
    	if(inlcudedFrenchInternet){
    		removeFrenchInternet(sb);
    	}
		
    	validNamePattern = true;
		int attrLenthg = sb.length();
		// charIndex always points one past ch, so each character is paired with its successor and
		// the last character has no pair. An empty text gives true.
		int charIndex=1;
    	String twoAdjjChars = "";
		char[] allowedChar ={'-',' ','\\','@','_','.'};
		// binarySearch needs a sorted array; without this sort, built-in characters could be
		// reported as missing and rejected.
		Arrays.sort(allowedChar);
		// Two or more adjacent characters outside ASCII letters and digits fail: "Jo-Ann" passes,
		// while "Jo--Ann" and "a .b" fail. Letters outside ASCII pass the first check but still
		// count as special here.
		String specialCharacters = "[^a-zA-Z0-9]{2,}+";//Match 2 consecutive characters and more than 2 also
		
		for (char ch : sb.toString().toCharArray())
		{
			// Character.isLetterOrDigit accepts any Unicode letter or digit, not only ASCII.
			if (!Character.isLetterOrDigit(ch) && Arrays.binarySearch(allowedChar, ch)<0)      
			{
				//likning is not listed into valid characters list
				//extra validation: check whether character is allowed via AP constant
				if(!isAllowedCharacter(ch,allowedCharacterschars)){
					//Not allowed via AP constant, return with false
					validNamePattern = false;
					break;
				}
			}

			//Move out if next character not the last char
			if ( attrLenthg != charIndex)
			{
			    //Pulling string every time
				twoAdjjChars = ch+""+sb.charAt(charIndex++);
				
				//Match two ajacent chars, not valid if both are special characters
				validNamePattern = !Pattern.matches(specialCharacters, twoAdjjChars);
				if(!validNamePattern)
			    {
			    	//the current attribute is not valid
			    	break;
			    }

			}
		}
		//Return the valid status which is BOOLAN below:
		_log.debug("checkNameTemplate:validNamePattern(3)="+validNamePattern);
		return validNamePattern;
	}

	// 1. Loops through all of the valid abbreviations.
	// 2. If the Unit Description contains any of the valid abbreviations, the
	// method will return true.
	public boolean checkUnitAbbreviations(RuleMethodsInterfaceImpl iNode,
			String attribute) {

		if (attribute == null) {

			return false;
		}

		Set validAbbreviations = AbsUnitAbbreviationsImplTP.def
				.getValidValues();
		Iterator itr = validAbbreviations.iterator();
		while (itr.hasNext()) {
			AbsUnitAbbreviationsImplTP.AbsUnitAbbreviations validVal = (AbsUnitAbbreviationsImplTP.AbsUnitAbbreviations) itr
					.next();
			// Substring match: a code found anywhere, even inside a longer word, counts, and the
			// first hit returns.
			if (attribute.indexOf(validVal.getCode()) != -1) {
				return true;
			}
		}
		return false;
	}

	public boolean checkStreetAddressFormat(
			RuleMethodsInterfaceImpl iNode,
			String attribute) {
		// check if the attribute is null, return false
		if (attribute == null) {

			return false;
		}

		// create an arraylist to hold the query results of transient
		// StreetTypeDetails object.
		List<StreetTypeDetails> ret = new ArrayList<StreetTypeDetails>();

		try {

			DataManager dm = DataManagerFactory.get();
			StreetTypeDetails example = (StreetTypeDetails) dm
					.createTemporary(StreetTypeDetails.class);
			// Query by example: true when at least one StreetTypeDetails row has this street type;
			// any error gives false.
			example.setStreetType(attribute);
			dm.queryByExample(example, ret);

			// Checks if ret is NOT empty, if ret is empty, this method will
			// return false.
			return !(ret.isEmpty());

		} catch (Exception e) {
			// Unknown Exception
			IlMessage msg = new IlMessage(
					3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}

	}
	
	private boolean isAllowedCharacter(char charToCheck,char ... allowedCharacters){
		String allowed = String.valueOf(allowedCharacters);
		
		// An empty list of extra characters never allows anything.
		if(allowed.length()>0 && allowed.indexOf(charToCheck)>-1){
			return true;
		}
		return false;
	}
	
	private void removeFrenchInternet(StringBuilder sb){
		// Only the first lowercase occurrence of each suffix is removed, and not when it starts
		// the text; uppercase forms stay.
		int indexOfdotcom=sb.indexOf(".com");
		int indexOfdotca=sb.indexOf(".ca");
		if(indexOfdotcom>0){
			sb.delete(indexOfdotcom,indexOfdotcom+4);
		}
		if(indexOfdotca>0){
			sb.delete(indexOfdotca,indexOfdotca+3);
		}
	}
	
	private StringBuilder removeFrenchCharacter(String attribute){
		StringBuilder sb = new StringBuilder();
		 //Sarch for the presence of each character in CustConstantsImpl.FRENCH_LOWERCASE_CHAR
	    char[] attributeArray = attribute.toCharArray();
	    for(char attributeChar :attributeArray)
	    {
	    	boolean frenchChar=false;
		    for (char frenchLowerChar : CustConstantsImpl.FRENCH_LOWERCASE_CHAR) 
		    {            	
	           if (attributeChar == frenchLowerChar)
	           {//as soon as French character is found; exit from sarching 
	                frenchChar = true;
	                break;
	           }
		    }
		    
		    //Exclude french char from the string
		    if(!frenchChar){
		    	sb.append(attributeChar);
		    }
	    }
		return sb;
	}
	
	public boolean checkForFrenchInternet(String attribute)
    {
		// Matches the four exact spellings anywhere in the text; attribute must not be null.
		return Pattern.matches(".*\\.com.*|.*\\.COM.*|.*\\.CA.*|.*\\.ca.*", attribute);
    }
	
	public boolean checkForFrenchCharacters(String attribute)
    {
        boolean isFrenchCharPresent = false;
	    //Sarch for the presence of each character in CustConstantsImpl.FRENCH_LOWERCASE_CHAR
	    char[] attributeArray = attribute.toCharArray();
	    for(char attributeChar :attributeArray){
		    for (char frenchLowerChar : CustConstantsImpl.FRENCH_LOWERCASE_CHAR) 
		    {            	
	           // Exact char comparison, so only the forms listed in FRENCH_LOWERCASE_CHAR count;
	           // the break ends only the search for the current character.
	           if (attributeChar == frenchLowerChar)
	           {//as soon as French character is found; exit from sarching 
	                isFrenchCharPresent = true;
	                break;
	           }
		    }
	    }
        return isFrenchCharPresent;
    }
	
	//get ref products
	private List getRefProducts(OmOrderAction iOrderAction)
	{
		
		ApItem product = null;
		List tmpList = null;
		
		try{
			//Returns the Main Item in which the rule engine deals with.			
			product = ApController.getMainItem(iOrderAction);			
			// Empty list when there is no main item or nothing is referenced; null only when an
			// exception was caught.
			if (product == null){
				tmpList = new ArrayList();
				return tmpList;
			}			
					
			tmpList = getChildRefProducts(product);
			if (tmpList == null || tmpList.isEmpty())
			{
			   tmpList = new ArrayList();
			}
			return tmpList;
		}
		catch (Exception e) {
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	
	private List getChildRefProducts(ApItem iParentProduct)
	{
		boolean doSearchChild = true; 
		List refProducts = null;
		
		refProducts = getRefProducts(doSearchChild,iParentProduct ,APStatusTP.AC);
		return refProducts;
	}

	private List getRefProducts(boolean iDoSearchChild, ApItem iProduct, APStatusTP.APStatus iApStatus)
	{				
		
		List roleTypes = EpiCollections.EMPTY_LISTSET;
		List itemTypes = EpiCollections.singletonTypedList(CatalogItemTypeTP.CatalogItemType.class,
				CatalogItemTypeTP.CO);
		Boolean mandatoryRelation = null;
		
		APStatusTP.APStatus apStatus = iApStatus;
		ListSet refAssocs = null;
		ListSetHolder refAssocsH = null;
	
		ListSet refProducts = null;
		
		try{
			
			//Collect the forced referenced associations of the product
			refAssocs = new TypedListSet(ApAssociation.class);
			refAssocsH = new ListSetHolder(refAssocs);
			// The lookup runs under the context user "_createRelationDefinition", with the
			// product's context set at its start date.
			ApContext.setUser("_createRelationDefinition"); 
			Date stDate = iProduct.getStartDateVal();
			iProduct.setContext(null, stDate, false);
			
			refProducts = iProduct.getForcedRefAssociations(iDoSearchChild, roleTypes, itemTypes, 
			              mandatoryRelation, apStatus, refAssocsH);
			
			checkAndCreateContext(refProducts);
			
			ApContext.resetUser();
			return refProducts;
		} 
		catch (Exception e) {
			
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		} 
	}
	
	private void checkAndCreateContext(List<ApVersion> productList)
	{
		ApContext context;
		
		for (ApVersion product:productList)
		{
			context = ApContext.getContext(product);
			if (context == null)
			{
				// Versions lacking a context get one at their own start date; the last argument is
				// true only when the version state is APStateTP.AS.
				product.setContext(null, product.getStartDateVal(), product.getVersionStateVal()==APStateTP.AS);
			}
		}
	}

	/**
	 * Retruns all the children which belong to specific dynamic SERVICE type
	 * 
	 * @param iDynServiceType
	 * @return all the children which belong to specific dynamic SERVICE type
	 */
	public List getChildrenByServiceType(RuleAuxMethodsInterfacePHD node,DynServiceTypeTP.DynServiceType iDynServiceType)
	{
		try{
			RuleAuxMethodsInterface subordinate = null;
			List children = new TypedList(RuleAuxMethodsInterface.class);
			ApItem apItem = node.getItemVal().getMainItem();
			ListSet associations = 
				new ProtectableListSet(apItem.getAssociations(true, RELATION_TYPES_LST, new TypedList(RoleTP.Role.class) ,ITEM_TYPES_LST, null, APStatusTP.AC));
			for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext(); ) {
				subordinate = (RuleAuxMethodsInterfacePHD) iteratorA.next();
				if (subordinate != null)
				{
				    // Only constant or selected children are kept, and a child without a service
				    // type never matches.
				    if (subordinate.isConstant() || subordinate.getSelectedVal()) 
					{
						DynServiceTypeTP.DynServiceType compDynServiceType = 
							((RuleAuxMethodsInterfacePHD)subordinate).getItemVal().getServiceTypeVal();
						if (compDynServiceType != null)
						{
							if (compDynServiceType.equals(iDynServiceType))
							{
								children.add(subordinate);
							}
						}
						
					}
				}
			}			
			// Empty list when nothing matches; null only when an exception was caught.
			return children;
		}
		catch (Exception e) {
			//Unknown Exception
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}  
	
	/**
	 * Retrieves the CustomerTenure of the customer of the main item.
	 * MlCustomerPHDImpl object is found by the CustomerIdVal of the main item and its contact holds the CustomerTenure
	 * 
	 * @param node
	 * @return String
	 */
	public String getCustomerTenure(RuleMethodsInterfaceImpl node)
	{
		// Empty string, never null, when there is no main item, no customer or no tenure.
		ApTechImpl mainItem = getMainItemForRuleExp(node);
		if(mainItem==null){
			return "";
		}
			
		String customerId = mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
		if(customerInfo==null){
			return "";
		}
		
		String custTenure = ((ContactImpl)customerInfo.getcontact()).getm_tenure();
		if (custTenure==null){
			return "";
		}
		return custTenure;
	}
	
}
