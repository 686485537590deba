/*
 * Builds the list of telephone numbers to publish in a directory listing for one customer address.
 * inputMapping checks the input and turns the listing-type ID into a property name. executeImpl
 * runs a named native query with the customer ID, the literal "TN" and the address ID, then adds
 * each returned component's service ID to dlList. Unless that property name is "Main_TN", it also
 * adds the phone numbers of child components whose catalog caption is "Distinctive_Ring".
 * outputMapping copies dlList into the output array. propertyName must be set by inputMapping
 * before executeImpl reads it; if it is still null, the Distinctive_Ring numbers are added.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apcore.ApContext;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.CustConstantsImpl;
import mellano.oms.cust.osact.services.ProductSyncDatesService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.pc.PcProperty;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.GetTNsDirectoryListingInput;
import com.mellano.cih.services.orderingactivities.lib.GetTNsDirectoryListingOutput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetTNsForDirectoryListing extends CihStatelessServiceBase {
  private GetTNsDirectoryListingInput getTNsDirectoryListingInput;
  private GetTNsDirectoryListingOutput getTNsDirectoryListingOutput;
  private String[] phoneList = null;
  /**
   * Collects numbers in the order they are found: each service ID, then that component's
   * Distinctive_Ring numbers. Duplicates are kept.
   */
  private List<String> dlList = new ArrayList<String>();
  private static Log log = LogManagerFactory.get().find(ProductSyncDatesService.class);
  /**
   * Filled by inputMapping from the listing-type lookup and read in pupulateRelevantPhoneNumber;
   * null until then.
   */
  private String propertyName = null;

  /**
   * If loading the named query fails, message 3100 is pushed and that code is returned. If running
   * it fails, message 180 is pushed. If the lookup succeeds but returns no query, nothing runs and
   * the call still succeeds with an empty result.
   */
  protected ErrorCode executeImpl() throws CihBaseException {
    ErrorCode returnStatus = ErrorCode.successCN;

    NativeQuery ilQuery = null;
    ListSet resultList = new TypedListSet(Object.class);

    // The holder starts out wrapping null; getTheQuery puts the real query into ilQueryH.value,
    // which is read after the status check.
    IlQueryHolder ilQueryH = new IlQueryHolder(ilQuery);

    returnStatus = IlQuery.getTheQuery(CustConstantsImpl.DL_PRIMARY_LIST_SQL, ilQueryH); // OMS Query Name.

    if (returnStatus != ErrorCode.successCN) {
      IlMessage msg = new IlMessage(3100, CustConstantsImpl.DL_PRIMARY_LIST_SQL);
      IlSession.getSession().getMessageStack().push(msg);
      return returnStatus;
    }

    ilQuery = (NativeQuery) ilQueryH.value;

    // With no query, resultList stays empty, so outputMapping later returns a single empty string.
    if (ilQuery != null) {
      returnStatus = initParamAndExecauteQuery(ilQuery, resultList);
      if (returnStatus != ErrorCode.successCN) {
        IlMessage msg = new IlMessage(180, CustConstantsImpl.DL_PRIMARY_LIST_SQL);
        IlSession.getSession().getMessageStack().push(msg);
        return returnStatus;
      }
    }

    if (resultList != null && !resultList.isEmpty()) {
      pupulateRelevantPhoneNumber(resultList);
    }

    return returnStatus;
  }

  /**
   * Parameters are added by position: customer ID, the literal "TN", then address ID. This order
   * must match the placeholders of the stored query.
   */
  private ErrorCode initParamAndExecauteQuery(NativeQuery ilQuery, ListSet resultList) {
    ilQuery.addParameter(getGetTNsDirectoryListingInput().getCustomerIdX1());
    ilQuery.addParameter("TN");
    ilQuery.addParameter(getGetTNsDirectoryListingInput().getAddressIdX9());

    ErrorCode returnStatus = ilQuery.executeQuery(resultList);

    return returnStatus;
  }
  
  /**
   * Each result element is cast to ApTechImpl, and null elements are skipped. For example, a TN
   * component with two Distinctive_Ring children and a non-Main_TN listing type adds [tnId, ring1,
   * ring2].
   */
  private void pupulateRelevantPhoneNumber(ListSet iResultList) {
    Iterator iter = iResultList.iterator();
    
    while(iter.hasNext()) {
      ApTechImpl tnComp = (ApTechImpl) iter.next();
      if(tnComp != null) {
        dlList.add(tnComp.getServiceIdVal());
        if(!"Main_TN".equals(propertyName)) {
          /**
           * When Main_TN property is not chosen check for Distinctive_Ring product on TN component and add its phone number.
           */
          addDistinctiveRingPhoneNumber(tnComp);
        }
      }
    }
  }
  
  /**
   * ApContext's user is reset only when setUser got through, tracked by isUserSet. Any exception
   * is logged and swallowed, so numbers added before the failure stay in dlList and the service
   * still succeeds.
   */
  private void addDistinctiveRingPhoneNumber(ApTechImpl iTnComp) {
    /**
     * Iterate through all products on TN component and search for Distinctive_Ring. If it exists then add its phone number to dlList.
     */
    boolean isUserSet = false;
    try {
      ApContext.setUser("addDistinctiveRingPhoneNumber");
      isUserSet=true;
      // The component's default context is set before its children are read by attribute name.
      iTnComp.setDefaultContext();
      List compWithPhoneNumberList = iTnComp.getAllChildrenByAttributeName(CustConstantsImpl.PHONE_NUMBER_ATTRIBUTE);
      Iterator compIter = compWithPhoneNumberList.iterator(); 
      while(compIter.hasNext()) {
        ApTechImpl compWithPhoneNumberProperty = (ApTechImpl) compIter.next();
        // Only children with a catalog item whose caption equals "Distinctive_Ring" qualify; their
        // phone-number attribute is added as returned, even if empty.
        if(compWithPhoneNumberProperty != null && compWithPhoneNumberProperty.getCATALOG_ITEM() != null  
            && "Distinctive_Ring".equals(compWithPhoneNumberProperty.getCATALOG_ITEM().getCaptionVal())) {
          dlList.add(compWithPhoneNumberProperty.getAttribute(CustConstantsImpl.PHONE_NUMBER_ATTRIBUTE));
        }
        
      }
      
    }catch(Exception e) {
      log.error("GetTNsForDirectoryListing.addDistinctiveRingPhoneNumber :: " + e.getMessage());
    }finally {
      if (isUserSet) {
        ApContext.resetUser();
      }
    }
  }

  /**
   * The checks run in order (listing type, customer ID, address ID), and the first missing value
   * throws InvalidUsageException.
   */
  protected void inputMapping() throws CihBaseException {

    if (getGetTNsDirectoryListingInput() != null && getGetTNsDirectoryListingInput().getListingTypeX1() == null) {
      throw new InvalidUsageException("Input parameter Listing Type is empty");
    }
    if (getGetTNsDirectoryListingInput() != null && getGetTNsDirectoryListingInput().getCustomerIdX1() == null) {
      throw new InvalidUsageException("Input parameter CustomerID is empty");
    }
    
    if (getGetTNsDirectoryListingInput() != null && getGetTNsDirectoryListingInput().getAddressIdX9() == null) {
      throw new InvalidUsageException("Input parameter AddressId is empty");
    }
    
    // The listing type is treated as a property ID. An ID that does not resolve to a property name
    // is rejected here, so executeImpl always sees a non-null propertyName after this method
    // passes.
    propertyName = getPropertyNameByPropertyID(getGetTNsDirectoryListingInput().getListingTypeX1());
    if (propertyName == null) {
      throw new InvalidUsageException("Input parameter Listing Type contain not valid property id = "+getGetTNsDirectoryListingInput().getListingTypeX1());
    }
  }
  
  /**
   * Any status other than successCN from getEntityByKey gives null, which the caller turns into an
   * InvalidUsageException.
   */
  private String getPropertyNameByPropertyID(String iPropertyID) {
    ErrorCode errCode = ErrorCode.successCN;
    AnyObjectHolder objItem = new AnyObjectHolder();
    PcProperty  pcProperty = null;
    
    errCode = IlQuery.getEntityByKey(PcProperty.class, iPropertyID, objItem);
    if (errCode == ErrorCode.successCN) {
      pcProperty=(PcProperty)objItem.value;
      return pcProperty.getPropertyNameVal();
    }
    return null;
  }

  @Override
  protected Object outputMapping() throws CihBaseException {
    // An empty result still yields a one-element array holding "", so the output array always has
    // at least one entry.
    if (dlList.isEmpty()) {
      phoneList = new String[1];
    
      phoneList[0] = "";
    }
    else {
      // Copies dlList one-to-one in order; for two numbers the array is [n0, n1].
      phoneList = new String[dlList.size()];
      for (int i = 0; i < phoneList.length; i++) {
        phoneList[i] = "";
        phoneList[i] = dlList.get(i);
      }
    }
    getTNsDirectoryListingOutput = new GetTNsDirectoryListingOutput();
    getTNsDirectoryListingOutput.setTNListingX1(phoneList);
    setGetTNsDirectoryListingOutput(getTNsDirectoryListingOutput);

    return getGetTNsDirectoryListingOutput();
  }

  public GetTNsDirectoryListingInput getGetTNsDirectoryListingInput() {
    return getTNsDirectoryListingInput;
  }

  public void setGetTNsDirectoryListingInput(GetTNsDirectoryListingInput getTNsDirectoryListingInput) {
    this.getTNsDirectoryListingInput = getTNsDirectoryListingInput;
  }

  public GetTNsDirectoryListingOutput getGetTNsDirectoryListingOutput() {
    return getTNsDirectoryListingOutput;
  }

  public void setGetTNsDirectoryListingOutput(GetTNsDirectoryListingOutput getTNsDirectoryListingOutput) {
    this.getTNsDirectoryListingOutput = getTNsDirectoryListingOutput;
  }

}
