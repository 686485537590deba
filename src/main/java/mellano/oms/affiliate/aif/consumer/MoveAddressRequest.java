package mellano.oms.affiliate.aif.consumer;

/** 
 * <pre>
 * &lt;p>Java class for MoveAddressRequest complex type.
 **/
public class MoveAddressRequest
{

	private static final long serialVersionUID	= 117944270401798L;

	public static final String JDK_VERSION		= "5.0";

	/**
	 * Accessor names follow the capitalised X2 field names, so callers must use
	 * getRequestAddressEntityX2 and setRequestAddressEntityX2.
	 */
	private RequestAddressEntity	RequestAddressEntityX2;

	private String					ChangedAddressIdX2;

	/**
	 * 
	 * @return
	 *         possible object is
	 *         {@link RequestAddressEntity }
	 */
	public RequestAddressEntity getRequestAddressEntityX2() {
		return RequestAddressEntityX2;
	}

	/**
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link RequestAddressEntity }
	 */
	public void setRequestAddressEntityX2(RequestAddressEntity value) {
		// Stores the given reference as is; later changes to that entity are visible here.
		this.RequestAddressEntityX2 = value;
	}

	/**
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getChangedAddressIdX2() {
		return ChangedAddressIdX2;
	}

	/**
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 */
	public void setChangedAddressIdX2(String value) {
		// Accepts any string, including null; no format is checked.
		this.ChangedAddressIdX2 = value;
	}

}
