package mellano.oms.junit.service;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.oem.OmOrder;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * This is the core of this JUnit framework. The test case input is processed to create the necessary customer,
 * Orders & Order Actions, after which the method under test is invoked and its output is verified.
 */

public class OrderingInterpreter extends InputOutputHandler
{

    private static final Log LOG = LogManagerFactory.get().find(OrderingInterpreter.class);

    /* Instances are created through create() */
    private OrderingInterpreter()
    {
    }

    /**
     * This is the only Factory Method for creating this Ordering Interpreter. This method initiates & assigns the input
     * data to it's necessary attributes.
     */

    public static OrderingInterpreter create(TreeMap<String, Object> inputOutputMap)
    {
        OrderingInterpreter orderingInterpreter = new OrderingInterpreter();
        // The map is assigned, not copied, so the interpreter works on the service's own map.
        orderingInterpreter.inputOutputMap = inputOutputMap;
        orderingInterpreter.globalMap = new HashMap<>();
        orderingInterpreter.entityTypeMap = new HashMap<>();
        orderingInterpreter.firstPendingMap = new HashMap<>();
        orderingInterpreter.secondPendingMap = new HashMap<>();
        orderingInterpreter.inputList = new ArrayList<>();
        orderingInterpreter.iterationCount = 0;
        // maxAllowedIteration is static, so the first input that reaches here fixes it for later
        // interpreters. A missing key makes parseInt fail.
        if (maxAllowedIteration <= 0)
        {
            maxAllowedIteration = Integer.parseInt((String) inputOutputMap.get(MaxAllowedIterCN));
        }
        return orderingInterpreter;
    }

    /**
     * This method invokes the heart of the JUnit Use Case Execution wherein it does the following:<br/>
     * i. Creates the customer <br/>
     * ii. Creating the Orders n the Orders Actions <br/>
     * iii. Handling the Additional Input Filed in the Request XLS<br/>
     * iv. Creating the APINodes and the NPC Nodes <br/>
     * v. Handling Pending Maps <br/>
     * vi. Finally invoking the method that needs to be executed <br/>
     * 
     * @return the test result
     * @throws Exception
     */
    public boolean interpret() throws Exception
    {
        boolean testResult = false;
        Object output = null;

        try
        {
            // Order matters: data-set input runs after orders exist, and pending maps are drained
            // twice, before and after the nodes and test-case input.
            createCustomer();
            createOrdersAndComponents();
            handleAdditionalInputForDataSet();
            handlePendingMaps();
            handleNPCNodesAndAPINodes();
            handleAdditionalInput();
            handlePendingMaps();
            // Matched case-sensitively here, while node types are matched ignoring case.
            if ("EPCRules".equals((String) inputOutputMap.get(EntityTypeCN)))
            {
                checkEPCRules();
            }
            else
            {
            	String methodName= (String) inputOutputMap.get(TestTypeCN);
                 // TestType names a method on this class, invoked on this instance with null
                 // argument and type arrays. Failures inside it arrive as
                 // InvocationTargetException.
                 output = callMethodByMethodName(methodName, getClass(),this,(Object[])null,(Class[])null,true);
                LOG.info("OrderingIterpreter:interpret::Method Output = " + output);
            }

            // Verified even when output is null, as it stays for EPCRules.
            testResult = verifyOutput(output, null, null, true, false);
            LOG.info("OrderingIterpreter:interpret::Test Result = " + testResult);
        }
        catch (Exception e)
        {
            Exception exception = e;
            Throwable cause = e;
            // Only InvocationTargetException can still pass. Its innermost cause's toString is
            // verified as the output, so an expected exception can succeed. Any other exception is
            // rethrown.
            if (exception instanceof InvocationTargetException)
            {
                output = exception.toString();
                while (cause.getCause() != null)
                {
                    cause = cause.getCause();
                    output = cause.toString();
                    if (cause instanceof Exception)
                    {
                        exception = (Exception) cause;
                    }
                }
                testResult = verifyOutput(output, null, null, true, true);
                LOG.info("OrderingIterpreter:interpret::Test Result = " + testResult);
            }

            if (!testResult){
                // Rethrows the innermost cause rather than the reflective wrapper.
                if (cause instanceof Error)
                {
                    throw (Error) cause;
                }
                throw exception;
            }
        }
        return testResult;
    }

    /**
     * This method creates the orders & respective order actions
     * 
     * @throws Exception
     */
    protected void createOrdersAndComponents() throws Exception
    {
        int counter = 1;
        TreeMap<String, Object> orderMap = null;
        OmOrder order = null;

        int orderActionCounter = 0;

        // Reads "Order:1", "Order:2" and so on; the loop stops at the first missing index, so
        // entries after a gap are ignored.
        while (inputOutputMap.get(OrderCN + ColonCN + counter) != null)
        {
            orderMap = (TreeMap) inputOutputMap.get(OrderCN + ColonCN + counter);
            order = createOrder(orderMap);
            orderActionCounter = 1;

            // Order actions inside an order follow the same rule, keyed "Order Action:1" onward.
            while (orderMap.get("Order Action" + ColonCN + orderActionCounter) != null)
            {
                createOrderAction((TreeMap) orderMap.get("Order Action" + ColonCN + orderActionCounter), order);
                orderActionCounter++;
            }
            counter++;
        }
    }

    /**
     * This method handles the additional input that is meant to run for the Test Case as a whole
     * 
     * @throws Exception
     */
    protected void handleAdditionalInput() throws Exception
    {
        int counter = 1;
        TreeMap<String, Object> inputMap;
        String parentId;

        while (inputOutputMap.get(AdditionalInputCN + ColonCN + counter) != null)
        {
            // For EPCRules every entry is used regardless of ParentId; otherwise only entries
            // whose ParentId is "TestCase". Every entry is counted.
            if (!"EPCRules".equals((String) inputOutputMap.get(EntityTypeCN)))
            {
                inputMap = (TreeMap<String, Object>) inputOutputMap.get(AdditionalInputCN + ColonCN + counter);
                parentId = (String) inputMap.get("ParentId");

                if ("TestCase".equals(parentId))
                {
                    handleInput(inputMap, counter, true);
                }
            }
            else
            {
                populateEPCRulesRelatedData((TreeMap<String, Object>) inputOutputMap.get(AdditionalInputCN
                        + ColonCN + counter));
            }
            counter++;
            iterationCount++;
        }
    }

    /**
     * This method handles the additional input that is meant for the data sets that are made available to be executed as
     * a part of the test cases
     * 
     * @throws Exception
     */
    protected void handleAdditionalInputForDataSet() throws Exception
    {
        int counter = 1;
        TreeMap<String, Object> inputMap;
        String parentId;
        
        while (inputOutputMap.get(AdditionalInputCN + ColonCN + counter) != null)
        {
            inputMap = (TreeMap<String, Object>) inputOutputMap.get(AdditionalInputCN + ColonCN + counter);
            parentId = (String) inputMap.get("ParentId");

            // This is the complement of handleAdditionalInput: entries whose ParentId is not
            // "TestCase", including a missing one, are handled here, and only these are counted.
            if (!"TestCase".equals(parentId))
            {
                handleInput(inputMap, counter, true);
                iterationCount++;
            }
            counter++;
        }
    }

    /**
     * Handles the nodes when the Entity type is NPCNode, and the API nodes when it is RuleTreeNode.
     * 
     * @throws Exception
     */
    protected void handleNPCNodesAndAPINodes() throws Exception
    {
        String entityType = null;

        entityType = (String) inputOutputMap.get(EntityTypeCN);

        // Matched ignoring case; any other entity type handles no nodes.
        if ("NPCNode".equalsIgnoreCase(entityType))
        {
            handleNodes();
        }
        else if ("RuleTreeNode".equalsIgnoreCase(entityType))
        {
            handleAPINodes();
        }
        
    }

}
