package mellano.oms.cust.aif.consumer;

import mellano.csm3g.datatypes.BillingArrangementHeader;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CMServicesDomain.ICMServicesGetBillingArrangementHeaderInputs;
import com.mellano.services.cust.CMServicesDomain.ICMServicesGetBillingArrangementHeaderResults;

/** 
 * 	The consumer of the CM service operation results in a set of the distinct billing arrangements of an account (eliminating the duplicate 
additional invoices that exist for a particular billing arrangement). The information is sorted based on the ownership of the 
billing arrangement in the account hierarchy, starting with the highest level of ownership (For example, the paying account's
information appears first)
*/
public class BillingArrangementHeaderConsumer
extends
ExtOperationBase<ICMServicesGetBillingArrangementHeaderInputs, ICMServicesGetBillingArrangementHeaderResults> {  
	/**
	 * 	Define operation constants
	 */
	public static final String operationName = "com.mellano.services.cust.CMServicesDomain.ICMServices.getBillingArrangementHeader";

	/**
	 * 	Define variables	
	 */
	private BillingArrangementHeader iOutput;
	/**
	 * This is a primitive int, so it reads 0 until setBillArrangementID is called. A 0 cannot be
	 * told apart from an unset ID.
	 */
	private int  billArrangementID ;

	/**
	 * Create and initiate
	 * 
	 * @return BillingArrangementHeaderConsumer
	 */
	public static BillingArrangementHeaderConsumer createAndInit() {
		// Inputs are attached before the consumer is returned, so callers receive it with inputs
		// already in place.
		BillingArrangementHeaderConsumer billConsumer = (BillingArrangementHeaderConsumer) Factory
				.CreateAnon(BillingArrangementHeaderConsumer.class);
		billConsumer.setInput();
		return billConsumer;

	}

	/**
	 * get OperationName
	 * 
	 * @return String
	 */
	protected String getOperationName() {
		// Returns the fully qualified service operation name held in operationName.
		return operationName;
	}

	/**
	 * set Inputs
	 * 
	 * @return void
	 */
	protected void setInput() {
		// getOperationInputs builds a new, empty input object, and this registers it as the
		// operation's inputs. Calling it again replaces them.
		ICMServicesGetBillingArrangementHeaderInputs input = getOperationInputs();
		setOperationInputs(input);

	}

	/**
	 * get OperationInputs
	 * 
	 * @return ICMServicesGetBillingArrangementHeaderInputs
	 */
	@Override
	protected ICMServicesGetBillingArrangementHeaderInputs getOperationInputs() {
		// Always a new instance, so inputs are never shared between consumers or between setInput
		// calls.
		ICMServicesGetBillingArrangementHeaderInputs input = new ICMServicesGetBillingArrangementHeaderInputs();
		return input;
	}

	public BillingArrangementHeader getIOutput() {
		return iOutput;
	}

	public void setIOutput(BillingArrangementHeader output) {
		this.iOutput = output;
	}

	public int getBillArrangementID() {
		return billArrangementID;
	}

	public void setBillArrangementID(int billArrangementID) {
		this.billArrangementID = billArrangementID;
	}
}
