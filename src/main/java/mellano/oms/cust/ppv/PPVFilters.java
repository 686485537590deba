/*
 * Static converters that move values between object names, table rows, consumer objects and
 * external service inputs and results. Object names are joined from three keys with a double
 * underscore, and split back through OmFilter into the setters of schedule or channel-mapping
 * rows. The order converter walks the consumer's PPV order list and turns each order into one AND
 * group of conditions and characteristics, all under one OR project group. The first order alone
 * supplies the activity type, response settings, order date and identifier. The box controller
 * converters fill a query by customer and address, then read the first matching attribute back
 * from the query result.
 */
package mellano.oms.cust.ppv;

import mellano.epi.error.AssertionException;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.GetBoxControllerIdConsumer;
import mellano.oms.cust.aif.consumer.ProvideCancelPPVOrdersConsumer;
import mellano.oms.cust.ppv.db.XTBPPV_SCHEDULE;
import mellano.oms.cust.ppv.db.X_TBCHANNEL_MAPPING;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmFilter;

import com.mellano.oss.msi.result.QueryServiceResult;
import com.mellano.oss.msi.vo.AuthenticationVO;
import com.mellano.oss.msi.vo.ExtendedServiceVO;
import com.mellano.oss.msi.vo.QueryConditionGroupVO;
import com.mellano.oss.msi.vo.QueryConditionVO;
import com.mellano.oss.msi.vo.ServiceAttributeVO;
import com.mellano.oss.msi.vo.ServiceAttributeValueVO;
import com.mellano.oss.msi.vo.behaviour.QueryBehaviourVO;
import com.mellano.services.common.ApplicationContext;
import com.mellano.services.cust.ppvdomain.IGetBoxControllerIdIGetBoxControllerIdInputs;
import com.mellano.services.cust.ppvdomain.IGetBoxControllerIdIGetBoxControllerIdResults;
import com.clarify.asms.rogers.orchestration.smm.services.servicedomain.SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs;
import com.clarify.asms.rogers.smm.ConditionAVo;
import com.clarify.asms.rogers.smm.ConditionGroupAVo;
import com.clarify.asms.rogers.smm.ProjectConditionGroupAVo;
import com.clarify.asms.rogers.smm.SupportMaintenanceAVo;
import com.clarify.boss.som.datatypes.CharacteristicAVo;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A collection of common methods that transform Messages or DB Tables into other
 * Messages.
 */


public abstract class PPVFilters implements ValueMapFilter
{
	
	
	
	 ////////////////////////////
     //threeKeysToObjName [String]
     ////////////////////////////
     /**
     * method: threeKeysToObjName
     * Description: static function which builds an object name out of three keys
     * @param boxControllerId first key
     * @param channelLineup second key
     * @param virtualChannelNumber third key
     * @return objName  [String]
     * @throws Exception
     **/

    public static String threeKeysToObjName( String boxControllerId, String channelLineup,
    String virtualChannelNumber )throws Exception
    {
		// Any null key is rejected before joining, so a built name never holds the text null. The
		// failure is logged on the session message stack and then rethrown to the caller.
		try
		{
			if ((boxControllerId == null)||(channelLineup == null)||(virtualChannelNumber == null))
				throw new AssertionException("Box Controller Id and/or Channel Lineup and/or virtual channel number is null");
				
			// Keys are joined in argument order with a double underscore; for example, keys B1, L2
			// and 7 give B1__L2__7.
			return (boxControllerId + "__" + channelLineup + "__" +virtualChannelNumber);
			
		}
		catch (Exception e)
		{
			// Message 3009 with details is pushed for every exception caught here, and the same
			// exception is then rethrown, so callers still see it.
			IlMessage msg = new IlMessage(3009/*msg_id*/, e, true /*details*/);
	    	IlSession.getSession().getMessageStack().push( msg );
	    	throw e;
		}
    }
	
	
	
	/**
	 * Splits an object name into three keys and copies them onto a schedule row. The first key
	 * becomes the event code and the second the box controller id. The third is a GUI-format time,
	 * which is turned into the start timestamp.
	 */
	public static void objNameToEventCodeBoxControllerIDAndEventStartDate(String objName, XTBPPV_SCHEDULE trgObj)
	{
			try
			{
				String[] threeKeys = OmFilter.objNameToThreeKeys(objName);
				trgObj.setEVENT_CODE(threeKeys[0]);
				trgObj.setBOX_CONTROLLER_ID(threeKeys[1]);
				trgObj.setEVENT_STR_DATETIME(new Timestamp(DateTime.fromGuiTime(threeKeys[2]).getTime()));
			}
			catch (Exception e)
			{
				// Failures from splitting or from time parsing are logged and swallowed. The
				// caller gets no exception, and the row keeps any fields set before the failure.
				IlMessage msg = new IlMessage(3009/*msg_id*/, e, true /*details*/);
		    	IlSession.getSession().getMessageStack().push( msg );
			}
	}
	
	
	/**
	 * Copies the three keys in the same order threeKeysToObjName joins them. A name built from id,
	 * lineup and channel number therefore fills the same three columns again.
	 */
	public static void objNameTothreeKeys(String objName, X_TBCHANNEL_MAPPING trgObj)
	{
			try
			{
				String[] threeKeys = OmFilter.objNameToThreeKeys(objName);
				trgObj.setBOX_CONTROLLER_ID(threeKeys[0]);
				trgObj.setCHANNEL_LINEUP(threeKeys[1]);
				trgObj.setVIRTUAL_CHANNEL_NUMBER(threeKeys[2]);
			}
			catch (Exception e)
			{
				// As in the method above, errors are logged rather than rethrown, so any fields
				// already set stay in place.
				IlMessage msg = new IlMessage(3009/*msg_id*/, e, true /*details*/);
		    	IlSession.getSession().getMessageStack().push( msg );
			}
	}
	/**
	 * convert boolean to String
	 */
	public static String boolean2String(boolean val) {
	    String ret = "";
	    // Gives 1 for true and 0 for false, which string2boolean reads back as the same boolean.
	    if (val == true)
			ret = "1";
	    else
			ret = "0";
	    return ret;
	}
	/**
	 * convertString to boolean
	 */
	public static boolean string2boolean(String val) {
	    boolean ret = false;
	    // Only the exact text 1 gives true. Null, the empty string, true, or 1 with spaces around
	    // it all give false.
	    if (val != null && "1".equals(val))
	        ret = true;
	
	    return ret;
	}
    
	
	/**
     * convert order status from DB to one from BO
     * @return the unchanged status
     */
    public static String orderstatusDB2orderstatusBO(String val) {	
    	// Status values pass through unchanged in both directions, so the DB and BO forms are the
    	// same strings.
    	return val;
    }
    
    
    /**
     * convert order status from BO to one from DB
     * @return the unchanged status
     */
    public static String orderstatusBO2orderstatusDB(String val) {	
    	return val;
    }
    
    /**
     * Service statuses that the box controller query accepts; they are passed as-is into the query
     * behaviour.
     */
    private static final long[] SI_ALLOWED_STATUSES = { 590002,
    													590005};
    												
    												

    /**
     * Builds the support maintenance order input from the PPV orders of the consumer
     * @param consumer
     * @param input
     */

    public static void provideCancelPPVOrdersConsumerToAIfInput(ProvideCancelPPVOrdersConsumer consumer, SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs input) {
         // Every order in the list becomes one condition group, while the first order alone
         // decides the shared settings further down.
         List<ProvideCancelPPVOrderDetails> OrderedPPVList = consumer.getPPVOrderList();				 
		 // The application context is set even when the list is null or empty; in that case no
		 // support maintenance object is set on the input.
		 ApplicationContext appCntx = new ApplicationContext();
         appCntx.setSystemId("MellanoOrdering");
	     input.setAppCtx(appCntx);

         if(null != OrderedPPVList && !OrderedPPVList.isEmpty()) {
             //build SupportMaintenanceAVO
                SupportMaintenanceAVo supportMaintenanceAVo = new SupportMaintenanceAVo();
             //build ProjectConditionGroup
             ProjectConditionGroupAVo projectConditionGroupAVo = new ProjectConditionGroupAVo();
             //buildConditionGroup
             List<ConditionGroupAVo> conditionGroupAVoList = new ArrayList<ConditionGroupAVo>();

             // Each pass builds a fresh group with up to three conditions and two characteristics.
             // A null or empty value leaves only that entry out of its list, and the other entries
             // are still added.
             for(int i=0;i<(OrderedPPVList.size());i++)
 			{
    			 ConditionGroupAVo conditionGroupAVo = new ConditionGroupAVo();	

                            //build condition
                        List<ConditionAVo> conditionAVoList = new ArrayList<ConditionAVo>();
						List<CharacteristicAVo> characteristicAVoList = new ArrayList<CharacteristicAVo>();
//						Setting condition for Customer ID
                        ConditionAVo conditionCustAVo = new ConditionAVo();
                        conditionCustAVo.setAttributeName("Customer ID");
                        conditionCustAVo.setConditionOperator("=");
                        String CustomerID = OrderedPPVList.get(i).getm_customerId();
                        // Calling equals on the literal also handles a null argument, so a null id
                        // fails the null check and the condition is skipped.
                        if(!"".equals(CustomerID) && CustomerID != null)
                        {
                            conditionCustAVo.setConditionValue(CustomerID);
                            conditionAVoList.add(conditionCustAVo);
                        }
                        // The condition is linked to its group even when it was not added to the
                        // condition list.
                        conditionCustAVo.setConditionGroup(conditionGroupAVo);
						
//						Setting condition for Address ID
                        ConditionAVo conditionAddAVo = new ConditionAVo();
                        conditionAddAVo.setAttributeName("Address ID");
                        conditionAddAVo.setConditionOperator("=");
						String addressId = OrderedPPVList.get(i).getm_addressId();
						
						if(!"".equals(addressId) && addressId != null)
                        {
                            conditionAddAVo.setConditionValue(addressId);
                            conditionAVoList.add(conditionAddAVo);
                        }
                        conditionAddAVo.setConditionGroup(conditionGroupAVo);
//						Setting condition for Serial Number
                        ConditionAVo conditionSTBAVo = new ConditionAVo();
                        conditionSTBAVo.setAttributeName("Serial_Number");
                        conditionSTBAVo.setConditionOperator("=");
						String stbId = OrderedPPVList.get(i).getm_stbId();
						
						if(!"".equals(stbId) && stbId != null)
                        {
                            conditionSTBAVo.setConditionValue(stbId);
                            conditionAVoList.add(conditionSTBAVo);
                        }
                        conditionSTBAVo.setConditionGroup(conditionGroupAVo);						
						
						CharacteristicAVo characteristicEventCodeAVo = new CharacteristicAVo();
                        characteristicEventCodeAVo.setName("Event_Code");
						String eventCode = OrderedPPVList.get(i).getm_eventCode();
						
						if(!"".equals(eventCode) && eventCode != null)
                        {
                            characteristicEventCodeAVo.setValue(eventCode);
                            characteristicAVoList.add(characteristicEventCodeAVo);
                        }
						
						CharacteristicAVo characteristicEventEndDateTimeAVo = new CharacteristicAVo();
                        characteristicEventEndDateTimeAVo.setName("Event_End_DateTime");
						// Uses a 12-hour clock with an AM/PM marker, in the default time zone and
						// locale; for example, a time of 14:05:09 prints its time part as 02:05:09
						// PM.
						DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a"); 
						
                        
						// The getter is called once for each check and again for formatting, so it
						// must return the same value on every call.
						if(!"".equals(OrderedPPVList.get(i).getm_EventEndDateTime()) && OrderedPPVList.get(i).getm_EventEndDateTime() != null)
                        {
                            characteristicEventEndDateTimeAVo.setValue(formatter.format(OrderedPPVList.get(i).getm_EventEndDateTime()));
                            characteristicAVoList.add(characteristicEventEndDateTimeAVo);
                        }
						

                        // The lists are copied into arrays sized to their contents, so a group
                        // with no values gets empty arrays rather than null.
                        conditionGroupAVo.setConditionList(conditionAVoList.toArray(new ConditionAVo[conditionAVoList.size()]));
						conditionGroupAVo.setCharacteristicList(characteristicAVoList.toArray(new CharacteristicAVo[characteristicAVoList.size()]));

                        conditionGroupAVo.setConditionGroupOperator("AND");

                        // Every group points back to the single project condition group that all
                        // orders share.
                        conditionGroupAVo.setProjectConditionGroup(projectConditionGroupAVo);
			conditionGroupAVoList.add(conditionGroupAVo);
            }



			// setting the Response Level to the  SupportMaintenanceVO
			supportMaintenanceAVo.setResponseLevel(OrderedPPVList.get(0).getm_responseLevel());
			// The response level and response type come from the first order only. The response
			// types set just below are replaced later in this method.
			String responseType = OrderedPPVList.get(0).getm_responseType();
			// setting the Response Type to the SupportMaintenanceVO
			supportMaintenanceAVo.setResponseTypes(new String[] { responseType});

			// The checks run in order. An InitiateDownload order type wins over any status.
			// Otherwise OR gives CreateOPPV, and CA with type oPPV gives CancelOPPV. Anything
			// else, a null status included, gives CancelIPPV; for example, status CA with type
			// iPPV gives CancelIPPV.
			if("InitiateDownload".equals(OrderedPPVList.get(0).getm_orderType()))
			{
				projectConditionGroupAVo.setActivityType("InitiateDownload");
			}
            // Setting the Activity Type for the ProjectConditionGroupVO based on order status and type
            else if ("OR".equals(OrderedPPVList.get(0).getm_orderStatus()))
            {
                projectConditionGroupAVo.setActivityType("CreateOPPV");
            }
            else if("CA".equals(OrderedPPVList.get(0).getm_orderStatus()) && "oPPV".equals(OrderedPPVList.get(0).getm_orderType()))
			{
				projectConditionGroupAVo.setActivityType("CancelOPPV");
			}
            else
			{	
                projectConditionGroupAVo.setActivityType("CancelIPPV");
            }


            // For OR or CA orders, the response type is replaced unless it already holds all three
            // tokens; the default None becomes oss_status_Completed,oss_status_Failed,Rejected.
            // The text is then split on commas into separate response types.
            if (("OR".equals(OrderedPPVList.get(0).getm_orderStatus()) || "CA".equals(OrderedPPVList.get(0).getm_orderStatus()))
					&& (!responseType.contains("oss_status_Failed") || !responseType.contains("oss_status_Completed") || !responseType.contains("Rejected")))	
			{
//                If Order Status==OR/CA,the support for this order will be to query status.
//                so Response type should contain failed, completed and rejected.
                responseType = "oss_status_Completed,oss_status_Failed,Rejected";
                
			}	
			
            // Setting the  Response Type to the  SupportMaintenanceVO
            supportMaintenanceAVo.setResponseTypes(responseType.split(","));
            // Setting the Fulfillment as PPV
            supportMaintenanceAVo.setFulfillmentType("PPV");

            // Setting the Order Date
            supportMaintenanceAVo.setOrderDate(OrderedPPVList.get(0).getm_orderDateTime());

            // Setting the Object ID
            supportMaintenanceAVo.setIdentifier(OrderedPPVList.get(0).getm_objId());


            // set project condition group
            supportMaintenanceAVo.setProjectConditionGroup(projectConditionGroupAVo);

            //set Conditon Group operator
            projectConditionGroupAVo.setConditionGroupOperator("OR");

            //build projectConditionGroupVo
            projectConditionGroupAVo.setConditionGroupList(conditionGroupAVoList.toArray(new ConditionGroupAVo[conditionGroupAVoList.size()]));

            //build supportmaintenanceVo
            projectConditionGroupAVo.setSupportMaintenance(supportMaintenanceAVo);
            // The support maintenance object and the project group refer to each other. The date
            // and identifier of the first order describe the whole request.
            input.setSupportMaintenance(supportMaintenanceAVo);
           }

    
    }
    
	 /**
     * Fills the box controller id query input from the consumer
     * @param consumer
     * @param input
     */
	
	public static void getBoxConrtollerIdConsumerToAIfInput(GetBoxControllerIdConsumer consumer, IGetBoxControllerIdIGetBoxControllerIdInputs input) {
											 
				 // When either id is null, the input is left untouched, with no authentication,
				 // behaviour or conditions set.
				 if(consumer.getCustomerServiceAddressId()!=null && consumer.getCustomerId() !=null)
				 {
					 String customerId = consumer.getCustomerId();
					 String serviceAddressId = consumer.getCustomerServiceAddressId();
					
					 AuthenticationVO authenticationVO = new AuthenticationVO();
					 // The same fixed principal is sent with every query.
					 String authPrincipal = "uid=usmuser,ou=people,ou=myrealm,dc=LdapDomain";			
					 authenticationVO.setPrincipal(authPrincipal);
					 input.setAuthenticationVO(authenticationVO);
				
					 // set query behaviour
					 QueryBehaviourVO queryBehaviourVO = queryBehaviourSetup();
					 input.setQueryBehaviourVO(queryBehaviourVO);
					 QueryConditionGroupVO queryConditionGroupVO;
					 // Both values become equality conditions keyed by attribute name. Because a
					 // HashMap is used, their order in the built array is not fixed.
					 Map<String, String> conditionMap = new HashMap<String, String>();
					 conditionMap.put("Address ID", serviceAddressId);
					 conditionMap.put("Customer ID", customerId);
				
				
					queryConditionGroupVO = buildQueryConditionGroupVo(conditionMap);
					input.setQueryConditionGroupVO(queryConditionGroupVO);
				}
			} 

    /**
     * Sets the box controller id found in the query result on the consumer
     * @param outPutResults
     * @param consumer
     */
    
    public static void aIfOutPutToGetBoxConrtollerIdConsumer(IGetBoxControllerIdIGetBoxControllerIdResults outPutResults, GetBoxControllerIdConsumer consumer)
    {
        // Scans every service's flexible attributes for the key Box_controller_id in any letter
        // case. The first non-null value is set on the consumer, and the method returns at once.
        QueryServiceResult res= outPutResults.getQueryServiceResult();
        
        if(res!=null)
        {
            ExtendedServiceVO[] customerServices=(res.getServices());
            
            for(int i=0;i<customerServices.length;i++)
            {
                ServiceAttributeVO[] serviceAttrs =customerServices[i].getFlexibleAttributes();
                
                for(int j=0;j<serviceAttrs.length;j++)
                {
                    if("Box_controller_id".equalsIgnoreCase(serviceAttrs[j].getAttributeKey()))
                    {
                        String boxControllerId = serviceAttrs[j].getAttributeValue().getStringValue();
                        if(boxControllerId!=null)
                        {
                            consumer.setBoxControllerId(boxControllerId);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when the result is null or no non-null matching attribute was found. The id is
        // cleared, so a value from an earlier call does not stay on the consumer.
        consumer.setBoxControllerId(null);
    }
    
	private static QueryBehaviourVO queryBehaviourSetup() {
		// Every retrieval and history setting is zero, a live copy is forced, and the allowed
		// statuses come from SI_ALLOWED_STATUSES.
		QueryBehaviourVO queryBehaviourVO = new QueryBehaviourVO();

		queryBehaviourVO.setTargetAssociationsRetrievalBehaviour(0);
	
		queryBehaviourVO.setSourceAssociationsRetrievalBehaviour(0);
	
		queryBehaviourVO.setChildrenTreeBehaviour(0);
	
		queryBehaviourVO.setParentTreeBehaviour(0);
	
		queryBehaviourVO.setHistoryLevel(0);

		queryBehaviourVO.setForceObtainLiveCopy(true);
		
	    queryBehaviourVO.setAllowedServiceStatuses(SI_ALLOWED_STATUSES);
		
		return queryBehaviourVO;
	}
	  private static QueryConditionGroupVO buildQueryConditionGroupVo(Map<String, String> conditionMap) {
			QueryConditionGroupVO qryCondGrp = new QueryConditionGroupVO();

			qryCondGrp.setGroupOperator(0);
			// The array is sized to the map, and each entry fills the next slot. With the two
			// entries built above, it holds exactly two equality conditions with string values.
			QueryConditionVO [] qcvo = new QueryConditionVO[conditionMap.size()];
			int index = 0;
			Set keySet = conditionMap.keySet();
			Iterator itr = keySet.iterator();
			while(itr.hasNext())
			{
				String key = (String)itr.next();
				String value =  conditionMap.get(key);
				qcvo[index] = new QueryConditionVO();
				qcvo[index].setAttributeName(key);
				qcvo[index].setConditionValue(new ServiceAttributeValueVO(value));
				qcvo[index].setConditionOperator("=");
				index++;
			}
			qryCondGrp.setConditions(qcvo);
			return qryCondGrp;
		}
}
