package mellano.oms.phd.apcore;

import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApFilter;
import mellano.oms.apcore.ApObjCustomerRef;
import mellano.oms.apcore.ApObjItem;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApUserReference;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.Set;

/**
 * Value-map conversions between stored ids and numbers and the customer references of an item.
 */
public class ApFilterPHD extends ApFilter implements ValueMapFilter {

	/**
	 * Links the referred customer reference to the target item as owner,
	 * payer, user, member group or contact, and resets the customer
	 * reference attributes of the target item that are not determined.
	 *
	 * @param io_apIdOrc
	 *            AP_ID of the referred ApObjCustomerRef
	 * @param io_entityTypeOrc
	 *            entity type of the referred ApCustomerReference
	 * @param io_apVersionIdOrc
	 *            AP_VERSION_ID of the referred ApCustomerReference
	 * @param trgObj
	 *            the item to link the customer reference with
	 */

	public static void idToCustomerRefs(String io_apIdOrc,
			String io_entityTypeOrc, String io_apVersionIdOrc,
			ApObjItemPHD trgObj) {
		// All three ids are needed for linking; if any is null, only the reset below runs.
		mellano.oms.apcore.ApObjCustomerRef currObj = null;
		try {
			if (io_apIdOrc != null && io_apVersionIdOrc != null
					&& io_entityTypeOrc != null) {

				currObj = (ApObjCustomerRef) aPIdToAPOBJCUSTOMERREF(io_apIdOrc);

				if (currObj != null) {
					Class versionCls = strToCustRefCls(io_entityTypeOrc);

					associateObjWithVersion_for_idToCustRef(currObj,
							io_apVersionIdOrc, versionCls);

					// The first matching reference type wins; an unmatched type links nothing,
					// though the version association above has already run.
					if (ApOwnerReference.class.isAssignableFrom(versionCls))
						trgObj.setOwnerVal(currObj);
					else if (ApPayerReference.class.isAssignableFrom(versionCls))
						trgObj.addPayer(currObj);
					else if (ApUserReference.class.isAssignableFrom(versionCls))
						trgObj.addUser(currObj);
					else if (ApMemberGroupReferencePHD.class
							.isAssignableFrom(versionCls))
						trgObj.addMEMBER_GROUPs(currObj);
					else if (ApContactReferencePHD.class
							.isAssignableFrom(versionCls))
						trgObj.setContactVal(currObj);
				}
			}

			// reset the customer reference attributes that are not determined
			Attribute atr_OWNER = Attribute.getAttribute(ApObjItem.class,
					"OWNER");
			if (trgObj.isDetermined(atr_OWNER) == false)
				trgObj.setOwnerVal(null);

			Attribute atr_CONTACT = Attribute.getAttribute(
					ApObjItemPHD.class, "CONTACT");
			if (trgObj.isDetermined(atr_CONTACT) == false)
				trgObj.setContactVal(null);

			Attribute atr_USERs = Attribute.getAttribute(ApObjItem.class,
					"USERs");
			if (trgObj.isDetermined(atr_USERs) == false)
				trgObj.setUsers(EpiCollections.EMPTY_LISTSET);

			Attribute atr_PAYERs = Attribute.getAttribute(ApObjItem.class,
					"PAYERs");
			if (trgObj.isDetermined(atr_PAYERs) == false)
				trgObj.setPayers(EpiCollections.EMPTY_LISTSET);

			Attribute atr_MEMBER_GROUPs = Attribute.getAttribute(
					ApObjItemPHD.class, "MEMBER_GROUPs");
			if (trgObj.isDetermined(atr_MEMBER_GROUPs) == false)
				trgObj.setMEMBER_GROUPs(EpiCollections.EMPTY_LISTSET);

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * Traslates the unknown long value (Long.MIN_VALUE + 1) to null.
	 *
	 * @param input
	 *            A long number.
	 * @return Null if <code>input</code> is the unknown long value,
	 *         <code>input</code> otherwise.
	 */
	public static Double unknownLongToNull(long input) {
		Double output = null;
		// Long.MIN_VALUE + 1 marks an unknown value. A long beyond 2^53 in magnitude may be
		// rounded in the double.
		if (input != -9223372036854775807L)
			output = (double) input;
		return output;
	}

	/**
	 * Traslates null value to the unknown long value (Long.MIN_VALUE + 1).
	 *
	 * @param input
	 *            A number, or null.
	 * @return the unknown long value if <code>input</code> is null or NaN,
	 *         <code>input</code> otherwise.
	 */
	public static long nullTounknownLong(Double input) {
		if (input != null && !input.isNaN())
			return input.longValue();
		return -9223372036854775807L;
	}

	public static Set<String> commaSeparatedStringToSet(String inputStr) {
		Set<String> output = new TypedListSet(String.class);
		// A null input throws. Pieces are not trimmed ("a, b" gives "a" and " b"), trailing empty
		// pieces are dropped, and repeated pieces collapse into one set entry.
		String[] allInputs = inputStr.split(",");
		for (String input : allInputs) {
			output.add(input);
		}
		return output;
	}
}
