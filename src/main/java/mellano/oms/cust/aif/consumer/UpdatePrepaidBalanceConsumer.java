/*
 * Wraps one remote operation, named by OPERATION_NAME, on top of ExtOperationBase. It keeps a
 * request and a response object next to the base class's typed inputs and results. Callers get an
 * instance from createAndInit, which stores a fresh inputs object through setInput before
 * returning it. The request and response fields are plain holders that callers fill in.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

public class UpdatePrepaidBalanceConsumer   extends ExtOperationBase <com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs,com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceResults>
{

    /**
     * Fully qualified operation name, handed to the base class through getOperationName.
     */
    public final static String OPERATION_NAME = "com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterface.updatePrepaidBalance";
    

    private UpdatePrepaidBalanceRequest  mInput;

    
    private UpdatePrepaidBalanceResponse mOutput;

    public UpdatePrepaidBalanceRequest getMInput()
    {
        return mInput;
    }

    public void setMInput(UpdatePrepaidBalanceRequest val)
    {
        mInput = val;
    }

    public UpdatePrepaidBalanceResponse getMOutput()
    {
        return mOutput;
    }

    public void setMOutput(UpdatePrepaidBalanceResponse val)
    {
        mOutput = val;
    }    
    /**
     * Calls setInput right after creation, so the instance already holds an inputs object when it
     * is returned.
     */
    public static UpdatePrepaidBalanceConsumer createAndInit()
    {
    	UpdatePrepaidBalanceConsumer mUpdatePrepaidBalanceConsumer=(UpdatePrepaidBalanceConsumer) Factory.CreateAnon(UpdatePrepaidBalanceConsumer.class);
        mUpdatePrepaidBalanceConsumer.setInput();
        return mUpdatePrepaidBalanceConsumer;
    }
    
    protected void setInput()
    {
        // getOperationInputs here builds a new empty object on every call, so each run of setInput
        // stores a fresh one.
        com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs operationInputs = getOperationInputs();
        setOperationInputs(operationInputs);
    }

    @Override
    public com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceResults getOperationResults()
    {
        // Casts the inherited operationResults field and returns null if nothing is held.
        return (com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceResults) operationResults;
    }

    @Override
    protected   com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs getOperationInputs()
    {
        com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs mInputs = new com.amx.air.updateprepaidbalance.UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs();
        return mInputs;
    }
    
    protected String getOperationName()
    {
     return OPERATION_NAME;	
    }
    
    
    

}
