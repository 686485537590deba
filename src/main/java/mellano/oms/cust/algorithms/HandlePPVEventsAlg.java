/*
 * Handles pay-per-view events for provide (PR) and cease (CE) order actions by finding the order's
 * set-top box component and passing its serial number to ProvideCancelPpvOnEvent.
 * getSTBforCurrentOrder walks the active component tree: first DITV components, then their STBC
 * children, then the first active component under a non-empty STBC. run stores that component's
 * Serial_Number in the STBId field and calls the provide or cease handler that matches the action
 * type. Any other action type, or an order with no such component, returns true without doing
 * anything. No transaction is started here.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.ppv.ProvideCancelPpvOnEvent;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.exception.CihBaseException;

import java.util.Iterator;
import java.util.List;

public abstract class HandlePPVEventsAlg extends  ErrorHandler {
	
	private static final Log _log = LogManagerFactory.get().find(HandlePPVEventsAlg.class);
	
	/**
	 * Overwritten by each PR or CE run that finds a set-top box, before it is read, so it only
	 * carries the current run's serial number.
	 */
	private  String STBId ;       
	
	/**
	 * Service type codes compared against getserviceType().getCode() while walking the component
	 * tree.
	 */
	private static final String DigitalTvCodeCN = "DITV";
	private static final String StbGroupingCodeCN = "STBC";
	
	/**
     * find event handling object by primary key.
     */
    public static ErrorHandler find(String pk) {  
        return (ErrorHandler)DataManagerFactory.get().findByPrimaryKey(HandlePPVEventsAlg.class,pk);        
    }
    /**
     * create event handling object by primary key.
     */
    public static ErrorHandler create(String pk) throws DataManagerException {
        return (ErrorHandler)DataManagerFactory.get().create(HandlePPVEventsAlg.class,pk);
    }
    
    /**
     * The method which is the main entry point for the algorithm. 
     * 
     */
    public boolean run(){
    	
    	OmOrderAction orderAction = null;
    	// The process object must be an OmOrderAction. When it is null, message 3009 wrapping an
    	// AlgorithmException is pushed and run returns false.
    	orderAction = (OmOrderAction)this.getDataObj().getprocessObject();    	
    	if (orderAction == null) {
			IlMessage msg = new IlMessage(3009, new AlgorithmException("Unable to run HandlePPVEventsAlg logic because orderAction is unknown."));
			IlSession.getSession().getMessageStack().push(msg);
			return false;
    	}
    	// The helper is built before the action type is checked, so it is also created for types
    	// that then return true without using it.
    	ProvideCancelPpvOnEvent provideCancelPpvOnEventHelper = new ProvideCancelPpvOnEvent(orderAction);
    	
    	// Only provide and cease actions go further. Every other type falls to the final else and
    	// succeeds.
    	if (orderAction.getOrderTypeNameVal() == ActionTypeTP.PR || orderAction.getOrderTypeNameVal() == ActionTypeTP.CE){
    		
    		try {       
    			
				ApTechImpl STB = getSTBforCurrentOrder(orderAction);
				
				// An order without a set-top box component under DITV/STBC has nothing to handle
				// and counts as success.
				if (STB == null) { return true; }
				
    			// Set STB ID
				STBId = STB.getAttribute("Serial_Number");
				
				
    			// A component is found but has no Serial_Number. run returns false without logging
    			// or pushing a message.
    			if (STBId == null) {
    				return false;
    	        }    			
    			else if (orderAction.getOrderTypeNameVal() == ActionTypeTP.PR) {    			
    				try {
			    		provideCancelPpvOnEventHelper.handleProvideOfSTB(STBId);
			    	}
			        catch (CihBaseException e) {        	
			        	if( _log.canLogError() ) {
			        		_log.error("HandlePPVEventsAlg::run:Unable to invoke handleProvideOfSTB");
			        	}
			        	
			        	return false;
			    	}
    				
    				return true;
    			}
    			else if (orderAction.getOrderTypeNameVal() == ActionTypeTP.CE) {
    				try {        		
			    		provideCancelPpvOnEventHelper.handleCeaseOfSTB(STBId);  
			    	}
			        catch (CihBaseException e) {
			        	if (_log.canLogError()) {
			        		_log.error("HandlePPVEventsAlg::run:Unable to invoke handleCeaseOfSTB");
			        	}
			        	
			        	return false;
			    	}
			    	return true;	        		
    			}
    			return true;
			}
			catch (Exception e) {
				// Any other exception is logged and pushed as message 3009, and run returns
				// false.
				_log.error("HandlePPVEventsAlg::run:Exception: " + e);
				 // This also receives the RuntimeException that getSTBforCurrentOrder throws, so a
				 // tree-walk failure is reported as message 3009 and run returns false.
				 IlMessage msg = new IlMessage(3009,"HandlePPVEventsAlg::run:Exception:"+e, true);
			       IlSession.getSession().getMessageStack().push(msg);    			        	
				return false;
    		}				
		}
    	else return true;      	
    }
    /**
     * Walks the active components to the first DITV component, then its first STBC child that has
     * active components, and returns that child's first active component. Returns null if nothing
     * is found. An exception is logged and rethrown as a RuntimeException.
     */
    public ApTechImpl getSTBforCurrentOrder(OmOrderAction orderAction) {
    	
    	List digitalTv_componentsList = null;
    	
		// Get the DigitalTV(DITV) Component 
		
		try {			
			// The search starts from the order action's APITEM_REL item and considers active (AC)
			// components only, at every level.
			ListSet componentListSet = orderAction.getAPITEM_RELVal().getAllComponents(APStatusTP.AC);
			
			Iterator _itr_componentListSet =  componentListSet.iterator();     
			
			while(_itr_componentListSet.hasNext()) {
				
				ApTechImpl cp = (ApTechImpl)_itr_componentListSet.next();
				
				// Components are scanned in iteration order. If one DITV has no usable STBC child,
				// the scan continues with later DITV components.
				if (cp.getserviceType().getCode().equals(DigitalTvCodeCN)) {
					
    				digitalTv_componentsList = cp.getAllComponents(APStatusTP.AC);  
    				
    				Iterator _itr_digitalTVcomp =  digitalTv_componentsList.iterator();      
    				
    				while (_itr_digitalTVcomp.hasNext()) {
    					
    					ApTechImpl digitalTVcomponent = (ApTechImpl) _itr_digitalTVcomp.next();   
    					
    					if (digitalTVcomponent.getserviceType().getCode().equals(StbGroupingCodeCN)) {
    						
    						ListSet digitalComps = digitalTVcomponent.getAllComponents(APStatusTP.AC);
    						
    						        
    						// Takes the first STBC with at least one active component. Example:
    						// STBC children [empty, (A, B)] gives A, because the empty one is
    						// passed over.
    						if (!digitalComps.isEmpty() || digitalComps.size() > 0 ) { 
    							
    							ApTechImpl stbComp =  (ApTechImpl) digitalComps.get(0); 
    							
    							return stbComp;
    						}    						
    					}                   					
    				}
    			}
			}		
			// Reached when there is no DITV component, no STBC under any DITV, or every STBC has
			// no active components.
			return null;		
			
		}
		catch (Exception e) {
			_log.error("HandlePPVEventsAlg::run:Exception: " + e);
			// The original exception is kept as the cause after it is logged.
			throw new RuntimeException("HandlePPVEventsAlg::getSTBforCurrentOrder failed", e);
		}        	    	
    } 
}
