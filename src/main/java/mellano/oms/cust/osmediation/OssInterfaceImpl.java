/*
 * Mediates calls from order handling to external resource, port-in and lookup systems. Most
 * methods wrap their inputs in a TypedListSet, pass it with a ListSetHolder to the inherited
 * callInterface under a named interface, then copy entities of the expected type from the returned
 * holder into a caller list or a status. The AIF methods instead create a consumer, set its input
 * and invoke it. In the interface methods, exceptions are caught: most are pushed as message 3009
 * onto the current IlSession's message stack, and the method returns ErrorCode.errorCN or null.
 * Resource lists pass through setDecodeValueForResources before sending so their external types
 * carry the mapped values, and one shared instance is created lazily through getOssImplInstance.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaConsumer;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaRequest;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListConsumer;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListRequest;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListResponse;
import mellano.oms.cust.aif.consumer.ValidateFnFListConsumer;
import mellano.oms.cust.aif.consumer.ValidateFnFRequest;
import mellano.oms.cust.aif.consumer.ValidateFnFResponse;
import mellano.oms.cust.osact.porting.PortInValidationInfoImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.porting.PortInAdditionalInfo;
import mellano.oms.osact.porting.PortInValidationInfo;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osact.resource.HandleResourceParams;
import mellano.oms.osact.resource.ResourceManagerStatus;
import mellano.oms.osmediation.Interface;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.rmconnector.RMServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The shared instance of this abstract class is obtained from Factory.CreateAnon in
 * createOssImplInstance.
 */
public abstract class OssInterfaceImpl extends OssInterface
{
  public OssInterfaceImpl()  {
  }

  public static final String atch$OssInterfaceImpl$PrimaryKey = "ObjName";


  protected static final Log _log = LogManagerFactory.get().find(OssInterfaceImpl.class);


  /**
   * Interface name that getResourceDetails passes to callInterface; the getResourceDetails
   * constant below holds the same value.
   */
  public static final String getResourceDetailsCN = "GetResourceDetails";//Constant for getResourceDetails
  /**
   * Resource manager status code that handleResources treats as failure when it is found on the
   * first returned resource.
   */
  private static final String FAIL = "1";
  public static final String getResourceDetails = "GetResourceDetails";


  /**
   * Looks up a persisted instance by primary key through the DataManager and returns it as an
   * Interface.
   */
  public static Interface find ( String pk )
  {
    return (Interface) DataManagerFactory.get().findByPrimaryKey( OssInterfaceImpl.class, pk);
  }

  /**
   * Creates a new persisted instance under the given key; a DataManagerException from the
   * DataManager reaches the caller, and both log lines run before the creation.
   */
  public static Interface create ( String pk )
    throws DataManagerException
  {
    _log.debug( "===> Enter method OssInterfaceImpl.create " );

    _log.debug( "<=== Exit method OssInterfaceImpl.create " );
    return (Interface) DataManagerFactory.get().create( OssInterfaceImpl.class, pk);
  }

   /**
    * Lazily created shared instance; volatile so a thread that reads it outside the lock in
    * getOssImplInstance sees a fully published reference.
    */
   private static volatile OssInterfaceImpl interfaceObj = null;

    /**
     * Double-checked lazy creation: the unsynchronized null test skips the lock once the instance
     * exists, and createOssImplInstance repeats the test under the class lock. Any exception
     * during creation is pushed as message 3009 and null is returned, so callers must cope with a
     * null instance.
     */
    public static OssInterfaceImpl getOssImplInstance() {
    	_log.debug( "===> Enter method OssInterfaceImpl.getOssImplInstance " );
    	try {
        	if(interfaceObj == null){
				_log.debug( "@@@ Inside OssInterfaceImpl.getOssImplInstance: Creating instance" );
				createOssImplInstance();
        	}
        	
        	_log.debug( "<=== Exit method OssInterfaceImpl.getOssImplInstance " );
			return interfaceObj;
		} catch (Exception e) {
			_log.info( "@@@ Info for OssInterfaceImpl.getOssImplInstance: Error during creating instance" );
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.debug( "<=== Exit method OssInterfaceImpl.getOssImplInstance " );
			return null;
		}

    }
    /**
     * Synchronized on the class so concurrent first calls create only one instance; the second
     * null test covers a thread that created it while this one waited for the lock.
     */
    private synchronized static void createOssImplInstance(){
		_log.debug( "===> Enter method OssInterfaceImpl.createOssImplInstance " );
    	if(interfaceObj == null){
			_log.debug( "@@@ Inside OssInterfaceImpl.createOssImplInstance: Creating instance" );
			interfaceObj = (OssInterfaceImpl)Factory.CreateAnon(OssInterfaceImpl.class);
    	}
		_log.debug( "<=== Exit method OssInterfaceImpl.createOssImplInstance " );

    }

    @Override
    public void onCreate( )
    {
    	_log.debug( "===> Enter method OssInterfaceImpl.onCreate " );
        super.onCreate( );

	_log.debug( "<=== Exit method OssInterfaceImpl.onCreate " );
    }

    /**
     * This method will be called to get resource details from Resource Management
     * @param orderAction Represent the orderAction
     * @param searchCriteria SearchCriteria
	 * @param aResource DispResource : Resource obtained from Resource Management
	 * @param sDispResourceValues List : Contains DispResource entity
     * @return ErrorCode Represent the ErrorCode.
     */
    public ErrorCode getResourceDetails( OmOrderAction orderAction,IlEntity searchCriteria , DispResource aResource,List sDispResourceValues)
    {
    	_log.debug( "===> Enter method OssInterfaceImpl.getResourceDetails " );
        try
        {
            ErrorCode status = null;
			// The request list carries only the single resource, whose external type is decoded
			// before the call.
			ListSet inList = new TypedListSet( IlEntity.class );
			inList.add( aResource );
			
			// Decode the external resource types
			setDecodeValueForResources(inList);
			
			// The output list is seeded with the caller's current values before the call.
			ListSet outList = new TypedListSet( IlEntity.class );
	        outList.addAll(sDispResourceValues);
	        ListSetHolder  outListH = new ListSetHolder(outList);
  			_log.debug( "@@@ Inside OssInterfaceImpl.getResourceDetails: Calling interface" );
			status = callInterface(getResourceDetailsCN, inList, outListH);

			// Any status other than successCN ends the method with errorCN before anything is
			// added to sDispResourceValues.
			if( !status.equals(ErrorCode.successCN))
		       {
	        	 	_log.info( "@@@ Info for OssInterfaceImpl.getResourceDetails: Error during the interface call, logging and exiting" );
		            return ErrorCode.errorCN;
		       }
			// Every DispResource in the returned list is appended to sDispResourceValues; entities
			// of other types are skipped.
			outList = new ProtectableListSet(outListH.value);
            for (Iterator _itr_o = outList.iterator();_itr_o.hasNext();)
            {
             	IlEntity o = (IlEntity)_itr_o.next();
	            if ( (Object)o instanceof DispResource )
                {
               			sDispResourceValues.add((DispResource)o);

                }
            }
    		_log.debug( "<=== Exit method OssInterfaceImpl.getResourceDetails " );
            return status;

        }
        catch(Exception e)
        {
    	  // Any exception, including a ClassCastException raised while decoding, is reported as
    	  // message 3009 and turned into errorCN.
    	  _log.info( "@@@ Info for OssInterfaceImpl.getResourceDetails: Error during calling getResourceDetails. Logging and exiting" );
	       IlMessage msg = new IlMessage( 3009, e, true );
    	  IlSession.getSession().getMessageStack().push( msg );
    	  _log.debug( "<=== Exit method OssInterfaceImpl.getResourceDetails " );
    	  return ErrorCode.errorCN;
        }
    }

    /**
     * This method will be called to Validate Number Port in Information
     * @param resource DispResource
     * @param addInfo PortInAdditionalInfo
	 * @param portInResponse PortInValidationInfoImpl
	 * @return ErrorCode ErrorCode successCN of failure
     */
    public ErrorCode validateNumberPortIn( DispResourceImpl resource,PortInAdditionalInfo addInfo,PortInValidationInfoImpl portInResponse )
    {
        _log.debug( "===> Enter method OssInterfaceImpl.validateNumberPortInImpl " );
        // The request holds the resource and its port-in details, and the caller's portInResponse
        // seeds the output list.
        ListSet inList = new TypedListSet( IlEntity.class );
        inList.add( resource );
        inList.add( addInfo );
        PortInValidationInfo validInfo = null;
        ListSet outList = new TypedListSet( IlEntity.class );
        outList.add( portInResponse );
        ListSetHolder outListH = new ListSetHolder(outList);
        ErrorCode status = null;
        try {
            _log.debug( "@@@ Inside OssInterfaceImpl.validateNumberPortIn: Calling interface" );
            // The result comes from the status of a returned PortInValidationInfoImpl: "Y" gives
            // successCN and any other value gives errorCN. If several are returned the last one
            // decides, and if none is returned status stays null and null is returned.
            if (callInterface( "ValidateNumberPortIn", inList, outListH) == ErrorCode.successCN) {
                outList = new ProtectableListSet(outListH.value);
                for (Iterator _itr_o = outList.iterator(); _itr_o.hasNext();) {
                    IlEntity obj = (IlEntity)_itr_o.next();
                    if ((Object)obj instanceof PortInValidationInfoImpl) {
                        validInfo =(PortInValidationInfo) obj;
                        if ("Y".equals(validInfo.getStatus())) {
                            status = ErrorCode.successCN;
                        }
                        else {
                            status = ErrorCode.errorCN;
                        }
                    }
                }
            }
            else {
                _log.info("@@@ Info for OssInterfaceImpl.validateNumberPortIn: Error during interface call, logging and exiting" );
                status = ErrorCode.errorCN;
            }
            _log.debug( "<=== Exit method OssInterfaceImpl.validateNumberPortIn " );
            return status;
        } catch (Exception e) {
            _log.info( "@@@ Info for OssInterfaceImpl.validateNumberPortIn: Exception during call, logging and exiting" );
            IlMessage msg = new IlMessage(3009, e, true );
            IlSession.getSession().getMessageStack().push( msg );
            _log.debug( "<=== Exit method OssInterfaceImpl.validateNumberPortIn " );
            return ErrorCode.errorCN;
        }
    }

    /**
     * This method will be called for validating each Fnf number
     *
     * @param input ValidateFnFRequest[] Fnf request object
     *
     * @return ValidateFnFResponse[] Fnf response object
     *
     */
    public Object validateFnFlist(ValidateFnFRequest[] input)
    {
        _log.debug( "<=== Enter method OssInterfaceImpl.validateFnFlist" );
        ErrorCode status=ErrorCode.successCN;
        ValidateFnFResponse response[] = null;
        // The consumer is invoked directly rather than through callInterface; either catch block
        // sets errorCN and pushes message 3009.
        ValidateFnFListConsumer consumer = ValidateFnFListConsumer.createAndInit();
        consumer.setMInput(input);  
        try
        {
            consumer.invoke();
        }
        catch(OperationException operationException)
        {
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage( 3009, operationException, true );
            IlSession.getSession().getMessageStack().push(msg);
        }
        catch(Exception exception)
        {
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage(3009, exception, true );
            IlSession.getSession().getMessageStack().push(msg);
        }
        // The consumer output is read only after a successful invoke, so on failure null is
        // returned; the declared type is Object, and a result that is not null is a
        // ValidateFnFResponse array.
        if(status==ErrorCode.successCN)
        {
            response = consumer.getMOutput();
        }
        _log.debug( "<=== Exit method OssInterfaceImpl.validateFnFlist" );
        return response;
    }

    /**
     * This method will be called to query industry number information
     *
     * @param input ConsultaNumeroIndustriaRequest request object
     * @param output ObjectHolder receiving the response on success
     *
     * @return ErrorCode status
     *
     */
    public ErrorCode consultaNumeroIndustria(ConsultaNumeroIndustriaRequest input, ObjectHolder output){
        _log.debug( "<=== Enter method OssInterfaceImpl.validateFnFNumbers" );
        ErrorCode status = ErrorCode.successCN;
        ConsultaNumeroIndustriaConsumer consumer = ConsultaNumeroIndustriaConsumer.createAndInit();
        consumer.setConsultaNumeroIndustriaInput(input);
        try{
        	// The ErrorCode returned by ExternalInterface becomes the result; an exception instead
        	// yields errorCN and message 3009.
        	status= ExternalInterface.getExternalInterface().invokeAifInterface(consumer);
        }
        catch(Exception exception){
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage(3009, exception, true );
            IlSession.getSession().getMessageStack().push(msg);
        }
        // output.value is set only on success, so on failure the holder keeps what it held before.
        if(status == ErrorCode.successCN){
            output.value = consumer.getConsultaNumeroIndustriaOutput();
        }
        _log.debug( "<=== Exit method OssInterfaceImpl.validateFnFNumbers" );
        return status;
    }

	  /**
     * Replaces the external type of each resource with its mapped value from the handle resource types map
     * @param sDispResources list of DispResource entities
     */
    public void setDecodeValueForResources(List sDispResources) {
    	// Each element is cast to DispResource, so any other type raises ClassCastException. Types
    	// absent from the map are left unchanged: if the map holds A to B, a resource with
    	// external type A ends as B, while one with C stays C.
    	Map<String, String> handleResourceTypesMap = RMServices.getHandleResourcesTypesMap();
		for(int i=0; i<sDispResources.size(); i++) {
	   	 	DispResource disp = (DispResource)sDispResources.get(i);	   	
	   	 	if(handleResourceTypesMap.containsKey(disp.getexternalType())) {
	   	 		disp.setexternalType(handleResourceTypesMap.get(disp.getexternalType()));   	 		
	   	 	}
		}	  	
    }

    
	/**
	 * Sends the deduplicated, decoded resources plus a HandleResourceParams process mode to the
	 * HandleResources interface, then replaces the list contents with the returned resources.
	 * Passing true selects IGNORE_INVALID_INVOCATION and false selects STOP_INVALID_INVOCATION.
	 * Any exception is logged and gives errorCN without touching the message stack.
	 */
	@Override
	public ErrorCode handleResources(List sDispResources, boolean isProcessModeIgnore) {
		try{
		_log.info("===> Enter method OssInterfaceImpl.handleResources");
		
		// Duplicates are removed from the caller's own list before anything is sent.
		removeDuplicateResources(sDispResources);

		ListSet inList = new TypedListSet( IlEntity.class );
		
		// Decode the external resource types
		setDecodeValueForResources(sDispResources);
		
		inList.addAll( sDispResources );
		HandleResourceParams processMode=(HandleResourceParams) Factory.CreateAnon(HandleResourceParams.class);
		if(isProcessModeIgnore){
			processMode.setProcessModeType(HandleResourceParams.ProcessModeType.IGNORE_INVALID_INVOCATION);
		}else{
			processMode.setProcessModeType(HandleResourceParams.ProcessModeType.STOP_INVALID_INVOCATION);
		}
		// The process mode entity travels in the same input list, after the resources.
		inList.add(processMode);
		ListSet outList = new TypedListSet( IlEntity.class );
		ListSetHolder outListH = new ListSetHolder(outList);

		// On a failed call the caller's list keeps its deduplicated, decoded contents.
		if (callInterface("HandleResources", inList, outListH) != ErrorCode.successCN) {
			_log.info("Defect7255: OssInterfaceImpl : Calling HandleResources: status returned is error"+Thread.currentThread().getId());
			return ErrorCode.errorCN;
		}
		outList = new ProtectableListSet(outListH.value);
		_log.info("Defect7255: OssInterfaceImpl : Calling HandleResources: status  is success"+Thread.currentThread().getId());
		// The caller's list is emptied and refilled with only the DispResource entries returned,
		// so afterwards it holds the interface's answer rather than the input.
		sDispResources.clear();
		for (Iterator _itr_o = outList.iterator(); _itr_o.hasNext();) {
			IlEntity o = (IlEntity)_itr_o.next();
			if ((Object)o instanceof DispResource) {
				sDispResources.add((DispResource)o);
			}
		}
		// Only the first returned resource's status is checked. If its code is "1", errorCN is
		// returned even though the list has already been refilled; a null status or an empty list
		// counts as success.
		if(!sDispResources.isEmpty()){
			ResourceManagerStatus resourceManagerStatus=((DispResource)sDispResources.get(0)).getresourceManagerStatus();
			_log.info("Defect7255: OssInterfaceImpl : Calling HandleResources: resourceManagerStatus"+resourceManagerStatus+" "+Thread.currentThread().getId());
			if(null!=resourceManagerStatus && resourceManagerStatus.getcode().equals(FAIL)){
			return ErrorCode.errorCN;
			}
		}

		_log.info("<=== Exit method OssInterfaceImpl.handleResources");
		return ErrorCode.successCN;
		
	}
	catch (Exception e){
		_log.error(e.getLocalizedMessage(),e);
		return ErrorCode.errorCN;
	}
	}
	
	// Removes resources with the same value and activity name, keeping the first occurrence
	private void removeDuplicateResources(List sDispResources){
		// Each key joins value and activity name with an underscore. Two entries with value 100
		// and activity Add both give 100_Add, so the second is removed through the iterator, while
		// 100_Delete is kept; a null part becomes the text null in the key.
		List<String> list= new ArrayList<String>();
		Iterator<DispResource> iterator = sDispResources.iterator();

		String resourceKey = "";
		while (iterator.hasNext()) {
			DispResource entry = iterator.next();
			resourceKey = entry.getvalue()+"_"+entry.getactivityName();
			if (list.contains(resourceKey)) {
				iterator.remove();
			} else {
				list.add(resourceKey);
			}
		}
	}

    /**
     * This method will be called for get list of resource details
     *
     * @param input GetResourceDetailsListRequest[] containing msisdns for which resource details to be fetched
     *
     * @return GetResourceDetailsListResponse[] list of GetResourceDetailsListResponse object
     *
     */
    public Object getResourceDetailsList(GetResourceDetailsListRequest[] input)
    {
        _log.debug( "<=== Enter method OssInterfaceImpl.getResourceDetailsList" );
        ErrorCode status=ErrorCode.successCN;
        GetResourceDetailsListResponse response[] = null;
        // Same pattern as validateFnFlist: the consumer is invoked directly, and its output array
        // is returned only when no exception occurred, otherwise null after message 3009 is
        // pushed.
        GetResourceDetailsListConsumer consumer = GetResourceDetailsListConsumer.createAndInit();
        consumer.setMInput(input);
        try
        {
            consumer.invoke();
        }
        catch(OperationException operationException)
        {
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage( 3009, operationException, true );
            IlSession.getSession().getMessageStack().push(msg);
        }
        catch(Exception exception)
        {
            status = ErrorCode.errorCN;
            IlMessage msg = new IlMessage(3009, exception, true );
            IlSession.getSession().getMessageStack().push(msg);
        }
        if(status==ErrorCode.successCN)
        {
            response = consumer.getMOutput();
        }
        _log.debug( "<=== Exit method OssInterfaceImpl.getResourceDetailsList" );
        return response;
    }
    /**
     * Returns an Object that is either the ResourceManagerStatus found in the interface output
     * (null if none comes back) or ErrorCode.errorCN when the call fails or throws, so callers
     * must test the type of the result.
     */
    public Object getAvailableResourcesWithoutOA(IlEntity searchCriteria , DispResource aResource,List sDispResourceValues)
    {
       try
        {

			// The request carries the resource and the search criteria; the output list is seeded
			// with the caller's values and the status placeholder.
			ListSet inList = new TypedListSet( IlEntity.class );
			inList.add( aResource );
			inList.add(searchCriteria );
			ListSet outList = new TypedListSet( IlEntity.class );
			ResourceManagerStatus status = null;
	        outList.addAll(sDispResourceValues);
	        outList.add( status );
			ListSetHolder  outListH = new ListSetHolder(outList);
	       	if( callInterface("GetAvailableResources", inList, outListH) != ErrorCode.successCN)
	     	   return ErrorCode.errorCN;

	     	outList = new ProtectableListSet(outListH.value);

            // Each returned DispResource is appended to sDispResourceValues, and the continue
            // skips the status test for it; if several statuses are returned, the last one wins.
            for (Iterator _itr_o = outList.iterator();_itr_o.hasNext();)
            {
             	IlEntity o = (IlEntity)_itr_o.next();
	            if ( (Object)o instanceof DispResource )
                {
               			sDispResourceValues.add((DispResource)o);
					continue;
                }
                if ( (Object)o instanceof ResourceManagerStatus )
                {
                	status = ((ResourceManagerStatus)o);
                }
           }
            return status;

        }
        catch(Exception e)
        {
	    	IlMessage msg = new IlMessage( 3009, e, true );
        	IlSession.getSession().getMessageStack().push( msg );
        	return ErrorCode.errorCN;
        }
    }
}
