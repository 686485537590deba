/*
 * Holds an immutable composite key of acquisition type and component code, and the constructor
 * rejects null for either one. equals compares both strings with compareTo. hashCode is computed
 * over the two strings joined. toString writes
 * "NRISProductTypeImplKey[ACQUISITION_TYPE=a,EPC_COMP_CODE=c]", which is the form valueOf parses
 * back into a key.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.reflect.Msg;

import java.util.StringTokenizer;

/**
 * Class NRISProductTypeImplKey is used to serve the composite primary key of fields: <BR> ACQUISITION_TYPE, EPC_COMP_CODE
 */
public class NRISProductTypeImplKey implements java.io.Serializable {

	private final String ACQUISITION_TYPE;
	private final String EPC_COMP_CODE;

	/**
	 * Constructor for NRISProductTypeImplKey
	 */
	public NRISProductTypeImplKey(String ACQUISITION_TYPE, String EPC_COMP_CODE)
	{
		if (ACQUISITION_TYPE == null) {
			throw new EpiIllegalArgumentException(Msg.def.get(43, "ACQUISITION_TYPE"));
		}
		this.ACQUISITION_TYPE = ACQUISITION_TYPE;
		if (EPC_COMP_CODE == null) {
			throw new EpiIllegalArgumentException(Msg.def.get(43, "EPC_COMP_CODE"));
		}
		this.EPC_COMP_CODE = EPC_COMP_CODE;
	}

	public String getACQUISITION_TYPE()
	{
		return ACQUISITION_TYPE;
	}

	public String getEPC_COMP_CODE()
	{
		return EPC_COMP_CODE;
	}

	public int hashCode()
	{
		int h = 0;
		int off = 0;
		// The loop computes the same value as String.hashCode of the joined text; for example
		// "A"+"B" gives 31*65+66 = 2081. As a result, ("ab","c") and ("a","bc") hash alike, and
		// equals still tells them apart.
		String comp = String.valueOf(ACQUISITION_TYPE) + String.valueOf(EPC_COMP_CODE);
		char val[] = comp.toCharArray();
		int len = comp.length();

		for (int i = 0; i < len; i++) {
			h = 31 * h + val[off++];
		}
		return h;
	}

	public boolean equals(Object anObject)
	{
		// If it is the same instance, definitely return true
		if (this == anObject) {
			return true;
		}

		// Return false if different type is passed
		if (anObject == null || !(anObject instanceof NRISProductTypeImplKey)) {
			return false;
		}

		NRISProductTypeImplKey anotherPk = (NRISProductTypeImplKey)anObject;

		// Both fields are non-null by construction, so compareTo cannot fail here, and a result of
		// 0 means equal strings.
		return anotherPk.ACQUISITION_TYPE.compareTo(ACQUISITION_TYPE) == 0 && anotherPk.EPC_COMP_CODE.compareTo(EPC_COMP_CODE) == 0;
	}

	public String toString()
	{
		return new StringBuilder().append("NRISProductTypeImplKey[")
				.append("ACQUISITION_TYPE").append("=").append(ACQUISITION_TYPE).append(",")
				.append("EPC_COMP_CODE").append("=").append(EPC_COMP_CODE).append("]").toString();
	}

	/**
	 * valueOf
	 * 
	 * @param i_value composite primary key in toString() form
	 */
	public static NRISProductTypeImplKey valueOf(String i_value)
	{
		// A null input gives a null key rather than an exception.
		if (i_value == null) {
			return null;
		}
		int leftBracket = i_value.indexOf('[');
		int rightBracket = i_value.lastIndexOf(']');
		if (leftBracket < 0 || rightBracket < 0) {
			throw new EpiIllegalArgumentException("value=" + i_value);
		}
		// Takes the text between the first '[' and the last ']'; for example
		// "X[ACQUISITION_TYPE=N,EPC_COMP_CODE=P1]" becomes "ACQUISITION_TYPE=N,EPC_COMP_CODE=P1".
		String value = i_value.substring(leftBracket + 1, rightBracket);
		StringTokenizer tokenizer = new StringTokenizer(value, ",");
		String str;
		int i = 0;
		String strs[] = new String[2];
		while (tokenizer.hasMoreTokens()) {
			try {
				str = tokenizer.nextToken();
				// Keeps the text after the first '='; a token with no '=' is kept whole because
				// indexOf returns -1. A third token overruns the array, and that error is rethrown
				// as EpiIllegalArgumentException.
				strs[i++] = str.substring(str.indexOf('=') + 1);
			}
			catch (Exception ex) {
				throw new EpiIllegalArgumentException("value=" + i_value, ex);
			}
		}
		// Fewer than two tokens leaves a slot null, so the input is rejected.
		if (strs[0] == null || strs[1] == null) {
			throw new EpiIllegalArgumentException("value=" + i_value);
		}
		else {
			String pk0 = String.valueOf(strs[0]);
			String pk1 = String.valueOf(strs[1]);
			return new NRISProductTypeImplKey(pk0, pk1);
		}
	}
}
