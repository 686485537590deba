/*
 * Wraps one HoldResumePriorityRequest reference as a ParamHolder, so that
 * HoldResumePriorityRequest.createObject can hand back the object it creates through the holder's
 * public value field.
 */
package mellano.oms.phd.services.orderaction;

import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.util.params.ParamHolder;

public final class HoldResumePriorityRequestHolder implements ParamHolder {

	public HoldResumePriorityRequest value = null;

	public HoldResumePriorityRequestHolder() {
		super();
	}

	public HoldResumePriorityRequestHolder(HoldResumePriorityRequest val) {
		super();
		this.value = val;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * A null argument clears the value. A non-null object of any other type throws
	 * EpiIllegalArgumentException and leaves the current value unchanged.
	 */
	public void setValue(Object obj) throws EpiIllegalArgumentException {
		if (obj != null) {
			if (!(obj instanceof HoldResumePriorityRequest)) {
				throw new EpiIllegalArgumentException("HoldResumePriorityRequestHolder");
			}
			this.value = (HoldResumePriorityRequest) obj;
		} else {
			this.value = null;
		}
	}
}
