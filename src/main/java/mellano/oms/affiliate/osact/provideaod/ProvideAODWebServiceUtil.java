package mellano.oms.affiliate.osact.provideaod;

import mellano.epi.ide.reflect.StringHolder;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.MassIVROrderUtils;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;
import com.mellano.cih.services.orderingactivities.lib.ProvideActivationOnDemandRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Class ProvideAODWebServiceUtil.
 */
public class ProvideAODWebServiceUtil {
	
	/** The Constant MISSING_MSISDN. */
	private static final String MISSING_MSISDN = "Input MSISDN field is empty for the given reason code";
	
	/** The Constant regex. */
	private static final String regex = "[0-9]+";
	
	/** The Constant AVAILABLE. */
	private static final String AVAILABLE = "AVAILABLE";
	
	/** The Constant startMSISDNPattern. */
	private static final String startMSISDNPattern = "56";
	
	/** The m instance. */
	private static volatile ProvideAODWebServiceUtil mInstance = null;

	/**
	 * Gets the single instance of ProvideAODWebServiceUtil.
	 *
	 * @return single instance of ProvideAODWebServiceUtil
	 */
	public static ProvideAODWebServiceUtil getInstance() {
		// The unlocked check avoids taking the lock once the instance exists.
		if (mInstance == null) {
			createInstance();
		}
		return mInstance;
	}

	/**
	 * Creates the instance.
	 */
	private synchronized static void createInstance() {
		// This check is repeated under the class lock, so two threads that both saw null do not
		// each create an instance.
		if (mInstance != null) {
			return;
		}
		mInstance = (ProvideAODWebServiceUtil) Factory.CreateAnon(ProvideAODWebServiceUtil.class);
	}
	
  /**
   * Validates the mandatory input and the resources of the request.
   *
   * @param input the input
   * @throws InvalidUsageException the invalid usage exception
   * @throws ProblemOccurredException the problem occurred exception
   */
  public void validateMandatoryInput(ProvideActivationOnDemandRequest input) throws InvalidUsageException, ProblemOccurredException {
    // Each check throws on its first failure, so only one problem is reported per request.
    if (input == null) {
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR, new String[] {"Input request is empty."});
    } else {
      // This fills the default reason and FA id, so it must run before validateInputForAOD. It
      // also ensures the ICCID is present before validateContigencyFlowInputs reads its length.
      String missing = retrieveMissingInputs(input);
      throwErrorIfMissingInput(missing);
      String missingParameterIfIMEI = retrieveMissingInputIfIMEI(input);
      throwErrorIfMissingInput(missingParameterIfIMEI);
      validateInputForAOD(input.getReasonIDX11());
      validateOffer(input.getOfferPlanIDX11());
      validateContigencyFlowInputs(input);
      if(Utils.isNotEmpty(input.getMSISDNX11())){
    	  validateMSISDNAndICCID(input.getMSISDNX11(), "C", input.getReasonIDX11());
      }
      if(Utils.isNotEmpty(input.getICCIDX11())){
    	  validateMSISDNAndICCID(input.getICCIDX11(), "SIM",
    			  input.getReasonIDX11());
      }
    }
  }
  
  /**
   * Collects the names of the missing mandatory inputs and fills in defaults
   * for the FA id and the reason id.
   *
   * @param input the input
   * @return the comma terminated list of missing inputs
   */
  protected String retrieveMissingInputs(ProvideActivationOnDemandRequest input) {
    // The request is modified in place. An empty FA id becomes "-1". An empty reason becomes AODPR
    // without an MSISDN, or AODOF with one. For example, a missing customer ID and ICCID give
    // "Customer Id,ICCID,".
    StringBuilder missingIputs = new StringBuilder(100);
    if (UtilsImpl.getInstance().isEmpty(input.getCustomerIDX11())) {
      missingIputs = missingIputs.append("Customer Id").append(",");
    }
    if (UtilsImpl.getInstance().isEmpty(input.getFAIDX11())) {
    	input.setFAIDX11("-1");
    }
    if (UtilsImpl.getInstance().isEmpty(input.getReasonIDX11())) {
      if(Utils.isNullOrEmpty(input.getMSISDNX11())) {
        input.setReasonIDX11("AODPR");
      } else {
    	  input.setReasonIDX11("AODOF");
      }
    }
    if (UtilsImpl.getInstance().isEmpty(input.getOfferPlanIDX11())) {
      missingIputs = missingIputs.append("Offer Plan Id").append(",");
    }
    if (UtilsImpl.getInstance().isEmpty(input.getActionTypeX11())) {
      missingIputs = missingIputs.append("Action Type").append(",");
    }
    if (UtilsImpl.getInstance().isEmpty(input.getICCIDX11())) {
      missingIputs = missingIputs.append("ICCID").append(",");
    }
    if (UtilsImpl.getInstance().isEmpty(input.getUserX11())) {
    	      missingIputs = missingIputs.append("User").append(",");
    }
    return missingIputs.toString();
  }
  
  /**
   * Throws an error listing the missing inputs, if there are any.
   *
   * @param missingIputs the missing iputs
   * @throws InvalidUsageException the invalid usage exception
   */
  protected void throwErrorIfMissingInput(String missingIputs) throws InvalidUsageException {
    // An empty string means nothing is missing. Otherwise the trailing comma is cut, so "Customer
    // Id,ICCID," is reported as "Customer Id,ICCID".
    if (!"".equals(missingIputs)) {
      missingIputs = missingIputs.substring(0, missingIputs.length() - 1);
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING, new String[] {missingIputs});
    }
  }
  
  /**
   * Collects the inputs that are mandatory when an IMEI is given.
   *
   * @param input the input
   * @return the comma terminated list of missing inputs
   */
  protected String retrieveMissingInputIfIMEI(ProvideActivationOnDemandRequest input) {
		StringBuilder missing = new StringBuilder(30);
		// The SIM and equipment SKUs are mandatory only when an IMEI is given.
		if (!UtilsImpl.getInstance().isEmpty(input.getIMEIX11())) {
			if (UtilsImpl.getInstance().isEmpty(input.getSIM_SKUX11())) {
				missing = missing.append("Sim SKU").append(",");
			}
			if (UtilsImpl.getInstance().isEmpty(input.getEquipmentSKUX11())) {
				missing = missing.append("Equipment SKU").append(",");
			}
		} 
		return missing.toString();
	}
  /**
   * Validates that the reason code is an AOD reason code.
   *
   * @param reasonCode the reason code
   * @throws InvalidUsageException the invalid usage exception
   */
  protected void validateInputForAOD(String reasonCode) throws InvalidUsageException {
	    // The match is exact and case-sensitive.
	    if (!"AODPR".equals(reasonCode) && !"AODOF".equals(reasonCode)) {
	      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INPUT_FORMAT_INVALID,
	          new String[] {"The Reason code should be" + "AODPR" + " or " + "AODOF"});
      } 
  }
  
  /**
   * Validates that the offer is sellable and prepaid.
   *
   * @param offerId the offer id
   * @throws InvalidUsageException the invalid usage exception
   */
  public void validateOffer(String offerId) throws InvalidUsageException {
    ProductOfferDefinition pcOffer =
        (ProductOfferDefinition) PcCatalogItem.getCatalogItemByKey(offerId);
    String planType = pcOffer.getDynBillPropValueByName("Plan Type");
    // Sellability is checked before the plan type, so an unsellable offer reports
    // OFFER_NOT_SELLABLE even if it is not prepaid.
    if (!ActivityServicesImpl.getInst().isOfferValidForSale(offerId)) {
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.OFFER_NOT_SELLABLE, null);
    }
    if (Utils.isNullOrEmpty(planType) || !"PR".equals(planType)) {
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.OFFER_ID_INVALID,
                               new String[] {"Offer MUST be " + "PREPAID."});
    }
  }
  
  /**
   * Creates the response failure, filling the description placeholders with the given parameters.
   *
   * @param errorCodesAndDescriptions the error codes and descriptions
   * @param descParameterList the desc parameter list
   * @return the response failure
   */
  public ResponseFailure createResponseFailure(ErrorCodesAndDescriptions errorCodesAndDescriptions,
			String[] descParameterList) {
		ResponseFailure responseFailure = new ResponseFailure();
		responseFailure.seterrorCode(errorCodesAndDescriptions.getCode());
		String description = errorCodesAndDescriptions.getDescription();
		// Each non-null parameter fills the next remaining "%s%" in order. Null entries are
		// skipped, and placeholders left over are removed. For example, "Bad %s% in %s%" with
		// {"ICCID"} gives "Bad ICCID in ". The parameter is a regex replacement, so "$" or "\" in
		// it are treated specially.
		if (descParameterList != null) {
			for (String parameter : descParameterList) {
          if (null != parameter) {
            description = description.replaceFirst("%s%", parameter);
          }
        }
		}
		description = description.replaceAll("%s%", "");
		responseFailure.seterrorDescription(description);
		return responseFailure;
	}
  /**
   * Builds the response failure and throws it as an exception with message "code__description".
   *
   * @param errorCodesAndDescriptions the error codes and descriptions
   * @param description the description
   * @throws InvalidUsageException the invalid usage exception
   */
  public void setResponseFailureAndThrowException(ErrorCodesAndDescriptions errorCodesAndDescriptions, String[] description)
	      throws InvalidUsageException {
	    ResponseFailure responseFailure = createResponseFailure(errorCodesAndDescriptions, description);
	    // The message format "code__description" is split back apart by
	    // getErrorCodeAndDescFromException.
	    throw new InvalidUsageException(responseFailure.geterrorCode() + "__"+ responseFailure.geterrorDescription());
	  }
  
  /**
   * Gets the error code and desc from exception.
   *
   * @param errorCode the error code
   * @param errorDesc the error desc
   * @param message the message
   */
  public void getErrorCodeAndDescFromException(StringHolder errorCode,
      StringHolder errorDesc, String message) {
    if (!UtilsImpl.getInstance().isEmpty(message)) {
      // The message must contain "__". Only the first two parts are used, so text after a second
      // "__" is dropped.
      String[] response = message.split("__");
      errorCode.value = response[0];
      errorDesc.value = response[1];
    } else {
      // An empty message maps to TECHNICAL_ERROR with its placeholders removed.
      getErrorCodeAndDescForProcessingError(errorCode, errorDesc, message);
    }
  }
  
  /**
   * Gets the error code and desc for a technical processing error.
   *
   * @param errorCode the error code
   * @param errorDesc the error desc
   * @param message the message
   */
  public void getErrorCodeAndDescForProcessingError(StringHolder errorCode,
      StringHolder errorDesc, String message) {
    ResponseFailure responseFailure =
        createResponseFailure(ErrorCodesAndDescriptions.TECHNICAL_ERROR,
            UtilsImpl.getInstance().isEmpty(message) ? null : new String[] {message});
    errorCode.value = responseFailure.geterrorCode();
    errorDesc.value = responseFailure.geterrorDescription();
  }
  
  /**
   * Gets the dynamic property list by sku.
   *
   * @param skuID the sku ID
   * @return the dynamic property list by sku
   * @throws SQLException the SQL exception
   */
  public  List<PcItemProperty> getDynamicPropertyListBySKU(String skuID) throws SQLException {
    // Returns null when the SKU is empty or no catalog item is found, so callers must handle null.
    List<PcItemProperty> itemDynamicPropertyList = null;
    
    if(!UtilsImpl.getInstance().isEmpty(skuID)) {
      PcCatalogItem catalogItem = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(skuID);
      itemDynamicPropertyList = (!UtilsImpl.getInstance().isNullObject(catalogItem)?catalogItem.getAllItemPropertys():null);
    }
    return itemDynamicPropertyList;
  }
  
  /**
   * Validate contigency flow inputs.
   *
   * @param input the input
   * @throws InvalidUsageException the invalid usage exception
   */
  protected void validateContigencyFlowInputs(ProvideActivationOnDemandRequest input) throws InvalidUsageException {
    // Defaulting gives AODOF only when an MSISDN is present. This check therefore fires only when
    // the caller sends AODOF explicitly without an MSISDN.
    if(input.getReasonIDX11().equals("AODOF") && Utils.isNullOrEmpty(input.getMSISDNX11())) {
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_MANDATORY,new String[]{MISSING_MSISDN});                                                                                
      }  
    
    // The MSISDN must be exactly 11 characters and the ICCID 19 to 20. The ICCID is not
    // null-checked here because it was required earlier.
    if (Utils.isNotEmpty(input.getMSISDNX11()) && input.getMSISDNX11().length() != 11) {
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_LENGTH, null);
    } 
    if (input.getICCIDX11().length() < 19 || input.getICCIDX11().length() > 20) {
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_LENGTH, null);
    }
    
    if(Utils.isNotEmpty(input.getMSISDNX11()) && !input.getMSISDNX11().matches(regex)){
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_CHARS, null);
    }
    
   if(!input.getICCIDX11().matches(regex)){
     getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_CHARS, null);
    }
    
    
    // substring(0,2) cannot fail because the length was already fixed at 11. For example,
    // "56912345678" passes and "57912345678" is rejected.
    if (Utils.isNotEmpty(input.getMSISDNX11()) && !input.getMSISDNX11().substring(0,2).equals(startMSISDNPattern)) {
      getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_INVALID_PATTERN, new String[]{input.getMSISDNX11()});
    }
  }
  
  /**
   * Validate MSISD nand iccid.
   *
   * @param resourceValue the resource value
   * @param resourceType the resource type
   * @param reasonID the reason ID
   * @throws ProblemOccurredException the problem occurred exception
   * @throws InvalidUsageException the invalid usage exception
   */
  protected void validateMSISDNAndICCID(String resourceValue, String resourceType, String reasonID)
      throws ProblemOccurredException, InvalidUsageException {
    // The resource type is "C" for the MSISDN and "SIM" for the ICCID, as passed by
    // validateMandatoryInput.
    String poolId = null;
    String resourceStatus = null;
    SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
    DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
    List<DispResource> outputList = new ArrayList<DispResource>();
    dispResource.setexternalType(resourceType);
    dispResource.setvalueVal(resourceValue);
    ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance()).getResourceDetails(null,
        criteria, dispResource, outputList);
    
    if (status == ErrorCode.successCN) {
      Iterator iterator = outputList.iterator();
     
      // Only the first result is checked. With no result, status and pool stay null and every
      // check below is skipped, so the value passes.
      if (iterator.hasNext()) {
 
        DispResource outputResource = (DispResource) iterator.next();
        poolId = ((DispResourceImpl) outputResource).getpoolid();
        resourceStatus = ((DispResourceImpl) outputResource).getstatus();
      } 
      if (resourceType.equals("C")) {
          if (null != resourceStatus && !resourceStatus.equals(AVAILABLE)) {
            getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_INVALID, new String[]{resourceValue});
          }
          // A reason other than AODOF requires pool "8", and AODOF requires pool "11". An empty
          // pool id fails either rule.
          if(!reasonID.equals("AODOF")){
          if(poolId != null && (UtilsImpl.getInstance().isEmpty(poolId) || !(poolId.equals("8")))){
            getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INVALID_CONTINGENCY_POOL, new String[]{resourceValue});
          }
          }else{
            if(poolId != null && (UtilsImpl.getInstance().isEmpty(poolId) || !(poolId.equals("11")))){
              getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INVALID_OFFLINE_POOL, new String[]{resourceValue});
            }
          }
        } else {
            if (null != resourceStatus && !resourceStatus.equals(AVAILABLE)) {
              getInstance().setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_INVALID, new String[]{resourceValue});
          }
        }
    } else{
      // A failed lookup raises an error rather than being treated as no match.
      MassIVROrderUtils.getInstance().throwException(4005215, null,
          "Resources were not retrieved from Subscriber Resource Manager");
    }
  }
}
