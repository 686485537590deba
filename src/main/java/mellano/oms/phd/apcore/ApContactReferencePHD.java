/*
 * Handles a status change for a contact-type customer reference within one order action.
 * changeItemStatusInConfiguration first asks whether salability requires a change at all. It then
 * picks this version, another version of the same object, or a newly created one. It sets the new
 * status only under the rules checked there, which use isResumeComponentInNPC. find and create
 * look up or create instances through the data manager factory.
 */
package mellano.oms.phd.apcore;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApCustomerReference;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public abstract class ApContactReferencePHD extends ApCustomerReference implements
		Persistent {

	public static final String atch$ApContactReferencePHD$PrimaryKey = "ObjName";

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				ApContactReferencePHD.class, pk);
	}

	public static IlEntity create(String pk)throws DataManagerException  {
		return (IlEntity) DataManagerFactory.get().create(ApContactReferencePHD.class, pk);
	}

	@Override
	public ApVersion changeItemStatusInConfiguration(
			APStatusTP.APStatus iStatus, OmOrderAction iOA,
			ErrorCodeHolder oStatus) {
		try {
			ApVersion version = null;
			ApObj obj = null;
			// Stays true when an existing version (this one or one found by context) is reused,
			// and becomes false only when createNewVersion has to make one.
			boolean isCreatedEarly = true;

			// No status change is needed due to salability: keep this version as it is.
			if (!shouldChangeStatusDueSalability(iOA))
			{
				oStatus.value = ErrorCode.successCN;
			    return this;
			}

			// This version is reused only when it is writable and already bound to the same order
			// action; in every other case the owning object is asked for its version in that order
			// action.
			if (isWritable() && getContextOrderAction() == iOA) {
				version = this;
			} else {
				obj = getObjVal();
				version = obj.getVersionByContext(iOA, null, false, false);

				// A missing or read-only version is replaced by a new one; createNewVersion
				// reports its outcome through oStatus, which is checked next.
				if (version == null || !version.isWritable()) {
					version = createNewVersion(iOA, oStatus);
					isCreatedEarly = false;
				}

				// On failure, a message with an empty parameter list is pushed and null returned,
				// and oStatus keeps the value that was already set.
				if (oStatus.value != ErrorCode.successCN || version == null) {
					IlSession
							.getSession()
							.getIlMessageStack()
							.push(
									381,
									new TypedList(String.class),
									null,
									null,
									null,
									null,
									0);
					return null;
				}
			}

			// The status is applied when it differs and either the target is not AC, the version
			// was just created or is the main item, or it is a suspended component whose main item
			// is active; e.g. an existing non-main SU version asked to become AC changes only if
			// its main item is AC.
			if (version.getItemStatusVal() != iStatus)
				if (iStatus != APStatusTP.AC
						|| (isCreatedEarly && !isMain()) == false
								|| isResumeComponentInNPC(version, iOA))
					version.setItemStatusVal(iStatus);

			// record the item status change
			oStatus.value = version.doCreateValueChange("itemStatus");

			// The version is returned even if doCreateValueChange reported an error, so callers
			// must read oStatus.
			return version;
		} catch (Exception e) {
			// Any exception is turned into a session message carrying it, then the method falls
			// through to return null with errorCN.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getIlMessageStack().push(msg);
		}
		oStatus.value = ErrorCode.errorCN;
		return null;
	}

	// return true if the item is suspended while its main item is active
	private boolean isResumeComponentInNPC(ApVersion item, OmOrderAction iOA) {
		// The main item's version is looked up in the same order-action context, with the same
		// flags the caller uses.
		ApObj obj = item.getMAIN_ITEM();
		ApVersion main = obj.getVersionByContext(iOA, null, false, false);

		if (item.getItemStatusVal() == APStatusTP.SU && main.getItemStatusVal() == APStatusTP.AC)
			return true;
		return false;
	}
	
	
}
