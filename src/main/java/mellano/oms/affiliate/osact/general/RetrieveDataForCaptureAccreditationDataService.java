/*
 * Builds the data for an accreditation capture screen for one customer type and sales channel, in
 * three sections: general options, data grids and a document tree. executeImpl first reads the
 * input into customerType, salesChannel and currentLocale. It then either takes the three section
 * objects from a static cache or builds each one from business-object retrievals, in the order
 * general, data, documents. Each section builder writes its result into an instance field, later
 * steps read those fields, and populateOutput wraps them for getOutput. setInput must be called
 * before execution, because handleInput dereferences input.
 */
package mellano.oms.affiliate.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.CustomerTypesForAccrDataTP;
import mellano.oms.affiliate.osmediation.AccreditationDataBO;
import mellano.oms.affiliate.osmediation.AccreditationDataDependencyBO;
import mellano.oms.affiliate.osmediation.AccreditationDocumentBO;
import mellano.oms.affiliate.osmediation.AccreditationSaleChannelBO;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.infra.domains.SalesChannelTP;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.phd.infra.UtilsPHD;

import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationAffectedFieldType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDataRowType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDataType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDocumentsCategoryType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDocumentsDataType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDocumentsTypeType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationGeneralType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationSalesChannelType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationSalesChannelsOptionsType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.CaptureAccreditationDataSDO;
import com.mellano.affiliate.cih.services.orderingactivities.lib.KeyValueType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.STRHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class RetrieveDataForCaptureAccreditationDataService extends InnerServiceBase {

	protected static final Log _log = LogManagerFactory.get().find(RetrieveDataForCaptureAccreditationDataService.class); 
	
	/**
	 * "input" is the member variable that contains the input parameters. 
	 */
	protected RetrieveDataForCaptureAccreditationDataInput input;	
	
	/**
	 * "output" is the member variable that contains the output parameters.
	 */
	protected RetrieveDataForCaptureAccreditationDataOutput dataForAccreditationScreen;
	
	/**
	 * Section results, filled either by the handle* builders or from a cached SDO, then read by
	 * storeDataInCache and populateOutput.
	 */
	protected AccreditationDocumentsDataType[] accreditationDocuments;
	protected AccreditationGeneralType accreditationGeneral;
	protected AccreditationDataType[] accreditationData;
	
	/**
	 * Set by handleInput and used as the cache key and by every builder; currentLocale also drives
	 * all decode lookups.
	 */
	protected String customerType;
	protected String salesChannel;
	protected Locale currentLocale;
	
	/**
	 * Shared by all instances and keyed by customer type, sales channel and locale. Entries are
	 * added after a full successful build and are never removed in this class, so later requests
	 * for the same key reuse the first result without going to the DB.
	 */
	protected static final Map<String, CaptureAccreditationDataSDO> cachedDataForGUI = new ConcurrentHashMap<String, CaptureAccreditationDataSDO>();


	/**
	 * Steps run in a fixed order. Input comes first because it forms the cache key. Each
	 * section builder returns early on failure and pushes message 3009, so storeDataInCache is
	 * reached only when all three sections were built.
	 */
	protected ErrorCode executeImpl() {
		
    	//Retrieving of input data 
    	if (ErrorCode.errorCN.equals(handleInput())){
    		_log.error("Error occurred in handleInput() during retrieving input data");
    		return ErrorCode.errorCN;
    	}

		//Check if Data for GUI for specific customer type is already on the cache
    	CaptureAccreditationDataSDO cachedSDO  = cachedDataForGUI.get(cacheKey());

    	// On a cache hit none of the handle* builders run, so no business-object retrieval happens
    	// for this request.
    	if (cachedSDO != null){
    		_log.info("Data for GUI sections was found in the cache for the customer type: " + customerType);
    		accreditationGeneral = cachedSDO.getGeneralX11();
    		accreditationData = cachedSDO.getAccreditationGridsX11();
    		accreditationDocuments = cachedSDO.getDocumentsGridsX11();
    	}
    	//If not on the cache - create data from DB
    	else{
        	//ADT creation for AccreditationGeneral part of screen  
        	if (ErrorCode.errorCN.equals(handleAccreditationGeneral())){
        		_log.error("Error occurred in handleAccreditationGeneral() during creating ADT for Accreditation General section.");
            	// Each of the three failure branches pushes the same message 3009 onto the session
            	// message stack before returning errorCN, so the caller sees one message whichever
            	// section failed.
            	IlMessage msg = new IlMessage(3009);
            	IlSession.getSession().getMessageStack().push(msg);
        		return ErrorCode.errorCN;
        	}

        	//ADT creation for AccreditationData part of screen
        	if (ErrorCode.errorCN.equals(handleAccreditationData())){
        		_log.error("Error occurred in handleAccreditationData() during creating ADT for Accreditation Data section.");
            	IlMessage msg = new IlMessage(3009);
            	IlSession.getSession().getMessageStack().push(msg);
        		return ErrorCode.errorCN;
        	}
        	
        	//ADT creation for AccreditationDocuments part of screen 
        	if (ErrorCode.errorCN.equals(handleAccreditationDocuments())){
        		_log.error("Error occurred in handleAccreditationDocuments() during creating ADT for Accreditation Documents section.");
           		IlMessage msg = new IlMessage(3009);
            	IlSession.getSession().getMessageStack().push(msg);
        		return ErrorCode.errorCN;
        	}
        	
        	// Reached only after all three builders succeeded, so a partly built screen is never
        	// cached.
        	storeDataInCache();
    	}

    	// Runs on both the cache-hit path and the freshly built path, so the output is always
    	// assembled from the three section fields.
    	populateOutput();

    	return ErrorCode.successCN;
    	
	}

	//Storing of new data in cache
	protected void storeDataInCache() {
		//Populating data for GUI sections for specific customer type
		CaptureAccreditationDataSDO dataForGUI = new CaptureAccreditationDataSDO();
		// The cached SDO holds the same section objects that populateOutput wraps next; put
		// replaces any earlier entry under the same key.
		dataForGUI.setGeneralX11(accreditationGeneral);
		dataForGUI.setAccreditationGridsX11(accreditationData);
		dataForGUI.setDocumentsGridsX11(accreditationDocuments);
		_log.info("Populating data for GUI section in cache for customer type: " + customerType);
		cachedDataForGUI.put(cacheKey(), dataForGUI);
	}

	/**
	 * Joins the three inputs with "|"; for example customerType "B", salesChannel "W" and locale
	 * en_US give "B|W|en_US". The locale part is Locale.toString(), or "null" if no locale was
	 * set.
	 */
	private String cacheKey() {
		return customerType + "|" + salesChannel + "|" + currentLocale;
	}

	protected void populateOutput(){

		// A new SDO and a new output object are built on each call, replacing whatever
		// dataForAccreditationScreen held before.
		CaptureAccreditationDataSDO outputData = new CaptureAccreditationDataSDO();
		outputData.setAccreditationGridsX11(accreditationData);
		outputData.setDocumentsGridsX11(accreditationDocuments);
		outputData.setGeneralX11(accreditationGeneral);
		dataForAccreditationScreen = new RetrieveDataForCaptureAccreditationDataOutput();
		dataForAccreditationScreen.setCaptureAccreditationDataSDO(outputData);

	}
	
	protected ErrorCode handleInput() {

		// 1. customerType assignment 
		customerType = input.getCustomerType();
		// Only null is rejected here; an empty string passes and becomes part of the cache key.
		if (customerType == null) {
			_log.error("Cannot find mandatory  customerType  parameter on the input");
			return ErrorCode.errorCN;
		}

		// 2. salesChannel assignment 
		salesChannel = input.getSalesChannel();
		if (salesChannel == null) {
			_log.error("Cannot find mandatory  salesChannel  parameter on the input");
			return ErrorCode.errorCN;
		}
		
		//3. calculation of current locale
		currentLocale = IlSession.getCurrentSession().getLocale();
		
		return ErrorCode.successCN;
		
	}

	/**
	 * Fails when there are no rows for the customer type, or when the requested sales channel is
	 * not among them. On success, every channel for the customer type is returned, not only the
	 * requested one, and the requested one is marked as selected.
	 */
	protected ErrorCode handleAccreditationGeneral() {
		
		/* 1.Retrieving of all Accreditation types for each Sales channel
		 * according to customer type from the DB
		 */
		List<AccreditationSaleChannelBO> accreditationSaleChannelFromDB = AccreditationSaleChannelBO.retrieveAccrTypesForSCsAccordingToCustType(customerType);
		// The retrieval result must be non-null; an empty list is treated as a configuration
		// error.
		if (accreditationSaleChannelFromDB.isEmpty()) {
			_log.error("There is no data in TBACCR_SALE_CHANNELS table for customerType " + customerType);
			return ErrorCode.errorCN;
		}

		/* 2.Creation of Map object containing Sales channels as a Keys and list of
		 * accreditation types which are related to particular Sales channel
		 */
		Map<String, List<String>> accrTypeForSCsMap = prepareAccrTypesForSCMap(accreditationSaleChannelFromDB);

		/*
		 * 3. Validation of consistency - the in coming sales channel must be found in
		 * the accreditationSaleChannelFromDB list
		 */
		if (accrTypeForSCsMap.get(salesChannel) == null) {
			_log.error("There is no accreditation types defined in DB for sales channel " + salesChannel);
			return ErrorCode.errorCN;
		}
		populateArraysForSalesChannelSection(accrTypeForSCsMap);

		return ErrorCode.successCN;
	}

	/**
	 * Groups accreditation types by sale channel code and keeps the retrieval order within each
	 * channel; duplicates are kept. For example, rows (W,A1), (R,A2), (W,A3) give {W:[A1,A3],
	 * R:[A2]}.
	 */
	protected Map<String, List<String>> prepareAccrTypesForSCMap(List<AccreditationSaleChannelBO> accrTypeForSCsList) {

		HashMap<String, List<String>> accrTypeForSCsMap = new HashMap<String, List<String>>();

		for (AccreditationSaleChannelBO accreditationTypeForSalesChannel:accrTypeForSCsList){

			String saleChannel = accreditationTypeForSalesChannel.getm_saleChannel();
			List<String> currentListOfElements = accrTypeForSCsMap.get(saleChannel);

			if (currentListOfElements == null){
				currentListOfElements = new LinkedList<String>();
				accrTypeForSCsMap.put(saleChannel,currentListOfElements);
			}

			currentListOfElements.add(accreditationTypeForSalesChannel.getm_accreditationType());

		}

		return accrTypeForSCsMap;
		
	}

	/**
	 * Produces one channel entry per map key, in HashMap iteration order, so the channel order in
	 * the array need not match the retrieval order. Each entry carries the channel code as key,
	 * its decoded name as value, and its accreditation types wrapped in STRHolders.
	 */
	protected void populateArraysForSalesChannelSection(Map<String, List<String>> accrTypeForSCsMap) {

		accreditationGeneral = new AccreditationGeneralType();
		// The array is sized to the number of keys, and keysCount fills it exactly once per entry.
		AccreditationSalesChannelType[] accrSalesChannel = new AccreditationSalesChannelType[accrTypeForSCsMap.keySet().size()];

		int keysCount = 0;
		for (Map.Entry<String, List<String>> entry: accrTypeForSCsMap.entrySet()){
			List<String> accreditationTypesList = entry.getValue();
			STRHolder[] accreditationTypesArray = new STRHolder[accreditationTypesList.size()];
			int index = 0;
			for (String accrType:accreditationTypesList){
				STRHolder strHolder = new STRHolder();
				strHolder.setStringValueX11(accrType);
				accreditationTypesArray[index++] = strHolder;
			}
			AccreditationSalesChannelType saleChannel = new AccreditationSalesChannelType();
			KeyValueType salesChannelKeyValue = new KeyValueType();
			salesChannelKeyValue.setKeyX11(entry.getKey());
			salesChannelKeyValue.setValueX11(getDecodedSalesChannel(entry.getKey()));
			saleChannel.setSaleChannelX11(salesChannelKeyValue);
			saleChannel.setAccreditationTypesX11(accreditationTypesArray);
			accrSalesChannel[keysCount++] = saleChannel;
		}
		
		AccreditationSalesChannelsOptionsType accrSalesChannelOptions = new AccreditationSalesChannelsOptionsType();
		accrSalesChannelOptions.setSaleChannelsX11(accrSalesChannel);
		accrSalesChannelOptions.setSelectedSCX11(salesChannel);

		accreditationGeneral.setSC_OptionsX11(accrSalesChannelOptions);
		
		// The customer type decode takes the locale from IlSession.getSession() rather than from
		// the currentLocale field.
		String decodeCustomerType = CustomerTypesForAccrDataTP.findByCode(CustomerTypesForAccrDataTP.CustomerTypesForAccrData.class, customerType).getDecode(IlSession.getSession().getLocale());
		accreditationGeneral.setCustomerTypeX11(decodeCustomerType);
		
	}
	
	/**
	 * Looks up the SalesChannelTP domain value for the code and decodes it in the locale captured
	 * by handleInput.
	 */
	protected String getDecodedSalesChannel(String codeOfSalesChannel) {	
				
		Locale currentLocale = this.currentLocale;		
		String decodedSalesChannel =  OmsDomain.findByCode(SalesChannelTP.SalesChannel.class, codeOfSalesChannel).getDecode(currentLocale);
		
		return decodedSalesChannel;
	}

	
	/**
	 * The order of steps matters. populateDomainsForComboBoxes must set valid values on the
	 * business objects before they are converted to rows, and
	 * populateReferencesForAccreditationDependencies reads the accreditationData field that
	 * populateArraysForAccreditationDataSection assigns. The dependency list is read before the
	 * emptiness check, and the data list must be non-null.
	 */
	protected ErrorCode handleAccreditationData() {

		List<AccreditationDataDependencyBO> accreditationDataDependenciesFromDB = AccreditationDataDependencyBO.retrieveAccreditationDataDependenciesByCustType(customerType);
		List<AccreditationDataBO> allAccreditationDataFromDB = AccreditationDataBO.retrieveAccreditationTypesDataByCustType(customerType);
		
		if (allAccreditationDataFromDB.isEmpty()) {
			_log.error("There is no data in X_TBACCR_DATA table for customerType " + customerType);
			return ErrorCode.errorCN;	
		}

		if (ErrorCode.successCN != populateDomainsForComboBoxes(allAccreditationDataFromDB))	return ErrorCode.errorCN;
		
		Map<String, List<AccreditationDataBO>> accreditationDataMap = prepareAccreditationDataMap(allAccreditationDataFromDB, accreditationDataDependenciesFromDB);
		populateArraysForAccreditationDataSection(accreditationDataMap);
		populateReferencesForAccreditationDependencies();
		return ErrorCode.successCN;
		
	}
	
	/**
	 * Only rows with field type "2" get valid values. It returns errorCN at the first domain that
	 * yields a null array, and rows processed before that point keep the values already set on
	 * them.
	 */
	protected ErrorCode populateDomainsForComboBoxes(List<AccreditationDataBO> inputList) {
		
		for (AccreditationDataBO element:inputList){
			if (!"2".equals(element.getm_fieldType())) continue;			

			String domainName = element.getm_domainName();

			String[] validValuesArray = UtilsImpl.getInstance().getArrayOfDecodesByDomainNameAndLocale(domainName, currentLocale);
			if (validValuesArray == null){
				_log.error("Error ocured while retrieving array of valid values for combo box. ComboBox name : " +element.getm_actionDescription() + ". Domain name : " +domainName);
				return ErrorCode.errorCN;	
			}
			
			element.setm_validValuesArray(validValuesArray);
		}
		return ErrorCode.successCN;
	}

	/**
	 * Groups rows by accreditation type while attaching dependencies. For each row, every
	 * dependency with the same accreditation type whose affecting control id equals the row's
	 * action description is applied. The inner scan finds the affected row, meaning the first row
	 * with the matching action description, accreditation type and customer type. This makes the
	 * work grow with rows × dependencies × rows.
	 */
	protected Map<String, List<AccreditationDataBO>> prepareAccreditationDataMap(List<AccreditationDataBO> accreditationDataList, List<AccreditationDataDependencyBO> accreditationDataDependenciesList) {

		Map<String, List<AccreditationDataBO>> accreditationTypesMap = new HashMap<String, List<AccreditationDataBO>>();

		for (AccreditationDataBO accreditationData:accreditationDataList){

			String accreditationType = accreditationData.getm_accreditationType();



			List<AccreditationDataBO> currentListOfElements = accreditationTypesMap.get(accreditationType);

			if (currentListOfElements == null){
				currentListOfElements = new LinkedList<AccreditationDataBO>();
				accreditationTypesMap.put(accreditationType, currentListOfElements);
			}

			for (AccreditationDataDependencyBO accreditationDataDependency:accreditationDataDependenciesList){

				if (accreditationDataDependency.getm_accreditationType().equals(accreditationData.getm_accreditationType()) &&
						accreditationDataDependency.getm_affectingControlId().equals(accreditationData.getm_actionDescription())){

					
					String i_affectedFieldDesc;
					String i_accrType;
					String i_custType;
					String affectedFieldDesc = accreditationDataDependency.getm_affectedControlId();
					String accrType = accreditationDataDependency.getm_accreditationType();
					String custType = accreditationDataDependency.getm_customerType();
					// Both domains stay null unless the affected row is found. When a domain is
					// null, the matching side of the value map keeps its raw codes instead of
					// decodes.
					DdsDynamicDomain affectingFieldDomain = null, affectedFieldDomain = null;
					AccreditationDataBO accrDataRow = null;

					for (int i=0; i<accreditationDataList.size(); i++){

						accrDataRow = accreditationDataList.get(i);
						i_affectedFieldDesc = accrDataRow.getm_actionDescription();
						i_accrType = accrDataRow.getm_accreditationType();
						i_custType = accrDataRow.getm_customerType();

						if (i_affectedFieldDesc.equals(affectedFieldDesc) && i_accrType.equals(accrType) &&	i_custType.equals(custType)){
							if ("2".equals(accrDataRow.getm_fieldType())){
								affectedFieldDomain = DdsDynamicDomain.getOrCreate(accrDataRow.getm_domainName());
							}
							if ("2".equals(accreditationData.getm_fieldType())){
								affectingFieldDomain = DdsDynamicDomain.getOrCreate(accreditationData.getm_domainName());
							}
							break;
						}

					}
					
					// Called for every matching dependency, even when no affected row was found in
					// the scan above.
					populateDependency(accreditationData, accreditationDataDependency, affectingFieldDomain, affectedFieldDomain);
				}
			}
			// Rows keep their original list order within each accreditation type group.
			currentListOfElements.add(accreditationData);
		}
		
		return accreditationTypesMap;

	}

	/**
	 * Records affected control id → value mapping on the affecting row, reusing the row's existing
	 * map when it has one. A dependency without a value map string stores a null mapping. A second
	 * dependency with the same affected id overwrites the first.
	 */
	protected void populateDependency(AccreditationDataBO accreditationData,
			AccreditationDataDependencyBO accreditationDataDependency, DdsDynamicDomain affectingFieldDomain,
			DdsDynamicDomain affectedFieldDomain) {
		Map affectedFieldsMap = accreditationData.getm_affectedFieldsMap();
		if (affectedFieldsMap == null){
			affectedFieldsMap = new HashMap<String, Map<String, String>>();
		}
		Map valueMappingMap=null;
		if (accreditationDataDependency.getm_dependencyValueMap()!= null){
			valueMappingMap = string2MapByValueAndPairSeparatorsDomainsCorrection(accreditationDataDependency.getm_dependencyValueMap(), "=", ";", affectingFieldDomain, affectedFieldDomain);
		}
		affectedFieldsMap.put(accreditationDataDependency.getm_affectedControlId(), valueMappingMap);
		accreditationData.setm_affectedFieldsMap(affectedFieldsMap);
	}

	
	
	/**
	 * Splits the string on pairsSeparator and then each pair on keyValueSeparator; both separators
	 * are used as regular expressions. Keys are decoded through the affecting domain and values
	 * through the affected domain when those are given, and both are trimmed. For example, "A=X;
	 * B=Y" with no domains gives {A:X, B:Y}. An empty string or empty separator logs and returns
	 * an empty map.
	 */
	protected HashMap<String,String> string2MapByValueAndPairSeparatorsDomainsCorrection(String valueMapString, String keyValueSeparator, String pairsSeparator, DdsDynamicDomain affectingFieldDomain, DdsDynamicDomain affectedFieldDomain)
	{
	    HashMap<String,String> valueMap = new HashMap<String, String>();
	    if(UtilsPHD.getInstance().isEmpty(valueMapString) || UtilsPHD.getInstance().isEmpty(keyValueSeparator) || UtilsPHD.getInstance().isEmpty(pairsSeparator))
	    {
	        _log.error("One of the parameters is null or empty. Hence returning empty HashMap.");
	        return valueMap;
	    }
	    String[] pairs = valueMapString.split(pairsSeparator);
	    Pattern keyValuePattern = Pattern.compile(keyValueSeparator);
	    for(int i=0; i<pairs.length;i++)
	    {
	        String[] pair = keyValuePattern.split(pairs[i]);
	        // The code is trimmed before lookup; a code the domain does not know comes back
	        // unchanged.
	        if(affectingFieldDomain!=null) pair[0] = getDecodeByDomainNameAndCode(affectingFieldDomain,pair[0].trim());
	        if(affectedFieldDomain!=null) pair[1] = getDecodeByDomainNameAndCode(affectedFieldDomain,pair[1].trim());
	        valueMap.put(pair[0].trim(),pair[1].trim());
	    }
	    return valueMap;
	}

	
	/**
	 * Scans the domain's valid values in iteration order and returns the currentLocale decode of
	 * the first value whose code equals the argument. If none match, it returns the code as given.
	 */
	protected String getDecodeByDomainNameAndCode(DdsDynamicDomain domainObj, String code) {
		
		Set<OmsDynamicDomain.OmsDynamicDomainValue> validValuesObj = domainObj.getDynamicDomain().getValidValues();
		Iterator<OmsDynamicDomain.OmsDynamicDomainValue>  iterator = validValuesObj.iterator();
		OmsDynamicDomain.OmsDynamicDomainValue validValue;
		int i = 0;
		while (iterator.hasNext()){
			
			validValue = iterator.next();
			if (validValue.getCode().equals(code)) 
				return validValue.getDecode(currentLocale);
			i++;
		}
		
		return code;
	}

	/**
	 * Builds one grid per accreditation type, with the type as its code and its rows converted in
	 * group order; the order of the grids follows HashMap iteration.
	 */
	protected void populateArraysForAccreditationDataSection(Map<String, List<AccreditationDataBO>> accreditationDataMap) {

		accreditationData = new AccreditationDataType[accreditationDataMap.keySet().size()];

		int keysCount = 0;

		for (Map.Entry<String, List<AccreditationDataBO>> accreditationTypeEntry: accreditationDataMap.entrySet()){
			
			List<AccreditationDataBO> accrDataGridsElementsList = accreditationTypeEntry.getValue();
			AccreditationDataRowType[] accreditationDataRows = new AccreditationDataRowType[accrDataGridsElementsList.size()];
			
			int index = 0;
			for (AccreditationDataBO gridsElement:accrDataGridsElementsList){
				accreditationDataRows[index++] = createAccreditationDataRowADTfromBO(gridsElement);
			}
			
			AccreditationDataType accreditationDataType = new AccreditationDataType();
			accreditationDataType.setCodeX11(accreditationTypeEntry.getKey());
			accreditationDataType.setArrayOfRowsX11(accreditationDataRows);
			accreditationData[keysCount++] = accreditationDataType;
		}
	}

	/**
	 * Copies the business object into a row. isMandatory and defaultState are false only for the
	 * string "0"; any other value, null included, gives true. Max and min are set only when
	 * non-zero, so 0 is treated as "not set". Valid values are copied only when the object has
	 * them.
	 */
	protected AccreditationDataRowType createAccreditationDataRowADTfromBO(AccreditationDataBO rowBO) {

		AccreditationDataRowType rowADT = new AccreditationDataRowType();

		rowADT.setActionDescriptionX11(rowBO.getm_actionDescription());
		rowADT.setDefaultValueX11(rowBO.getm_defaultValue());
		rowADT.setFieldTypeX11(rowBO.getm_fieldType());
		if ("0".equals(rowBO.getm_isMandatory())) rowADT.setMandatoryX11(false);
		else rowADT.setMandatoryX11(true);
		if ("0".equals(rowBO.getm_defaultState())) rowADT.setDefaultStateX11(false);
		else rowADT.setDefaultStateX11(true);
		rowADT.setFieldCodeX11(rowBO.getm_fieldCode());
		if (rowBO.getm_maxNum()!= 0) rowADT.setMaxNumX11(rowBO.getm_maxNum());
		if (rowBO.getm_minNum()!= 0) rowADT.setMinNumX11(rowBO.getm_minNum());
		rowADT.setRegExpX11(rowBO.getm_regExp());
		// Each row gets its own empty holder, which populateReferencesForAccreditationDependencies
		// later attaches to the affected fields that point at this row.
		STRHolder selectedValueStrHolder = new STRHolder();
		
		rowADT.setSelectedValueX11(selectedValueStrHolder);
		rowADT.setValidationErrorMsgX11(rowBO.getm_validationErrorMsg());
		String[] validValuesArray = rowBO.getm_validValuesArray();
		if (validValuesArray != null){
			rowADT.setValidValuesX11(stringArray2STRHolderArray(rowBO.getm_validValuesArray()));
		}

		Map<String, Map> affectedFieldsMap = rowBO.getm_affectedFieldsMap();
		if (affectedFieldsMap != null){
			// Has one entry per affected control id, in HashMap iteration order.
			AccreditationAffectedFieldType[] affectedFieldsArray = new AccreditationAffectedFieldType[affectedFieldsMap.keySet().size()];
			int index = 0;
			for (Map.Entry<String, Map> entry:affectedFieldsMap.entrySet()){
				AccreditationAffectedFieldType affectedFieldADT = new AccreditationAffectedFieldType();
				affectedFieldADT.setFieldDescX11(entry.getKey());
				affectedFieldsArray[index++] = affectedFieldADT;
				Map<String, String> affectedFieldValueMapping = entry.getValue();
				// The entry is already stored in the array at this point, so an affected field
				// with a null mapping still appears, just without a value map.
				if (affectedFieldValueMapping == null) continue;
				KeyValueType[] affectedFieldValueMapArray = new KeyValueType[affectedFieldValueMapping.keySet().size()];
				int index2 =0;
				for (Map.Entry<String, String> valueMapEntry:affectedFieldValueMapping.entrySet()){
					KeyValueType affectedFieldValueMap = new KeyValueType();
					affectedFieldValueMap.setKeyX11(valueMapEntry.getKey());
					affectedFieldValueMap.setValueX11(valueMapEntry.getValue());
					affectedFieldValueMapArray[index2++] = affectedFieldValueMap;		
				}
				affectedFieldADT.setValueMapX11(affectedFieldValueMapArray);
			}

			rowADT.setAffectedFiledsX11(affectedFieldsArray);
		}

		return rowADT;
	}

	/**
	 * Returns null for null or empty input rather than an empty array, so a row with an empty
	 * valid-values array ends up with null valid values.
	 */
	protected STRHolder[] stringArray2STRHolderArray(String[] array){
		
		STRHolder[] stringHoldersArray = null; 
		if (array != null && array.length > 0){
			stringHoldersArray = new STRHolder[array.length];
			for (int i = 0; i < array.length; i++){
				STRHolder stringHolder =  new STRHolder();
				stringHolder.setStringValueX11(array[i]);
				stringHoldersArray[i] = stringHolder;
			}			
		}
		return stringHoldersArray;
	}

	/**
	 * Links dependencies within each grid. For every affected field, it finds the first row in the
	 * same grid whose action description equals the field's description. It then sets that row's
	 * selected-value holder on the affected field, so both refer to the same STRHolder object. An
	 * affected field with no matching row in its own grid keeps no selected value.
	 */
	protected void populateReferencesForAccreditationDependencies() {

		for (int i = 0; i < accreditationData.length; i++){
			
			AccreditationDataRowType[] rowsArray = accreditationData[i].getArrayOfRowsX11();
			for (int j = 0; j < rowsArray.length; j++){
			
				AccreditationAffectedFieldType[] affectedFieldsArray = rowsArray[j].getAffectedFiledsX11();
				
				if (affectedFieldsArray != null){
					for (int k = 0; k < affectedFieldsArray.length; k++){
						
						String affectedFieldId = affectedFieldsArray[k].getFieldDescX11();
						for (int l = 0; l < rowsArray.length; l++){
							if (affectedFieldId.equals(rowsArray[l].getActionDescriptionX11())){
								STRHolder selectedValue =  rowsArray[l].getSelectedValueX11();
								affectedFieldsArray[k].setSelectedValueX11(selectedValue);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Always returns success. An empty retrieval list yields an empty documents array; the list
	 * must be non-null.
	 */
	protected ErrorCode handleAccreditationDocuments() {
		
		List<AccreditationDocumentBO> allDocumentsDefenitionFromDB = AccreditationDocumentBO.retrieveAccreditationDocumentsDataByCustType(customerType);
		Map<String, Map> documentsDefinitionsMap = prepareDocumentsDefinitionsMap(allDocumentsDefenitionFromDB);
		populateArraysForDocumentsDataSection(documentsDefinitionsMap);
		
		return ErrorCode.successCN;
	}

	/**
	 * Builds the tree accreditation type → document category → document type → list of document
	 * names by inserting one leaf per row.
	 */
	protected Map<String, Map> prepareDocumentsDefinitionsMap(List<AccreditationDocumentBO> documentDefinitionList) {
		
		Map<String, Map> documentsDefinitionsMap = new HashMap<String, Map>();
		
		for (AccreditationDocumentBO documentData:documentDefinitionList){
			
			String accreditationType = documentData.getm_accreditationType();
			String docCategory = documentData.getm_documentCategory();
			String docType = documentData.getm_documentType();
			String docName = documentData.getm_documentName();
			
			populateLeafOnTheMap(documentsDefinitionsMap, accreditationType, docCategory, docType, docName);
		}
		return documentsDefinitionsMap;
	}

	/**
	 * Walks down to the deepest level that already exists and hands the rest to the matching
	 * addLeafOn method, which creates the missing nodes. For example, rows (T1,C1,D1,N1),
	 * (T1,C1,D1,N2) and (T1,C2,D1,N1) give {T1:{C1:{D1:[N1,N2]}, C2:{D1:[N1]}}}.
	 */
	protected void populateLeafOnTheMap(Map<String, Map> documentsDefinitionsMap, String accType, String docCategory, String docType, String docName) {

		Map<String, Map> accreditationType = documentsDefinitionsMap.get(accType);		
		if (accreditationType == null){
			addLeafOn0Level(documentsDefinitionsMap, accType, docCategory, docType, docName);
			return;
		}
		
		Map<String, List> documentsCategories = accreditationType.get(docCategory);
		if (documentsCategories == null){
			addLeafOn1Level(accreditationType, docCategory, docType, docName);
			return;
		}
		
		List documentsTypes = documentsCategories.get(docType);
		if (documentsTypes == null){
			addLeafOn2Level(documentsCategories, docType, docName);
			return;
		}

		if (!documentsTypes.contains(docName)) {
			addLeafOn3Level(documentsTypes, docName);
			return;
		}
		
		// A name that already exists under the same type, category and document type is logged and
		// not added again.
		_log.error("Error occurred while creating tree structure of documents object, duplicated leaf : " + accType+""+ docCategory +""+ docType +""+ docName);
	}

	/*
	 *          Map ----"0 level"---- Map ----"1 Level"---- List ----"2 Level"---- String 
	 *  Accr Type ----"0 level"---- Doc Category ----"1 Level"---- Doc Type ----"2 Level"---- Doc Name
	 */
	protected void addLeafOn0Level(Map<String, Map> documentsDefinitionsMap, String accType, String docCategory, String docType, String docName) {

		// Each level attaches its new node to the parent before descending, so the chain always
		// ends with exactly one document name in a new list.
		Map<String, Map> documentCategoryNode = new HashMap<String, Map>();
		documentsDefinitionsMap.put(accType, documentCategoryNode);
		addLeafOn1Level(documentCategoryNode, docCategory, docType, docName);
	}

	protected void addLeafOn1Level(Map<String, Map> firstLevelNode, String docCategory, String docType, String docName) {
		
		Map<String, List> documentTypeNode = new HashMap<String, List>();
		firstLevelNode.put(docCategory, documentTypeNode);
		addLeafOn2Level(documentTypeNode, docType, docName);
	}

	protected void addLeafOn2Level(Map<String, List> secondLevelNode, String docType, String docName) {
		
		List<String> docNameNode = new LinkedList<String>();
		secondLevelNode.put(docType, docNameNode);
		addLeafOn3Level(docNameNode, docName);
	}

	protected void addLeafOn3Level(List<String> thirdLevelNode, String docName) {
		
		thirdLevelNode.add(docName);
	}

	/**
	 * Converts each tree level into arrays sized from the map or list at that level. Types,
	 * categories and document types follow HashMap iteration order, while document names keep
	 * their insertion order because they are held in LinkedLists.
	 */
	protected void populateArraysForDocumentsDataSection(Map<String, Map> documentsDefinitionsMap) {
		
		accreditationDocuments = new AccreditationDocumentsDataType[documentsDefinitionsMap.size()];
		
		int docGridCount = 0;
		for (Map.Entry<String, Map> documentsGridEntry:documentsDefinitionsMap.entrySet()){
			
			// The cast holds because addLeafOn0Level always creates the category nodes as
			// HashMaps.
			Map<String, Map> documentsCategoriesMap = (HashMap)documentsGridEntry.getValue();
			AccreditationDocumentsCategoryType[] documentsCategoriesArray = new AccreditationDocumentsCategoryType[documentsCategoriesMap.size()];
			int docCatCount = 0;
			for (Map.Entry<String, Map> documentsCategoriesEntry:documentsCategoriesMap.entrySet()){
				
				Map<String, List> documentTypesMap = (Map<String, List>)documentsCategoriesEntry.getValue();
				AccreditationDocumentsTypeType[] documentsTypesArray = new AccreditationDocumentsTypeType[documentTypesMap.size()];
				int docTypesCount = 0;
				for (Map.Entry<String, List> documentTypesEntry:documentTypesMap.entrySet()){
					
					List<String> documentNamesList = (List<String>)documentTypesEntry.getValue();
					// Each names list is created holding one name, so the array here is never
					// empty and stringArray2STRHolderArray returns a non-null array.
					String[] documentsNamesArray = documentNamesList.toArray(new String[documentNamesList.size()]);
					AccreditationDocumentsTypeType docType = new AccreditationDocumentsTypeType();
					docType.setDocumentNamesX11(stringArray2STRHolderArray(documentsNamesArray));
					docType.setDocumentTypeX11(documentTypesEntry.getKey());
					documentsTypesArray[docTypesCount++] = docType;
					
				}
				AccreditationDocumentsCategoryType docCat = new AccreditationDocumentsCategoryType();
				docCat.setDocumentsTypesX11(documentsTypesArray);
				docCat.setDocumentCategoryX11(documentsCategoriesEntry.getKey());
				documentsCategoriesArray[docCatCount++] = docCat;
				
			}
			AccreditationDocumentsDataType docGrid = new AccreditationDocumentsDataType();
			docGrid.setDocumentsCategoriesX11(documentsCategoriesArray);
			docGrid.setCodeX11(documentsGridEntry.getKey());
			accreditationDocuments[docGridCount++] = docGrid;
		}
		
		
	}
	

    /**
    * Methods of the Inner Service's get and set parameters.
    */
	public RetrieveDataForCaptureAccreditationDataInput getInput() {
		return input;
	}

	/**
	 * Must be called before execution, because handleInput reads both mandatory values from this
	 * object.
	 */
	public void setInput(RetrieveDataForCaptureAccreditationDataInput input) {
		this.input = input;
	}

	public RetrieveDataForCaptureAccreditationDataOutput getOutput() {
		// Stays null until populateOutput has run, which happens only on a successful execution.
		return dataForAccreditationScreen;
	}

	public void setOutput(RetrieveDataForCaptureAccreditationDataOutput output) {
		this.dataForAccreditationScreen = output;
	}
}
