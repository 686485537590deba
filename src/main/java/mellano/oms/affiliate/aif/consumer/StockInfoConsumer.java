/*
 * Concrete stock-info check operation that supplies its name, input type and a typed view of the
 * results to the generic base.
 */
package mellano.oms.affiliate.aif.consumer;

import com.amx.management.checkstockinfo.CheckStockInfoServiceInterfaceCheckStockInfoInputs;
import com.amx.management.checkstockinfo.CheckStockInfoServiceInterfaceCheckStockInfoResults;

public class StockInfoConsumer extends
		StockInfoConsumerBase<CheckStockInfoServiceInterfaceCheckStockInfoInputs, CheckStockInfoServiceInterfaceCheckStockInfoResults> {

	public static final String OPERATION_NAME = "com.amx.management.checkstockinfo.CheckStockInfoServiceInterface.checkStockInfo";

	protected String getOperationName() {
		return OPERATION_NAME;
	}

	@Override
	public CheckStockInfoServiceInterfaceCheckStockInfoResults getOperationResults() {
		// Casts the inherited results field to this operation's type; a null field yields null.
		return (CheckStockInfoServiceInterfaceCheckStockInfoResults) operationResults;
	}
	@Override
	protected CheckStockInfoServiceInterfaceCheckStockInfoInputs getOperationInputs() {
		// Returns a fresh inputs object on every call; the base's setInput keeps the one it
		// receives.
		return new CheckStockInfoServiceInterfaceCheckStockInfoInputs();
	}

}
