package mellano.oms.junit.service;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;

import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.exception.CihBaseException;

import java.util.Map;
import java.util.TreeMap;

/**
* This class implements the jUnit Service Object for OM. It takes the test case input, runs it through
* the OrderingInterpreter and returns the test result as TRUE or FALSE.
*/
public class OmsJunitService extends CihStatelessServiceBase
{
   
    private Map<String, Object> inputOutputMap;
    
    private DynamicAttribute junitOutput;

    private boolean testResult;

    private static final Log LOG = LogManagerFactory.get().find(OmsJunitService.class);

    /**
	 * This method provides the very basic framework for this test server object. This method wraps all the
	 * core server logic of :<ul>
	 *  <li>
	 *  initiating the transaction boundaries 
	 *  </li><li>
	 *  making all the necessary initiations for CIH based Service Objects 
	 *  </li> <li>
	 *  creating the Order Interpreter  </li>
	 *  <li>finally closing the transaction boundary.</li>
	 *  </ul>
	 */
    protected ErrorCode executeImpl() throws CihBaseException
    {
        // Lets the finally block end only a transaction that was actually started; if
        // startTransaction throws, endTransaction is skipped.
        boolean isTransactionStarted = false;
        try
        {
            // setOmsJunitInput must be called before execution, because the map is read here
            // without a null check.
            LOG.info("---------------Started Running test for test case : " + inputOutputMap.get("TestMethod")
                    + "-----------------------");
            IlSession.startTransaction();
            isTransactionStarted = true;
            saveContextForCIHServices();
            
            // The cast holds because both setters always create the field as a TreeMap.
            OrderingInterpreter orderingInterpreter = OrderingInterpreter.create((TreeMap) inputOutputMap);
            testResult = orderingInterpreter.interpret();

            LOG.info("---------------Finished Running test for test case : " + inputOutputMap.get("TestMethod")
                    + "-----------------------");

        }
        catch (Exception ex)
        {
            // Every exception, checked or unchecked, leaves as CihBaseException, and the finally
            // block still runs.
            throw new CihBaseException(ex);
        }
        finally
        {
            if (isTransactionStarted)
            {
                // Always called with false, whether the test passed or failed.
                IlSession.endTransaction(false);
            }
        }

        return ErrorCode.successCN;
    }

    /**
	 * If the current use case needs to operate on a CIH based SO, the context objects have to be made available
	 *  in the input map. <br/>
	 *  Most CIH service objects demand the following contexts as the necessary pre-requisite,
	 *  i.	Ordering Context <br/>
	 *  ii.	Application Context <br/>
	 *  iii.	EJB Context <br/>
	 *  
	 *  This method by default sets those contexts accordingly to aid any CIH based SO invocation. Override this method in any subclass to implement any 
	 *  further manipulation or increment on the CIH's context.
	 */
    protected void saveContextForCIHServices(){
    	String entityType=(String) inputOutputMap.get(JunitConstants.EntityTypeCN);
    	if(JunitConstants.CIHServiceCN.equalsIgnoreCase(entityType))
        {
        	// Applies only when EntityType equals CIHService ignoring case; a missing EntityType
        	// skips this. Contexts go into the same map the interpreter receives.
        	inputOutputMap.put(JunitConstants.OrderingContextCN, getOrderingContext());
        	inputOutputMap.put(JunitConstants.ApplicationContextCN, getApplicationContext());
        	inputOutputMap.put(JunitConstants.EjbContextCN, getEjbContext());
        }
    }
    
    /** No input mapping is performed; the input is set through setOmsJunitInput. */
	@Override
	protected void inputMapping() throws CihBaseException
	{
		
	}

	/** Returns the test result as a DynamicAttribute. */
	@Override
	protected Object outputMapping() throws CihBaseException
	{
		junitOutput = new DynamicAttribute();
		// Gives "true" or "false"; if the run threw, testResult keeps its earlier value.
		junitOutput.setValue(Boolean.toString(testResult));
		return junitOutput;
	}
   
    /**
	 * Adds the given entries to the test case input.
	 */
    public void setOmsJunitInput(Map<String, Object> inputOutputMap){
    	// Merges into the existing input. A TreeMap argument selects the more specific overload
    	// below, which clears first, so only other Map types merge.
    	if(this.inputOutputMap==null){
    		this.inputOutputMap=new TreeMap<String, Object>();
    	}
    	this.inputOutputMap.putAll(inputOutputMap);
    }
    
    /**
	 * Replaces the test case input with the entries of the given map.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setOmsJunitInput(TreeMap inputOutputMap){
    	// Existing entries are cleared, so keys from an earlier run do not carry over.
    	if(this.inputOutputMap!=null){
    		this.inputOutputMap.clear();
    	}else{
    		this.inputOutputMap=new TreeMap<String, Object>();
    	}
    	this.inputOutputMap.putAll(inputOutputMap);
    }
    
    public DynamicAttribute getDynamicAttribute()
    {
        return junitOutput;
    }

}
