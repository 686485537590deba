package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.affiliate.osmediation.db.X_TBSPECIAL_INDICATOR;
import mellano.oms.cust.osmediation.MlFilterImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.sql.Timestamp;

/**
 * SpecialIndicatorBo entity class
 */
public abstract class SpecialIndicatorBo extends IlEntity implements Persistent,
        UsesCachePermanentObjectCache, ValueMapFilter {

	private static Log log=LogManagerFactory.get().find(SpecialIndicatorBo.class);

	public static final String atch$SpecialIndicatorAction$PrimaryKey = "ObjName";

    /**
	 * split objName into the keys of X_TBSPECIAL_INDICATOR
	 *
	 * @param objName
	 * @param objXSpecialIndicatorBo
	 *
	 *            return void
	 */
	public static void keyCreationForXSpecialIndicator(String objName,
			X_TBSPECIAL_INDICATOR objXSpecialIndicatorBo) {
		// If splitting fails, the error is logged and the method returns without setting either
		// field.
		String[] fields = null;
		try {
			fields = MlFilterImpl.filterObjNameToTwoKeys(objName,
					objXSpecialIndicatorBo);
		} catch (Exception e) {
			if (log.canLogError())
				log.error(
						"Error while creating key for X_TBSPECIAL_INDICATOR", e);
			return;
		}

		// fields[0] is the flag name and fields[1] the identifier, the same order that
		// createPrimaryKey joins.
		objXSpecialIndicatorBo.setFLAG_NAME(fields[0]);

		objXSpecialIndicatorBo.setIDENTIFIER_ID(fields[1]);

	}
	

	/**
	 * create primary key for flagName and identifierId
	 *
	 * @param flagName
	 * @param identifierId
	 * @return
	 *
	 *
	 *         return String
	 */
	public static String createPrimaryKey(String flagName, String identifierId) {
		// Example: ("F","7") gives "F__7". A null part is appended as "null".
		StringBuilder sb = new StringBuilder();
		sb.append(flagName).append("__");
		sb.append(identifierId);
		return sb.toString();
	}


    /**
     * This function finds an instance of this entity by primary key.
     */
    public static IlEntity find(String pk) {

        return (IlEntity) DataManagerFactory.get()
                .findByPrimaryKey(SpecialIndicatorBo.class, pk);
    }
    
    
    /**
     * This function creates an instance of this entity by primary key.
     */
    public static IlEntity create(String pk) throws DataManagerException {

        return (IlEntity) DataManagerFactory.get()
                .create(SpecialIndicatorBo.class, pk);
    }
    
    /**
	 * search object method
	 *
	 * @param pk
	 * @return
	 *
	 *
	 *         return SpecialIndicatorBo
	 */
	public static SpecialIndicatorBo searchByKey(String pk) {
		// Search by pk as given
		SpecialIndicatorBo specialIndicatorBo = (SpecialIndicatorBo) find(pk);

		// Lookup order: pk as given, then pk with its two halves swapped (for example "A__B"
		// becomes "B__A"), then a database query by pk. pk must contain "__". Otherwise fields[1]
		// throws ArrayIndexOutOfBoundsException, which is not caught here.
		if (specialIndicatorBo == null) {
			String[] fields = null;
			String cacheKey = null;

			// split pk by delimiter"__"
			fields = pk.split("__");
			// create object name with the two parts reversed
			cacheKey = createPrimaryKey(fields[1],fields[0]);
			
			if (!Utils.isNullOrEmpty(cacheKey))
				specialIndicatorBo = (SpecialIndicatorBo) find(cacheKey);
		}

		// if reversed pk not found-
		// search in DB with pk
		if (specialIndicatorBo == null) {
			// A query failure is pushed as message 3009, and the method returns null.
			try {
				specialIndicatorBo = (SpecialIndicatorBo) DataManagerFactory
						.get().queryByPrimaryKey(SpecialIndicatorBo.class, pk);
			} catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
			}
		}
		return specialIndicatorBo;
	}



	@Override
	public void onCreate() {
		super.onCreate();
	}

	// access methods
	public abstract String getFlagName();

	public abstract void setFlagName(String _v);

	public abstract Timestamp getFromDate();

	public abstract void setFromDate(Timestamp _v);

	public abstract Timestamp getUntilDate();

	public abstract void setUntilDate(Timestamp _v);
	
	public abstract String getIdentifierId();

	public abstract void setIdentifierId(String _v);


}
