/*
 * Adds order-level helpers to the order-step base: reading the order mode code and testing dynamic
 * ordering attributes of the step's order action. Each check method looks the attribute up on the
 * action, cast to OmOrderActionPHD. It answers false when the attribute or its value is missing,
 * so callers cannot tell absence from a non-match.
 */
package mellano.oms.phd.rootsetos;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.rootsetos.RootSetOs;

public abstract class RootSetOsPHD extends RootSetOs
{

	public String getOrderMode()
	{
		String strOrderMode = null;

		// Follows order action to order to mode code; a null at any link throws
		// NullPointerException.
		strOrderMode = getorderAction().getorder().getOrderModeVal().getCode();
		return strOrderMode;
	}

	/**
	 * True only when the domain resolves iCode to an entry.
	 */
	public boolean isBelongsToDynDomain(OmsDynamicDomain iDomain, String iCode)
	{
		EncodedStringType.EncodedString result = null;
		result = iDomain.findByCode(iCode);
		if (result != null)
		{
			return true;
		} else
		{
			return false;
		}

	}

	/**
	 * The stored value must be a Boolean, otherwise the cast throws ClassCastException.
	 */
	public boolean checkAttributeValueAsBoolean(OmDYNAtrNameTP.OmDYNAtrName atrName)
	{
		OmOrderActionPHD orderAction = (OmOrderActionPHD)getorderAction();
		DynOrderingAtr dynAtr = orderAction.getDynAtrByName(atrName);
		if (dynAtr == null)
		{
			return false;
		}
		if (dynAtr.getDynAtrVal() == null)
		{
			return false;
		} else
		{
			return ((Boolean) dynAtr.getDynAtrVal()).booleanValue();
		}
	}

	public boolean checkAttributeValueAsString(OmDYNAtrNameTP.OmDYNAtrName atrName, String value)
	{
		OmOrderActionPHD orderAction = (OmOrderActionPHD)getorderAction();
		DynOrderingAtr dynAtr = orderAction.getDynAtrByName(atrName);
		if (dynAtr == null)
		{
			return false;
		}
		if (dynAtr.getDynAtrVal() == null)
		{
			return false;
		} else
		{
			// Uses equals on the stored value, so a value of any type other than String never
			// matches.
			return dynAtr.getDynAtrVal().equals(value);
		}
	}

	public boolean checkAttributeValueAsDomain(OmDYNAtrNameTP.OmDYNAtrName atrName, EncodedStringType.EncodedString value)
	{
		OmOrderActionPHD orderAction = (OmOrderActionPHD)getorderAction();
		DynOrderingAtr dynAtr = orderAction.getDynAtrByName(atrName);
		if (dynAtr == null)
		{
			return false;
		}
		if (dynAtr.getDynAtrVal() == null)
		{
			return false;
		} else
		{
			// Values match by code alone; value must not be null, and the stored value must be an
			// EncodedString.
			return ((EncodedStringType.EncodedString) dynAtr.getDynAtrVal()).getCode().equals(value.getCode());
		}
	}

}
