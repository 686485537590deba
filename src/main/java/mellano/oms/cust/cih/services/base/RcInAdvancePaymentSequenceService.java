/*
 * Returns all RcPaymentSequence entries as the service output and reads no input. executeImpl
 * loads every entry into the allEntries field and then calls outputMapping, which converts each
 * entry into the CIH payment sequence type. The output is built only when none has been set yet,
 * so an output already set through the setter is returned unchanged.
 */
package mellano.oms.cust.cih.services.base;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.foundation.RcPaymentSequence;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.RcInAdvancePaymentSequenceInput;
import com.mellano.cih.services.orderingactivities.lib.RcInAdvancePaymentSequenceOutput;

import java.util.ArrayList;
import java.util.List;

public class RcInAdvancePaymentSequenceService extends CihStatelessServiceBase{
	/**
	 * Filled by executeImpl and read by outputMapping; a caller may set entries through the
	 * setter, but executeImpl replaces them.
	 */
	private List<RcPaymentSequence> allEntries = null;

	public void setAllEntries(List<RcPaymentSequence> inputAllEntries) {
		allEntries = inputAllEntries;
	}

	public List<RcPaymentSequence> getAllEntries() {
		return allEntries;

	}

	RcInAdvancePaymentSequenceInput rcInAdvancePaymentSequenceInput = null;
	RcInAdvancePaymentSequenceOutput rcInAdvancePaymentSequenceOutput = null;

	public RcInAdvancePaymentSequenceInput getRcInAdvancePaymentSequenceInput() {
		return rcInAdvancePaymentSequenceInput;
	}

	public void setRcInAdvancePaymentSequenceInput(RcInAdvancePaymentSequenceInput rcInAdvancePaymentSequenceInput) {
		this.rcInAdvancePaymentSequenceInput = rcInAdvancePaymentSequenceInput;
	}

	public RcInAdvancePaymentSequenceOutput getRcInAdvancePaymentSequenceOutput() {
		return rcInAdvancePaymentSequenceOutput;
	}

	public void setRcInAdvancePaymentSequenceOutput(RcInAdvancePaymentSequenceOutput rcInAdvancePaymentSequenceOutput) {
		this.rcInAdvancePaymentSequenceOutput = rcInAdvancePaymentSequenceOutput;
	}

	/**
	 * No input is read, so there is nothing to map or check here.
	 */
	@Override
	protected void inputMapping() throws CihBaseException {
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		// Reloads the entries on every call, even when an output is already set and will not be
		// rebuilt from them.
		allEntries = RcPaymentSequence.getAllEntries();
		if (getRcInAdvancePaymentSequenceOutput() == null) {
			setRcInAdvancePaymentSequenceOutput(outputMapping());
		}
		return ErrorCode.successCN;
	}

	@Override
	protected RcInAdvancePaymentSequenceOutput outputMapping() throws CihBaseException {
		RcInAdvancePaymentSequenceOutput outputData = new RcInAdvancePaymentSequenceOutput();
		// A null or empty entry list leaves the valid values unset on the returned output instead
		// of failing.
		if (Utils.isNotEmpty(allEntries)) {
			List<com.mellano.cih.services.orderingactivities.lib.RcPaymentSequence> cihRcPaymentSequences = new ArrayList<com.mellano.cih.services.orderingactivities.lib.RcPaymentSequence>();
			for (RcPaymentSequence omsRcPaymentSequence : allEntries) {
				com.mellano.cih.services.orderingactivities.lib.RcPaymentSequence cihRcPaymentSequence = new com.mellano.cih.services.orderingactivities.lib.RcPaymentSequence();
				// Copies the month count, the sequence and the default flag field by field into
				// the CIH type.
				cihRcPaymentSequence.setRcNumberOfMonthsX9(omsRcPaymentSequence.getNumOfMonths());
				cihRcPaymentSequence.setRcPaymentSequenceX9(omsRcPaymentSequence.getPaymentSequence());
				cihRcPaymentSequence.setIsDefaultX9(omsRcPaymentSequence.getIsDefault());
				cihRcPaymentSequences.add(cihRcPaymentSequence);
			}
			// Converts the list to an array of the same size; for example, two entries give a
			// two-element valid values array.
			if (Utils.isNotEmpty(cihRcPaymentSequences)) {
				com.mellano.cih.services.orderingactivities.lib.RcPaymentSequence[] rcPaymentSequences = new com.mellano.cih.services.orderingactivities.lib.RcPaymentSequence[cihRcPaymentSequences
						.size()];
				outputData.setValidValuesX9(cihRcPaymentSequences.toArray(rcPaymentSequences));
			}
		}
		return outputData;
	}
}
