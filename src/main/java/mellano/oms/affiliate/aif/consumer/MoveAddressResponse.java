package mellano.oms.affiliate.aif.consumer;

/**
 * <pre>
 * &lt;p>Java class for MoveAddressResponse complex type.
 * 
 **/
public class MoveAddressResponse
{

	private static final long serialVersionUID	= 117944206185511L;

	public static final String JDK_VERSION		= "5.0";

	/**
	 * Accessor names keep this exact spelling, so callers use getErorrReasonX2 and
	 * setErorrReasonX2.
	 */
	private String				ErorrReasonX2;

	private String				StatusCodeX2;

	/**
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getErorrReasonX2() {
		return ErorrReasonX2;
	}

	/**
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 */
	public void setErorrReasonX2(String value) {
		this.ErorrReasonX2 = value;
	}

	/**
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getStatusCodeX2() {
		// The status code is kept as a String; nothing here parses or validates it, and null is
		// allowed.
		return StatusCodeX2;
	}

	/**
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 */
	public void setStatusCodeX2(String value) {
		this.StatusCodeX2 = value;
	}

}
