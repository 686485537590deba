/*
 * Routes mass-request submissions by file extension. Non-csv files go to the parent's handling. A
 * csv file is first read by MassRequestCsvHandler, and only if that read succeeds is it submitted
 * through MassProcessor. Every outcome becomes a ProcessorResult, and any exception becomes a
 * failed result carrying the exception's message.
 */
package mellano.oms.cust.masscsvhandler;

import mellano.oms.infra.Factory;
import mellano.oms.mass.AsyncMassCallback;
import mellano.oms.mass.MassParser;
import mellano.oms.mass.MassProcessor;
import mellano.oms.mass.MassProcessorCallback;
import mellano.oms.mass.MassResult;
import mellano.oms.mass.ProcessorRequest;
import mellano.oms.mass.ProcessorResult;

public class MassCsvProcessorCallback extends MassProcessorCallback {

	protected  MassParser parser = null;
	
	@Override
	public ProcessorResult sendRequest(final ProcessorRequest iRequest,
			final AsyncMassCallback myCallback) {
		// The extension is the text after the last dot. A name with no dot makes lastIndexOf
		// return -1, so the whole name is compared: "data" is not csv, while "a.b.csv" is.
		if (!iRequest.getFileName().substring(iRequest.getFileName().lastIndexOf(".") + 1).equals("csv") ) {
			return super.sendRequest(iRequest, myCallback);
		}
		try {
				MassRequestCsvHandler trans = (MassRequestCsvHandler) Factory.CreateAnon(MassRequestCsvHandler.class);
				// parse mass request
				MassResult result = trans.handleCSVFileTransformation(iRequest.getFilePath());
				// A non-null result means reading the file failed and a rejected result was
				// already recorded, so nothing is submitted.
				if (result != null) return updateOutputResult(result);
				MassProcessor mp = (MassProcessor) Factory.CreateAnon(MassProcessor.class);
				result = mp.submitMassRequestFile(iRequest, myCallback); 
				// update output
				return updateOutputResult(result);
			} catch (Exception e) {
				ProcessorResult mpr = new ProcessorResult();
				mpr.setStatus(false);
				mpr.setMsg(e.getMessage());
				return mpr;
			}
	}
	
	/**
	 * @param result
	 */
	public ProcessorResult updateOutputResult(MassResult result) {
		// Copies status, reject reason and request ID into a new ProcessorResult; a null result
		// gives null.
		ProcessorResult mpr = null;
		if (result != null) {
			mpr = new ProcessorResult();
			mpr.setStatus(result.isStatus());
			mpr.setMsg(result.getRejectReason());
			mpr.setData(result.getRequestID());
		}
		return mpr;
	}	
}
