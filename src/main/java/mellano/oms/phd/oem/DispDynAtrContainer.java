/*
 * Gathers dynamic attribute values in a hash map keyed by attribute name. Values are either given
 * directly or converted from text. For text, the definition for the name and target is looked up,
 * and its value class name drives DynOrderingAtrsFilter.stringToDefaultValue.
 */
package mellano.oms.phd.oem;

import mellano.epi.error.AssertionException;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one value per attribute name; adding a name that is already present replaces the
 * earlier entry.
 */
public class DispDynAtrContainer {

	private Map<OmDYNAtrNameTP.OmDYNAtrName, Object> mAtrMap;

	public DispDynAtrContainer() {
		mAtrMap = new HashMap<OmDYNAtrNameTP.OmDYNAtrName, Object>();
	}

	public Object getAtrVal(OmDYNAtrNameTP.OmDYNAtrName iName) {
		if (mAtrMap == null)
			return null;
		return mAtrMap.get(iName);
	}

	public void addAtrVal(OmDYNAtrNameTP.OmDYNAtrName iName, Object iValue) {
		// A null value is stored as is, so getAtrVal cannot tell a null value from an absent name.
		mAtrMap.put(iName, iValue);
	}

	public void addAtrValFromString(OmDYNAtrNameTP.OmDYNAtrName iName, OmDYNAtrTargetTP.OmDYNAtrTarget iTarget,
			String iValueAsString) {

		DynOrderingAtrDefinition atrDef = DynOrderingAtrsServices.getInstance().getDynAtrDefByNameAndTarget(iName, iTarget);

		if (atrDef == null) {
			IlMessage msg = new IlMessage(394, DynOrderingAtrDefinition.class
					.getName(), iName);
			// The message is pushed before throwing so it stays on the session stack for callers.
			IlSession.getSession().getMessageStack().push(msg);
			throw new AssertionException(msg.getMsgText());
		}

		Object value = null;
		String atrClass = atrDef.getCls().getName();
		// Text such as "true" becomes Boolean.TRUE for a Boolean class and stays text for String.
		// Date or unrecognized classes yield null, which is still stored.
		value = DynOrderingAtrsFilter.stringToDefaultValue(iValueAsString, atrClass);
		addAtrVal(iName, value);
	}
}
