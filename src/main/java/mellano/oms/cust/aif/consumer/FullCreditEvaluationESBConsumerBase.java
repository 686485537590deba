/*
 * Generic base that carries a FullCreditEvaluationRequest and FullCreditEvaluationResponse next to
 * the operation inputs and results. createAndInit obtains an instance from Factory.CreateAnon and
 * calls setInput. setInput fetches inputs from getOperationInputs and registers them through
 * setOperationInputs, so the operation has inputs before any call.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.general.FullCreditEvaluationRequest;
import mellano.oms.cust.osact.general.FullCreditEvaluationResponse;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * This consumer  class has the implemenation of adding custom input and output class 
 * 
 *
 */
public  abstract class FullCreditEvaluationESBConsumerBase<IN extends OperationInputs, OUT extends  OperationResults> extends ExtOperationBase<IN, OUT>{
	
	private FullCreditEvaluationRequest request;
	private FullCreditEvaluationResponse response;
	
	   public void setRequest(FullCreditEvaluationRequest request) {
	    	this.request = request;
	    }
	    public FullCreditEvaluationRequest getRequest() {
	    	return this.request;
	    }
	    
	    public void setResponse(FullCreditEvaluationResponse response){
	        this.response =response;
	    }
	    public FullCreditEvaluationResponse getResponse(){
	        return this.response;
	    } 
	    
	/**
	 * Returns the raw type, so callers lose the IN and OUT parameters and must cast inputs and
	 * results themselves.
	 */
	public static  FullCreditEvaluationESBConsumerBase createAndInit(){
		FullCreditEvaluationESBConsumerBase fullCreditEvaluationESBConsumer = (FullCreditEvaluationESBConsumerBase)Factory.CreateAnon(FullCreditEvaluationESBConsumerBase.class);
		fullCreditEvaluationESBConsumer.setInput();		
		return fullCreditEvaluationESBConsumer;		
	}
	
	protected void setInput(){
		// The cast to IN is unchecked under erasure; a mismatched inputs type surfaces only where
		// it is later used as IN.
		IN serviceInput = (IN) getOperationInputs();
		setOperationInputs(serviceInput);
	}
		
		}
