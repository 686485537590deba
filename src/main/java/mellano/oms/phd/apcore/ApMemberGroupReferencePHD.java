/*
 * Adds a cugId attribute to a persistent customer reference. The raw getter and setter stay
 * abstract for a concrete subclass to implement. getCUGIdVal and setCUGIdVal wrap them so that
 * failures become session messages instead of exceptions.
 */
package mellano.oms.phd.apcore;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.Persistent;
import mellano.oms.apcore.ApCustomerReference;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

public abstract class ApMemberGroupReferencePHD extends ApCustomerReference
		implements Persistent {

	public static final String atch$ApMemberGroupReferencePHD$PrimaryKey = "ObjName";

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				ApMemberGroupReferencePHD.class, pk);
	}

	public static IlEntity create(String pk)throws DataManagerException  {
		return (IlEntity) DataManagerFactory.get().create(ApMemberGroupReferencePHD.class, pk);
	}

	protected abstract String getcugId();
	protected abstract void setcugId(String cugId);

	/**
	 * Resolved once when the class loads; setCUGIdVal writes through setField with this attribute
	 * rather than calling setcugId.
	 */
	public static final Attribute _cugId = Utils.requireAttribute(
			ApMemberGroupReferencePHD.class, "cugId");

	/**
	 * Returns null both for a stored null and after a failed read; only the pushed message tells
	 * the two apart.
	 */
	public String getCUGIdVal() {
		try {
			return getcugId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Returns successCN after the write, or errorCN once the exception has been pushed as a
	 * message.
	 */
	public ErrorCode setCUGIdVal(String cugId) {
		try {
			setField(_cugId, cugId);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}
}
