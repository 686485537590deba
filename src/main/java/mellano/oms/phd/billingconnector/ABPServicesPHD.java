/*
 * Extends the ABP services singleton with two connector operations. getCUGDetails pulls the CUG
 * ids out of the incoming _Interface, turns them into UserGroupIdInfo, invokes the CM function
 * held in mGetCUGDetails and wraps the returned groups back into an _Interface.
 * createNewSubscriber maps the request through a registered DataMap and invokes the create
 * function under the customer's id. It then copies the new subscriber number onto the response and
 * the request's subscriber and sends the order charge request. The two function ids are static, so
 * values set at startup through the singleton apply to every call. fillabpDataMapsMap must have
 * registered the maps before prepareCM3HLSubscriberServicesCreateNewSubscriberInputInfo looks one
 * up.
 */
package mellano.oms.phd.billingconnector;

import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberInputInfo;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberOutputInfo;
import mellano.csm3g.datatypes.PaginationInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;
import mellano.csm3g.datatypes.UserGroupIdInfo;
import mellano.csm3g.datatypes.UserGroupInfo;
import mellano.csm3g.datatypes.UserGroupListInfo;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.datamanager.Direction;
import mellano.epi.util.TypedCollection;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Acknowledgment;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.CUGDetailsInfo;
import mellano.oms.omsinterface.CreateSubscriber;
import mellano.oms.omsinterface.CreateSubscriberRequest;
import mellano.oms.omsinterface.CreateSubscriberResponse;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.GetCUGDetails;
import mellano.oms.omsinterface.GetCUGDetailsList;
import mellano.oms.omsinterface.GetCUGDetailsRequest;
import mellano.oms.omsinterface.GetCUGDetailsResponse;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface._Interface;

import java.sql.SQLException;
import java.util.Iterator;

public class ABPServicesPHD extends ABPServices  {
  /**
   * Static, so a value set through getPHDInstance is shared by all callers; 1002 is used when
   * startup settings supply no id.
   */
  private static int mGetCUGDetails = 1002;
  private static int createNewSubscriber = 1010;
  /**
   * Mapping direction used when filling the CM input from the _Interface data.
   */
  private final Direction direction = Direction.bizToIntermediateCN;

   public static final String _Interface_CM3HLSubscriberServicesCreateNewSubscriberInputInfo = "_Interface_CM3HLSubscriberServicesCreateNewSubscriberInputInfo";

  public static final String CreateSubscriberRequest_SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo = "CreateSubscriberRequest_SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo";

  /**
   * The cast assumes the base singleton was created as an ABPServicesPHD; otherwise it throws
   * ClassCastException.
   */
  public  static ABPServicesPHD getPHDInstance() {
    return (ABPServicesPHD)getInstance();
  }
  public int getmGetCUGDetails() {
    return this.mGetCUGDetails;
  }

  public void setmGetCUGDetails(int val) {
    this.mGetCUGDetails = val;
  }

  /**
   * Calls super first so the base maps stay registered, then adds two maps keyed by the same names
   * passed to DataMap.find.
   */
  protected void fillabpDataMapsMap() {
    super.fillabpDataMapsMap();
    abpDataMapsMap.put(_Interface_CM3HLSubscriberServicesCreateNewSubscriberInputInfo,DataMap.find(_Interface_CM3HLSubscriberServicesCreateNewSubscriberInputInfo));
    abpDataMapsMap.put(CreateSubscriberRequest_SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo,DataMap.find(CreateSubscriberRequest_SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo));

  }
  //********getCUGDetails	******//*Start*//*****//ABPServicesPHD//*****//
  /**
  * Gets CUG Details according to CUGId Received
  *
  * @param iData        The original CM message
  *
  * @param iContext  Context instead of hashmap which we usually get between exposed service and intermediate service
  */


   public _Interface getCUGDetails(_Interface iData,Context iContext) throws DataMapException,DataStoreException, SQLException,FunctionNotFoundException,ConnectorSessionException {
    GetCUGDetailsList getCUGDetailsList = null;
    UserGroupIdInfo[] userGroupIdInfo =null;
    Object[] CMParams = new Object[2];
    UserGroupListInfo userGroupListInfo = null;
    PaginationInfo paginationInfo = null;
    // Each call opens a session for the interface name carried in the context.
    ConnectorSession connectorSession = new ConnectorSession(iContext.getinterfaceName());


   // ************** prepare INPUT ******************************/
    getCUGDetailsList = retrieveGetCUGDetailsList(iData);
    userGroupIdInfo = prepareCUGIdListInput(getCUGDetailsList);
    CMParams[0] = userGroupIdInfo;
    // paginationInfo is never assigned, so the CM call always receives null as its second
    // parameter.
    CMParams[1] = paginationInfo;

   // ************** invoke CM********************************/
    userGroupListInfo = (UserGroupListInfo)connectorSession.invoke(mGetCUGDetails, CMParams);

   // ******************** output Handling ************************/

    getCUGDetailsList = prepareGetCUGDetailsOutput(userGroupListInfo);
    // The response nests the list inside GetCUGDetailsResponse and GetCUGDetails, mirroring the
    // request path read by retrieveGetCUGDetailsList.
    return populateGetCUGDetailsList(getCUGDetailsList);

  }

   /**
  * This Method retrieves the getCUGDetails request list
  * from the incoming interface object
  *
  * @param iData        object of Interface
  *
  * @return GetCUGDetailsList object
  */


   private GetCUGDetailsList retrieveGetCUGDetailsList(_Interface iData){
    // Each level is dereferenced without checks, so a missing GetCUGDetails or request throws
    // NullPointerException.
    GetCUGDetails getCUGDetails = iData.getGetCUGDetails();
    GetCUGDetailsRequest getCUGDetailsRequest = getCUGDetails.getGetCUGDetailsRequest();
    GetCUGDetailsList getCUGDetailsList = getCUGDetailsRequest.getGetCUGDetailsList();

    return getCUGDetailsList;

  }



  private UserGroupIdInfo[] prepareCUGIdListInput(GetCUGDetailsList iGetCUGDetailsList) throws DataMapException{
  // The array is sized to the list, giving one entry per CUGDetailsInfo in iteration order; an
  // empty list yields a zero-length array.
  UserGroupIdInfo[] userGroupIdInfo = new UserGroupIdInfo[iGetCUGDetailsList.getCUGDetailsInfo().size()];
  int index=0;
  CUGDetailsInfo cugDetailsInfo ;
  int cugId;
  Iterator iter = iGetCUGDetailsList.getCUGDetailsInfo().iterator();
  while(iter.hasNext()){
    cugDetailsInfo = (CUGDetailsInfo)(iter.next());
    // CUG ids arrive as strings, so "12" becomes 12, and a non-numeric id throws
    // NumberFormatException before CM is called.
    cugId = Integer.parseInt(cugDetailsInfo.getCUGId());
    userGroupIdInfo[index]= new UserGroupIdInfo();
    userGroupIdInfo[index].setGroupId(cugId);

    index++;
  }


  return userGroupIdInfo;
  }

  /**
  * This Method Map CM response information object to getCUGDetailsList
  *
  * @param iUserGroupListInfo        object of UserGroupListInfo
  *
  * @return GetCUGDetailsList object
  */



  protected GetCUGDetailsList prepareGetCUGDetailsOutput(UserGroupListInfo iUserGroupListInfo) throws DataMapException{
    GetCUGDetailsList getCUGDetailsList = new GetCUGDetailsList();
    UserGroupInfo[] userGroupInfoList = null;
    userGroupInfoList = iUserGroupListInfo.getUserGroupInfoList();
    // Builds one CUGDetailsInfo per returned group, in order; an empty array gives an empty list.
    for(int j=0; j<userGroupInfoList.length;j++ ){

      getCUGDetailsList.addCUGDetailsInfo(createCUGDetailsInfo(userGroupInfoList[j]));

    }

    return getCUGDetailsList;

  }

  protected CUGDetailsInfo createCUGDetailsInfo(UserGroupInfo iUserGroupInfo) {
    CUGDetailsInfo cugDetailsInfo = new CUGDetailsInfo();
    // Converts the numeric id back to the string form used in the request, so 12 becomes "12".
    cugDetailsInfo.setCUGId(String.valueOf(iUserGroupInfo.getGroupId()));
    cugDetailsInfo.setCUGName(iUserGroupInfo.getGroupName());
    cugDetailsInfo.setCUGDescription(iUserGroupInfo.getGroupDescription());
    return cugDetailsInfo;
  }

  /**
  * This Method assemebles Data type object with the list of cug object
  *
  * @param iGetCUGDetailsList        List ofCUGDetailsInfo
  *
  * @return _Interface object. It is used by all interfaces. ***for this method
  * the incoming parameter used is GetCUGDetailsList **** but as _interface is used by all interface
  * the _interface parameter used
  */

   public _Interface populateGetCUGDetailsList(GetCUGDetailsList iGetCUGDetailsList){
    _Interface response = new _Interface();
    GetCUGDetailsResponse getCUGDetailsResponse = new GetCUGDetailsResponse();
    GetCUGDetails getCUGDetails = new GetCUGDetails();
    getCUGDetailsResponse.setGetCUGDetailsList(iGetCUGDetailsList);
    getCUGDetails.setGetCUGDetailsResponse(getCUGDetailsResponse);
    response.setGetCUGDetails(getCUGDetails);
    return response;
  }



   //******************************//ABPServicesPHD//*End*//*****************//

  //********createNewSubscriber	  ******//*Start*//*****//ABPServicesPHD//******************//

   /**
   * <p>
   * createNewSubscriber is using while creating new subscriber.
   * This method gets subscriber related information as well as customer related
   * information from _Interface  object and passing them into CM method.
   *</p>
   * As a result of the CM method's invocation,the  method gets subscriber related information  into
   *  subscriber object and inset that subscriber object into response object.
   *
   *
   * @param data  -  _Interface  object.
   * @param context  -  Context holding the interface name.
   */

    public _Interface createNewSubscriber(_Interface data,Context context) throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException{

    // Response objects are built up front so both the retry path and the normal path return the
    // same nesting.
    _Interface response = new _Interface();
    CreateSubscriber createSubscriber =new CreateSubscriber();
    CreateSubscriberResponse createSubscriberResponse = new CreateSubscriberResponse();
    Integer SubscrNumber = null;
    Object[] CMParams = new Object[1];
    Object[] billingParams = null;
    SubscriberIdsInfo subscriberIdsInfo = null;
    SubscriberIdInfo subscriberIdInfo = null;
    CM3HLSubscriberServicesCreateNewSubscriberOutputInfo outputInfo = null;
    CM3HLSubscriberServicesCreateNewSubscriberInputInfo inputInfo = null;
    ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());

    // ******************** Gets the Input for CreateSubscription ****************************** //
    data.getCreateSubscriber();
    CreateSubscriberRequest createSubscriberRequest = data.getCreateSubscriber().getCreateSubscriberRequest();

    BillingInfo billingInfo =createSubscriberRequest.getBillingInfo();
    OrderAction orderAction =createSubscriberRequest.getOrderAction();
    Customer customer =createSubscriberRequest.getCustomer();
    Subscriber subscriber =createSubscriberRequest.getSubscriber();
    TypedCollection pricePlans =createSubscriberRequest.getPricePlan();
    TypedCollection chargeInfos = createSubscriberRequest.getChargeInfo();

    // With no price plans, neither the create call nor the charge request is made; the response
    // only carries the UP acknowledgment.
    if  (!pricePlans.isEmpty() ) {
      inputInfo = prepareCM3HLSubscriberServicesCreateNewSubscriberInputInfo(data);
      CMParams[0] = inputInfo;
               try {
                    // The customer id is passed with the configured create function id so the base
                    // class can lock the customer around the call.
                    outputInfo = (CM3HLSubscriberServicesCreateNewSubscriberOutputInfo)invokeWithCustomerLock(getCreateNewSubscriber(), CMParams,customer.getID(),connectorSession);
                     } catch(ConnectorSessionException cse){
            // Only retryable connector errors are absorbed; any other error propagates to the
            // caller.
            if (!isNeedToRetry(cse)) {
              throw cse;
            }
          //modify acknowledgment response
            setRetryOnResponse(createSubscriberResponse);
            createSubscriber.setCreateSubscriberResponse(createSubscriberResponse);
            response.setCreateSubscriber(createSubscriber);

            return response;
        }

        // ****************************Prepare response for POM  On Successfully CM invocation *************//
        if  (!outputInfo.isSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutputNull()) {
        subscriberIdsInfo =outputInfo.getSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutput();
        subscriberIdInfo =subscriberIdsInfo.getSubscriberId();
          if  (!subscriberIdInfo.isSubscrNumberNull()) {
            SubscrNumber = subscriberIdInfo.getSubscrNumber();
        // ****************************Filling Response Object while successful scenario for POM **********************
        Subscriber subscriberResponse = new Subscriber();
        subscriberResponse.setsubscriberID(SubscrNumber.toString());
        createSubscriberResponse.setSubscriber(subscriberResponse);
        // The number is also written onto the request's subscriber so the billing analysis on the
        // next steps sees the new id.
        subscriber.setsubscriberID(SubscrNumber.toString());
          }
          else {
            setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);
          }
        }
        else {
          setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);
        }
        // Runs for every non-empty price plan request that was not sent back for retry, whether or
        // not a subscriber number was returned.
        billingParams = analyzeInputForBilling(billingInfo,orderAction,subscriber,customer,pricePlans,chargeInfos );
        // The charge call's result is not used; its exceptions propagate to the caller.
        connectorSession.invoke(getorderChargeRequest(), billingParams);

    } else
    {
        setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);
    }
    // ****************************Filling Response Object for POM **********************

    createSubscriber.setCreateSubscriberResponse(createSubscriberResponse);
    response.setCreateSubscriber(createSubscriber);
    return response;
    }

  /**
   * Marks the response with the UP notification status code instead of a subscriber.
   */
  private void setAcknowledgmentonCreateSubscriberResponse(CreateSubscriberResponse val) {
  Acknowledgment acknowledgment =new Acknowledgment();
  acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
  val.setAcknowledgment(acknowledgment);
  }

   protected CM3HLSubscriberServicesCreateNewSubscriberInputInfo prepareCM3HLSubscriberServicesCreateNewSubscriberInputInfo(_Interface data ) throws DataMapException {
    CM3HLSubscriberServicesCreateNewSubscriberInputInfo info = new CM3HLSubscriberServicesCreateNewSubscriberInputInfo();
    info.setUnAssignedAll();
    // The map must have been registered by fillabpDataMapsMap under this same key.
    DataMap dm_Interface_CM3HLSubscriberServicesCreateNewSubscriberInputInfo = getABPDataMap(_Interface_CM3HLSubscriberServicesCreateNewSubscriberInputInfo);
    // Fills info from data according to the map, in the business-to-intermediate direction.
    Utils.mapExternalDataMap(dm_Interface_CM3HLSubscriberServicesCreateNewSubscriberInputInfo, data ,info , direction);
    return  info;
  }

  /**
   * Instance accessor over the static id, so every caller sees the value set at startup.
   */
  public int getCreateNewSubscriber() {
    return this.createNewSubscriber;
  }

  public void setCreateNewSubscriber(int val) {
    this.createNewSubscriber = val;
  }


//******************************//ABPServicesPHD//*End*//*****************//

}
