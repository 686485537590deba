/*
 * Converts OMS order data (create-subscriber requests, closed user group entries in billing info,
 * subscriber address, pay channels and price plans) into billing-side input objects, using only
 * static helpers. The create and CUG conversions use data maps: a named map from ABPServices, or
 * the shared xmlMng store manager. Pay channel and price plan conversion reuse the CMfilters
 * versions, which fill the older SubscriberServicesCreateNewActivateSubscriberInputInfo, and then
 * copy the parts that are set into the newer offer-buffer input. Closed user group entries always
 * pass through splitCUGInfoListByAction first, which sorts them by action code; the populate
 * methods then turn the chosen buckets into UserGroupResourceInfo arrays.
 */
package mellano.oms.phd.billingconnector;

import mellano.crossabp.datatypes.SubscriberServicesCreateNewActivateSubscriberInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesMoveSubscriberInputInfo;
import mellano.csm3g.datatypes.AddressInfo;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberInputInfo;
import mellano.csm3g.datatypes.ChargeDistributionDetailsInfo;
import mellano.csm3g.datatypes.EventDistributionDetailsInfo;
import mellano.csm3g.datatypes.LogicalResourceInfo;
import mellano.csm3g.datatypes.ParameterInfo;
import mellano.csm3g.datatypes.PayChannelIdInfo;
import mellano.csm3g.datatypes.PhysicalResourceInfo;
import mellano.csm3g.datatypes.ResourceNameInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo;
import mellano.csm3g.datatypes.UserGroupIdInfo;
import mellano.csm3g.datatypes.UserGroupResourceInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.billingconnector.CMfilters;
import mellano.oms.infra.Utils;
import mellano.oms.infra.xmldatastore.OmsXmlDataStoreManager;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.CUGInfo;
import mellano.oms.omsinterface.CreateSubscriber;
import mellano.oms.omsinterface.CreateSubscriberRequest;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * CMfiltersPHD is the super class for all the filters
 * which transform OMS information to the system specific format.
 * 
 */

public abstract class CMfiltersPHD extends CMfilters{
        /**
         * Obtained once when the class is initialised and shared by every call. Only
         * userGroupReferenceListToCUGInfoList uses it, to map reference lists into CUGInfo
         * objects.
         */
        private static final OmsXmlDataStoreManager xmlMng = (OmsXmlDataStoreManager) XmlDataStoreManagerFactory.get();
    
	public static final String Address_AddressInfo = "Address_AddressInfo";
    
    /****** Action names******/
    protected static final String actionAdd = "AD";
    /**
     * Action codes are matched with case-sensitive equals, so "ad" is neither add nor remove.
     * splitCUGInfoListByAction treats any other non-null code as an update.
     */
    protected static final String actionRemove = "RM";
        

                                 
                                 
    /**
     * Takes the CreateSubscriberRequest out of parCreateSubscriber and maps it into a new
     * offer-buffer input. It uses the data map with that key in the bizToIntermediateCN direction,
     * then stores the result on objInfo. If the mapping throws DataMapException, the exception
     * propagates before the setter runs, so objInfo keeps whatever input it had.
     */
    public static void _InterfaceToCM3HLSubscriberServicesCreateNewSubscriberInputInfo ( CreateSubscriber parCreateSubscriber,
                                                                                        CM3HLSubscriberServicesCreateNewSubscriberInputInfo objInfo )
                                                                                        throws DataMapException{

      CreateSubscriberRequest inputInfo = parCreateSubscriber.getCreateSubscriberRequest();

      SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo input = new SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo();
      
      // Resets the assignment state of the new object before the data map writes into it.
      input.setUnAssignedAll();

      Utils.mapExternalDataMap(ABPServices.getInstance().getABPDataMap("CreateSubscriberRequest_SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo"),
                               inputInfo, input, Direction.bizToIntermediateCN);

      objInfo.setSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInput(input);

    }                                 
    
    /**
     * Transforms from ListSet of UserGroupReferenceVal to an input info (CUGInfo) using data Map
     * with Direction.bizToIntermediateCN. 
     * 
     * @param parUserGroupReferenceListVal
     * @return cugInfo TypedCollection of CUGInfo
     * @throws DataStoreException
     */
    public static TypedCollection userGroupReferenceListToCUGInfoList(ListSet parUserGroupReferenceListVal) throws DataStoreException{
        // A null and an empty list both give an empty CUGInfo typed list without calling the
        // mapper, so callers always get a non-null collection back.
        if (parUserGroupReferenceListVal == null || parUserGroupReferenceListVal.isEmpty()) {
            return new TypedList(CUGInfo.class, Collections.EMPTY_LIST);
        } else {
            // The mapper's result is cast to List, so a mapping that returns another type fails
            // here with ClassCastException.
            List returnList = (List) xmlMng.map(parUserGroupReferenceListVal, CUGInfo.class, Direction.bizToIntermediateCN);
            return (new TypedList(CUGInfo.class, returnList));
        }
    }

    /**
     * Split the TypedCollection of CUGInfo passed in order to divide it by their action
     * 
     * @param cugInfoList - TypedCollection of CUGInfo
     * @param cugInfoListToAdd- List<CUGInfo> - list of CUGInfo with "AD" as their action
     * @param cugInfoListToRemove- List<CUGInfo>  - list of CUGInfo with "RM" as their action
     * @param cugInfoListToUpdate- List<CUGInfo> - list of CUGInfo without "AD" and "RM" as their action
     */
    public static void splitCUGInfoListByAction(TypedCollection cugInfoList,
                                    List<CUGInfo> cugInfoListToAdd,
                                    List<CUGInfo> cugInfoListToRemove,
                                    List<CUGInfo> cugInfoListToUpdate ){
        // A null collection leaves all three output lists untouched. The output lists are appended
        // to, not cleared, and keep input order. Entries whose action is null go into no list. For
        // example, actions AD, RM, XY and null give one entry each in add, remove and update, and
        // the null entry is dropped.
        if(cugInfoList != null){
            Iterator it = cugInfoList.iterator();
            while(it.hasNext()){
                CUGInfo cugInfo = (CUGInfo)it.next();
                String actionsStr = cugInfo.getaction();
                 if(actionsStr != null){
                    if(actionsStr.equals(actionAdd)){
                        cugInfoListToAdd.add(cugInfo);
                    } else if (actionsStr.equals(actionRemove)){
                        cugInfoListToRemove.add(cugInfo);
                    } else {
                        cugInfoListToUpdate.add(cugInfo);
                    }
                }          
            }
        }
    }
    
    /**
     * Splits parBillingInfo's CUG entries by action and builds UserGroupResourceInfo arrays for
     * the add and remove buckets only; update entries are not sent. Each setter is called only
     * when its bucket is non-empty, so an empty bucket leaves the target's existing value in
     * place. parBillingInfo must not be null.
     */
    public static void populateUserGroupResourceInfoByAction(BillingInfo parBillingInfo,
                                          SubscriberServicesMoveSubscriberInputInfo objSubscriberServicesMoveSubscriberInputInfo){
        TypedCollection cugInfoList = parBillingInfo.getCUGInfo();
        List<CUGInfo> cugInfoToAddList = new ArrayList<CUGInfo>();
        List<CUGInfo> cugInfoToRemoveList = new ArrayList<CUGInfo>();
        List<CUGInfo> cugInfoToUpdateList = new ArrayList<CUGInfo>();
        
        splitCUGInfoListByAction(cugInfoList, cugInfoToAddList, cugInfoToRemoveList, cugInfoToUpdateList);
        
        // Populate the UserGroupResourceInfo from CUGInfo objects
        if(cugInfoToAddList.size() > 0){
            List<UserGroupResourceInfo> userGroupsInfoToAddList = new ArrayList<UserGroupResourceInfo>();
            for (Iterator it = cugInfoToAddList.iterator(); it.hasNext();  ) {
                CUGInfo cugInfo = (CUGInfo)it.next();
                UserGroupResourceInfo userGroupInfo = new UserGroupResourceInfo();
                
                // populate group id 
                UserGroupIdInfo idInfo = new UserGroupIdInfo();
                // Integer.parseInt throws NumberFormatException on a null or non-numeric CUG ID,
                // which ends the whole method. Leading zeros are accepted: "0042" becomes group
                // 42.
                idInfo.setGroupId(Integer.parseInt(cugInfo.getCUGID()));
                userGroupInfo.setUserGroupId(idInfo);
                                
                // Each user group carries a single-element resource name array holding that
                // entry's resource name, which may be null.
                ResourceNameInfo[] resourceNameArray = new ResourceNameInfo[1];
                resourceNameArray[0] = new ResourceNameInfo();
                resourceNameArray[0].setResourceName(cugInfo.getresourceName());
                userGroupInfo.setResourceNameInfo(resourceNameArray);
                userGroupsInfoToAddList.add(userGroupInfo);
            }
            UserGroupResourceInfo[] userGroupsInfoToAddArray = new UserGroupResourceInfo[userGroupsInfoToAddList.size()];
            userGroupsInfoToAddList.toArray(userGroupsInfoToAddArray);
            // The array keeps the order in which the add entries appeared in the billing info.
            objSubscriberServicesMoveSubscriberInputInfo.setUserGroupResourcesToAdd(userGroupsInfoToAddArray);
        }
    
        // This block is independent of the add block. If a remove entry has a bad CUG ID, the add
        // array has already been set on the target when the exception is thrown.
        if(cugInfoToRemoveList.size() > 0){
            List<UserGroupResourceInfo> userGroupsInfoToRemoveList = new ArrayList<UserGroupResourceInfo>();
            for (Iterator it = cugInfoToRemoveList.iterator(); it.hasNext();  ) {
                CUGInfo cugInfo = (CUGInfo)it.next();
                UserGroupResourceInfo userGroupInfo = new UserGroupResourceInfo();
                
                // populate group id 
                UserGroupIdInfo idInfo = new UserGroupIdInfo();
                idInfo.setGroupId(Integer.parseInt(cugInfo.getCUGID()));
                userGroupInfo.setUserGroupId(idInfo);
                                
                ResourceNameInfo[] resourceNameArray = new ResourceNameInfo[1];
                resourceNameArray[0] = new ResourceNameInfo();
                resourceNameArray[0].setResourceName(cugInfo.getresourceName());
                userGroupInfo.setResourceNameInfo(resourceNameArray);
                
                userGroupsInfoToRemoveList.add(userGroupInfo);
            }
            
            UserGroupResourceInfo[] userGroupsInfoToRemoveArray = new UserGroupResourceInfo[userGroupsInfoToRemoveList.size()];
            userGroupsInfoToRemoveList.toArray(userGroupsInfoToRemoveArray);
            objSubscriberServicesMoveSubscriberInputInfo.setUserGroupResourcesToRemove(userGroupsInfoToRemoveArray);

        }
        
    }
                      
    /**
     * Returns user groups for the add and update entries together, and leaves out remove entries
     * and entries with no action. For example, entries AD(1), RM(2) and XY(3) give a two-element
     * array holding group 1 and then group 3. A bad CUG ID throws NumberFormatException, as in
     * populateUserGroupResourceInfoByAction.
     */
    public static UserGroupResourceInfo[] populateUserGroupResourceInfo(BillingInfo parBillingInfo){
        
        TypedCollection cugInfoList = parBillingInfo.getCUGInfo();
        List<CUGInfo> cugInfoToAddList = new ArrayList<CUGInfo>();
        List<CUGInfo> cugInfoToRemoveList = new ArrayList<CUGInfo>();
        List<CUGInfo> cugInfoToUpdateList = new ArrayList<CUGInfo>();
        
        splitCUGInfoListByAction(cugInfoList, cugInfoToAddList, cugInfoToRemoveList, cugInfoToUpdateList);
        
        List<CUGInfo> cugInfoToSendList = new ArrayList<CUGInfo>();
        // Add entries come first and update entries after them, so the returned array follows that
        // order rather than the original one.
        cugInfoToSendList.addAll(cugInfoToAddList);
        cugInfoToSendList.addAll(cugInfoToUpdateList);
        
        // Populate the UserGroupResourceInfo from CUGInfo objects
        if(cugInfoToSendList.size() > 0){
            List<UserGroupResourceInfo> userGroupsInfoToReturnList = new ArrayList<UserGroupResourceInfo>();
            for (Iterator it = cugInfoToSendList.iterator(); it.hasNext(); ) {
                CUGInfo cugInfo = (CUGInfo)it.next();
                UserGroupResourceInfo userGroupInfo = new UserGroupResourceInfo();
                
                // populate group id 
                UserGroupIdInfo idInfo = new UserGroupIdInfo();
                idInfo.setGroupId(Integer.parseInt(cugInfo.getCUGID()));
                userGroupInfo.setUserGroupId(idInfo);
                                
                ResourceNameInfo[] resourceNameArray = new ResourceNameInfo[1];
                resourceNameArray[0] = new ResourceNameInfo();
                resourceNameArray[0].setResourceName(cugInfo.getresourceName());
                userGroupInfo.setResourceNameInfo(resourceNameArray);
                
                userGroupsInfoToReturnList.add(userGroupInfo);
            }
            UserGroupResourceInfo[] userGroupsInfoToReturnArray = new UserGroupResourceInfo[userGroupsInfoToReturnList.size()];
            userGroupsInfoToReturnList.toArray(userGroupsInfoToReturnArray);
            return userGroupsInfoToReturnArray;
        } else {
            // When there is nothing to send, the method returns null rather than an empty array,
            // so callers must check for null.
            return null;
        }
    }
                 
    /**
     * Converts the subscriber's address with Address_AddressInfo and stores the returned array on
     * the target as is, replacing any address array already there.
     */
    public static void Subscriber_AddressToSubscriberServicesCreateNewActivateSubscriberInputInfo_AddressInfo (
                                                                                                               Subscriber parSubscriber, 
                                                                                                               SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo objSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo)
                                                                                                               throws DataMapException{

      AddressInfo[] inputInfo = Address_AddressInfo(parSubscriber.getAddress());
      objSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo.setAddressInfo(inputInfo);

    }                                 
    
    
    /**
     * Runs the CMfilters pay channel conversion against a temporary helper object, then copies the
     * default OC, the default RC and the primary event pay channel ids onto out. Only non-null ids
     * are copied, so any value already on out stays when the helper has none. The helper's primary
     * event distribution value goes into out's primary event pay channel field.
     */
    public static void SubscriberToSubscriberServicesCreateNewActivateSubscriberInputInfo_PayChanelIdInfo(Subscriber sub,SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo out) throws DataMapException {
        //Call the super class
        SubscriberServicesCreateNewActivateSubscriberInputInfo inputHelper = new SubscriberServicesCreateNewActivateSubscriberInputInfo();
        CMfilters.SubscriberToSubscriberServicesCreateNewActivateSubscriberInputInfo_PayChanelIdInfo(sub, inputHelper);
        //Copy default values to the intermediate object
        PayChannelIdInfo payInfoOC = inputHelper.getDefaultOCPayChannelInfo();
        if (payInfoOC != null){
            out.setDefaultOCPayChannelInfo(payInfoOC);
            
        }
        PayChannelIdInfo payInfoRC = inputHelper.getDefaultRCPayChannelInfo();
        if (payInfoRC != null){
            out.setDefaultRCPayChannelIdInfo(payInfoRC);
        }
        PayChannelIdInfo payInfoUC = inputHelper.getPrimaryEventDistribution();
        if (payInfoUC != null){
            out.setPrimaryEventPayChannelIdInfo(payInfoUC);
        }
    }
    
    /**
     * Runs the CMfilters price plan conversion against a temporary helper and then copies its
     * results onto objInputInfo. The charge distribution, logical resource, parameter, physical
     * resource and event distribution arrays are copied only when non-null and non-empty, so
     * existing values on objInputInfo survive otherwise. Exceptions from the CMfilters conversion
     * propagate before anything is copied.
     */
    public static void createInfoFromPricePlan(TypedCollection pp, BillingInfo billingInfo, OrderAction orderAction, SubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferInputInfo objInputInfo) throws DataMapException {
        //Call the super class
        SubscriberServicesCreateNewActivateSubscriberInputInfo inputHelper = new SubscriberServicesCreateNewActivateSubscriberInputInfo();
        CMfilters.createInfoFromPricePlan(pp, billingInfo, orderAction, inputHelper);
        //Copy all data to the intermediate object
        ChargeDistributionDetailsInfo[] cddiArray = inputHelper.getChargeDistributionDetailsInfo();
        if (cddiArray != null && cddiArray.length > 0){
            objInputInfo.setChargeDistributionDetailsInfo(cddiArray);
        }
        LogicalResourceInfo[] lriArray = inputHelper.getLogicalResourceInfo();
        if (lriArray != null && lriArray.length > 0){
            objInputInfo.setLogicalResourceInfo(lriArray);
        }
        ParameterInfo[] paramsArray = inputHelper.getParameters();
        if (paramsArray != null && paramsArray.length > 0){
            objInputInfo.setParameterInfo(paramsArray);
        }
        PhysicalResourceInfo[] priArray = inputHelper.getPhysicalResourceInfo();
        if (priArray != null && priArray.length > 0){
            objInputInfo.setPhysicalResourceInfo(priArray);
        }
        EventDistributionDetailsInfo[] eddiArray = inputHelper.getEventDistributionDetailsInfo();
        if (eddiArray != null && eddiArray.length> 0){
            objInputInfo.setEventDistributionDetailsInfo(eddiArray);
        }
        //Copy PP and AOs to the Offers
        List<SrvAgrInfo> ppList = new ArrayList<SrvAgrInfo>();
        // The main price plan goes first in the offer list, followed by the additional offers in
        // helper order.
        SrvAgrInfo agrInfo = inputHelper.getPricePlan();
        if (agrInfo != null){
            ppList.add(agrInfo);
        }
        SrvAgrInfo[] addOffersArray = inputHelper.getAdditionaloffers();
        if (addOffersArray != null && addOffersArray.length > 0){
            for (SrvAgrInfo srvAgr : addOffersArray) {
                ppList.add(srvAgr);
            }
        }
        // Offers are always set, even when empty: with no price plan and no additional offers the
        // target gets a zero-length array, which replaces any earlier value. For example, price
        // plan P with additional offers A1 and A2 gives [P, A1, A2].
        SrvAgrInfo[] aoArray = new SrvAgrInfo[ppList.size()];
        ppList.toArray(aoArray);
        objInputInfo.setOffers(aoArray);
    }

}
