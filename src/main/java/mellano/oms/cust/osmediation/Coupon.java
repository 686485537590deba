package mellano.oms.cust.osmediation;

import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;

import java.util.Date;

/**
 * Keyed by the coupon code itself, so each code identifies at most one Coupon.
 */
public abstract class Coupon implements Persistent,UsesCachePermanentObjectCache, NonTransactional
{
	 public static final String atch$Coupon$PrimaryKey = "m_couponCode";

/** setter
 * For Code:
 */
	public abstract void setm_couponCode(String value) throws ReadOnlyAttributeException;

/** getter
 * For Code:
 */
	public abstract String getm_couponCode();

/** setter
 * For Language:
 */
	public abstract void setm_language(String value);

/** getter
 * For Language:
 */
	public abstract String getm_language();

/** setter
 * For description:
 */
	public abstract void setm_description(String value);

/** getter
 * For description:
 */
	public abstract String getm_description();

/** setter
 * For startDate:
 */
	public abstract void setm_startdate(Date value);

/** getter
 * For startDate:
 */
	public abstract Date getm_startdate();

/** setter
 * For expirationDate:
 */
	public abstract void setm_expirationdate(Date value);

/** getter
 * For expirationDate:
 */
	public abstract Date getm_expirationdate();

/** setter
 * For restrictionIndicator:
 */
	public abstract void setm_restrictionindicator(String value);

/** getter
 * For restrictionIndicator:
 */
	public abstract String getm_restrictionindicator();
}
