/*
 * Wraps the external createCredit operation. createAndInit builds an instance through the factory
 * and installs empty operation inputs on the base class. setData then fills the
 * CreateCreditRequest kept in mInput from an order action and a balance. The account ID is taken
 * from the order action, then from a lookup by customer ID, then from the customer's first FA
 * state. The BAR ID is taken from the main payer, then the first active payer, then the first
 * payer. The mInput and mOutput holders sit alongside the base class inputs and results, and
 * nothing in this class copies values between them.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;

import com.mellano.services.cust.ARServicesDomain.ARBIRCreditServices1CreateCreditInputs;
import com.mellano.services.cust.ARServicesDomain.ARBIRCreditServices1CreateCreditResults;

public class CreateCreditConsumer
        extends ExtOperationBase<ARBIRCreditServices1CreateCreditInputs, ARBIRCreditServices1CreateCreditResults> {

    public static final String OPERATION_NAME = "com.mellano.services.cust.ARServicesDomain.ARBIRCreditServices1.createCredit";

    private CreateCreditRequest mInput;
    private CreateCreditResponse mOutput;

    /**
     * Factory create and initialize method
     * 
     * @return CreateCreditConsumer
     */
    public static CreateCreditConsumer createAndInit() {
        CreateCreditConsumer service = (CreateCreditConsumer) Factory.CreateAnon(CreateCreditConsumer.class);

        // setInput runs before the instance is returned, so the base class already holds an inputs
        // object when the caller gets it.
        service.setInput();

        return service;
    }

    /**
     * Set input
     */
    protected void setInput() {
        // getOperationInputs builds a new empty inputs object on every call, so calling setInput
        // again replaces any earlier inputs.
        ARBIRCreditServices1CreateCreditInputs operationInputs = getOperationInputs();

        setOperationInputs(operationInputs);
    }

    /**
     * 
     * @return CreateCreditConsumer operation results
     */
    @Override
    public ARBIRCreditServices1CreateCreditResults getOperationResults() {
        return (ARBIRCreditServices1CreateCreditResults) operationResults;

    }

    public CreateCreditRequest getMInput() {
        return mInput;
    }

    public void setMInput(CreateCreditRequest input) {
        mInput = input;
    }

    public CreateCreditResponse getMOutput() {
        return mOutput;
    }

    public void setMOutput(CreateCreditResponse output) {
        mOutput = output;
    }

    protected String getOperationName() {
        return OPERATION_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ARBIRCreditServices1CreateCreditInputs getOperationInputs() {
        ARBIRCreditServices1CreateCreditInputs mInputs = new ARBIRCreditServices1CreateCreditInputs();

        return mInputs;
    }

    public void setData(OmOrderActionImpl oaImpl, Double prepaidBalance)
    {

        // The request is created only once, so repeated setData calls overwrite fields on the same
        // object. A FAID from an earlier call survives if no source yields one this time.
        if (mInput == null)
            mInput = new CreateCreditRequest();

        // The reason and type are the same fixed strings on every call. The amount is copied as
        // given, including null.
        mInput.setCreditReason("PADSCT");
        mInput.setCreditType("auto");
        mInput.setAmount(prepaidBalance);

        Long pkAccountId = oaImpl.getAccountId();
        // The value Long.MIN_VALUE+1 is handled the same as null, and either one triggers the
        // lookup by customer ID.
        if (pkAccountId == null ||pkAccountId.equals(Long.MIN_VALUE+1) )
        {
            String customerID = oaImpl.getCustomerIdVal();
            pkAccountId = ActivityServicesImpl.getInst().getAccountIDOfCustomer(customerID);
        }
        if(pkAccountId != null)
        {
        	 mInput.setFAID(pkAccountId);
        }
        
        else //from MLCustomer PHD table
        {
        
        	// This is the last fallback. It uses only the first FA state and sets FAID only when
        	// that state has a non-null account ID.
        	MlCustomerPHDImpl cust = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(oaImpl.getCustomerIdVal());
           
    		if (cust != null && !cust.getFAStateList().isEmpty())
    			
    		{
    			FAState f = cust.getFAStateList().get(0) ;
    			
    			if (f != null && f.getAccountID()!= null){
    			
                mInput.setFAID(Long.valueOf(f.getAccountID()));
       	       }
    		}
        }

        ApTechImpl item = (ApTechImpl) oaImpl.getAPITEM_RELVal();

       // An empty string is the default, so BARID stays empty when no payer supplies a BAN.
       String BarId = ""; //mainpayer (default barID)
       
       if (item!= null && item.getMainPayer()!=null && item.getMainPayer().getBanVal()!=null)
           BarId = item.getMainPayer().getBanVal();

       // Payer lists are consulted only when an item exists and the main payer gave a null or
       // empty BAN. Active payers are tried before all payers, and only the first element of each
       // list is used.
       if (item != null && Utils.isNullOrEmpty(BarId)) {
           if (Utils.isNotEmpty(item.getPayersByStatus(APStatusTP.AC)) && item.getPayersByStatus(APStatusTP.AC).get(0) != null) {
               BarId = ((ApPayerReference) item.getPayersByStatus(APStatusTP.AC).get(0)).getBanVal();
           }
           else if (Utils.isNotEmpty(item.getPayers()) && item.getPayers().get(0) != null) {
               BarId = ((ApPayerReference) item.getPayers().get(0)).getBanVal();//list payers ban
           }
       }
       
    		// BARID is always set. It may be the empty default, or null if the chosen payer's BAN
    		// is null.
    		mInput.setBARID(BarId);
    		}
}
