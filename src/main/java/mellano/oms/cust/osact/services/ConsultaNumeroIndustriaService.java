/*
 * Checks friends-and-family numbers against an external OSS lookup and fails when any of them
 * comes back in the configured rural category. A caller first fills fnfNumbers, either by walking
 * catalog components with attributesForFnFComponent or through setFnfNumbers, can test
 * isCallRequired, and then runs the service. executeImpl builds a request array from the list,
 * calls OssInterfaceImpl, and collects rejected numbers into failedFnFNumbers and a
 * comma-separated failedFnfNumbersResponse. These public collections and the request and response
 * fields are the state shared between the steps.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaRequest;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaResponse;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.pc.PcItemProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConsultaNumeroIndustriaService extends InnerServiceBase  {

	private static Log log=LogManagerFactory.get().find(
			ConsultaNumeroIndustriaService.class);

	/**
	 * All prerequesities for calling the Service must be fulfilled before
	 * calling the execute method.
	 */
	protected ConsultaNumeroIndustriaRequest consultaNumeroIndustriaRequest;
	/**
	 * This parameter will be assigned to the output of the execution
	 * of the service.
	 */
	protected ConsultaNumeroIndustriaResponse consultaNumeroIndustriaResponse;

	/**
	 * These collections are never cleared by this class, so running the same instance again keeps
	 * numbers from earlier runs.
	 */
	public List<String> fnfNumbers = new ArrayList<String>();
	public List<String> failedFnFNumbers = new ArrayList<String>();
	public StringBuilder failedFnfNumbersResponse = new StringBuilder();

	protected ErrorCode executeImpl() {

		if (log.canLogInfo())
			log.info("===> Enter ConsultaNumeroIndustriaService ==> executeImpl()");
		
		ErrorCode status = ErrorCode.successCN;
		// Read before the OSS call. If the item is missing this is null, no returned category
		// equals it, and so no number is rejected.
		String criteriaForFnFRuralNumber = ConfigItemServices.getConfigValueByName(ConfigItemServices.RURAL_CATEGORY_FNF);
		
		// Runs before createAndInitRequest, so a subclass can still add numbers here and have them
		// sent.
		preFnFNumbersServiceExecutionHook();
		
		createAndInitRequest();
		
		// With no numbers the OSS call is skipped, and the method returns success after the post
		// hook.
		if (!fnfNumbers.isEmpty()) {

			ObjectHolder out = new ObjectHolder();
			status = OssInterfaceImpl.getOssImplInstance()
					.consultaNumeroIndustria(consultaNumeroIndustriaRequest, out); 

			if (ErrorCode.successCN == status) {
				consultaNumeroIndustriaResponse = (ConsultaNumeroIndustriaResponse) out.value;
				HashMap<String, String> resourceCategoryMap = consultaNumeroIndustriaResponse.getResourceCategotyMap();
				Iterator it=resourceCategoryMap.entrySet().iterator();
			    
				while(it.hasNext()){
					  Map.Entry entry = (Map.Entry) it.next();
					  String resourceValue = entry.getKey().toString();
					  String category = entry.getValue().toString();
					  // Numbers whose category matches the configured value are collected; numbers
					  // in other categories pass.
					  if(category.equals(criteriaForFnFRuralNumber)){
						  failedFnFNumbers.add(resourceValue);
					  }
				}
				// Any rejected number ends the call with errorCN at once, skipping the post hook
				// and the exit log line.
				if(!failedFnFNumbers.isEmpty()){
					failedFnfNumbersResponse= createResponse(failedFnFNumbers);
					status = ErrorCode.errorCN;
					return status;
				}
				else{
					status = ErrorCode.successCN;
				}
					
				 } else {
					 // A failing OSS status is returned unchanged, also without running the post
					 // hook.
					 return status;
				 }
			}

		postFnFNumbersServiceExecutionHook();
		
		if (log.canLogInfo())
			log.info("<== Exit ConsultaNumeroIndustriaService ==> executeImpl() success.");

		return status; 
	}

	/**
	 * Collects the F&F numbers of the given components and, recursively, of their subordinates
	 * @param componentsForValidation, list of components for which FnF shall be validated
	 */
	public void attributesForFnFComponent(List<RuleAuxMethodsInterface> componentsForValidation) {
		for (int i = 0; i < componentsForValidation.size(); i++) {
			// Only CO items are inspected. For each one, the subordinates linked by the CN
			// association are searched first by recursion, so their numbers land in the list
			// before the component's own.
			if (componentsForValidation.get(i).getCatalogItem().getitemType() == CatalogItemTypeTP.CO) {
				RuleAuxMethodsInterfaceImpl nodeForValidation = (RuleAuxMethodsInterfaceImpl) componentsForValidation.get(i);
				// Now look for FnFNumber inside this component
				ListSet listOfFnFComponents = nodeForValidation.getSubordinates(EpiCollections.singletonTypedList(
												   AssociationTypeTP.AssociationType.class, AssociationTypeTP.CN),
													new TypedList(RoleTP.Role.class), new TypedList(CatalogItemTypeTP.CatalogItemType.class),null, null);
				this.attributesForFnFComponent(listOfFnFComponents);
				List<AttributeInstance> attributeList = (List<AttributeInstance>) nodeForValidation.getAttributes();
				for (AttributeInstance attribute : attributeList) {
					PcItemProperty property = attribute.getPcItemProperty();
					// This is a prefix match, so properties such as "F&F_Number1" and
					// "F&F_Number2" both count. Empty values are skipped and duplicates are kept.
					if (property.getPropertyName().startsWith(
							"F&F_Number")) {
						String attributeValue = attribute.getSelectedValue();
						if(Utils.isNotEmpty(attributeValue))
							fnfNumbers.add(attributeValue);
					}
				}
			}
		}
	}
	
	/**
	 * Initialise the request values
	 */
	protected void createAndInitRequest() {
		
		consultaNumeroIndustriaRequest = new ConsultaNumeroIndustriaRequest();
		// The array is sized from the list at this moment, so numbers added afterwards are not
		// sent.
		consultaNumeroIndustriaRequest.resourceValue = new String[fnfNumbers.size()];
		for(int i = 0; i < fnfNumbers.size(); i++){
		 consultaNumeroIndustriaRequest.resourceValue[i] = fnfNumbers.get(i);
		}
	
	}
	
	/**
	 * @return the fnfNumbers
	 */
	public List<String> getFnfNumbers() {
		return fnfNumbers;
	}

	/**
	 * @param fnfNumbers the fnfNumbers to set
	 */
	public void setFnfNumbers(List<String> fnfNumbers) {
		this.fnfNumbers = fnfNumbers;
	}
	
	protected void preFnFNumbersServiceExecutionHook() {
	}
	
	protected void postFnFNumbersServiceExecutionHook() {
	}
	/**
	 * @return failedFnfNumbersResponse
	 */
	public StringBuilder getFailedFnfNumbersResponse() {
		return failedFnfNumbersResponse;
	}

	/**
	 * @param failedFnfNumbersResponse
	 */
	public void setFailedFnfNumbersResponse(
			StringBuilder failedFnfNumbersResponse) {
		this.failedFnfNumbersResponse = failedFnfNumbersResponse;
	}

	/**
	 * @return failedFnFNumbers
	 */
	public List<String> getFailedFnFNumbers() {
		return failedFnFNumbers;
	}

	/**
	 * @param failedFnFNumbers the failedFnFNumbers to set
	 */
	public void setFailedFnFNumbers(List<String> failedFnFNumbers) {
		this.failedFnFNumbers = failedFnFNumbers;
	}
	
	private StringBuilder createResponse(List<String> failedNumbers) {
		StringBuilder failedFnfNumbersResponse = new StringBuilder();
		// Puts commas only between items: ["111","222","333"] gives "111,222,333", a single item
		// gives no comma, and an empty list gives an empty builder.
		for(int i=0; i < failedNumbers.size(); i++){
			failedFnfNumbersResponse.append(failedNumbers.get(i));
			if(failedNumbers.size()-1!= i){
				failedFnfNumbersResponse.append(",");
			}
		}
		return failedFnfNumbersResponse;
	}
	
	/**
	 * True exactly when at least one number has been collected, the same condition executeImpl
	 * uses to decide whether to make the OSS call.
	 */
	public boolean isCallRequired(){
		if(fnfNumbers.size()>0){
			return true;
		}
		return false;
	}

}
