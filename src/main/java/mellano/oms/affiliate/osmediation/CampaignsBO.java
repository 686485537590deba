package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.Date;

/**
 * Persistent campaign entity whose fields and persistence are supplied by the data manager under
 * the "ObjName" primary key. The static find, create and searchByKey methods wrap the data
 * manager's lookup and creation for this class. Campaigns are Comparable by PRIORITY, so sorted
 * collections order them by that value.
 */
public abstract class CampaignsBO extends IlEntity implements Persistent,
		BusinessObject, Comparable<CampaignsBO>,ValueMapFilter {

	final static protected Log Log_log = LogManagerFactory.get().find(
			CampaignsBO.class);

	public static final String atch$Campaigns$PrimaryKey = "ObjName";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public abstract String getCAMPAIGN_ID();

	public abstract String getOA_TYPE();

	public abstract String getOA_SUB_TYPE();

	public abstract int getPRIORITY();
	
	public abstract Date getSTART_DATE();
	
	public abstract Date getEND_DATE();
	
	public abstract String getEXISTING_PO_CID();
	
	public abstract String getEXISTING_SKU();
	
	public abstract String getNEW_PO_CID();
	
	public abstract String getNEW_SKU();
	
	public abstract String getBO_CID();
	
	public abstract String getDESCRIPTION();

	public abstract void setCAMPAIGN_ID(String aValue);

	public abstract void setOA_TYPE(String aValue);

	public abstract void setOA_SUB_TYPE(String aValue);

	public abstract void setPRIORITY(int aValue);

	public abstract void setSTART_DATE(Date aValue);
	
	public abstract void setEND_DATE(Date aValue);
	
	public abstract void setEXISTING_PO_CID(String aValue);
	
	public abstract void setEXISTING_SKU(String aValue);
	
	public abstract void setNEW_PO_CID(String aValue);
	
	public abstract void setNEW_SKU(String aValue);
	
	public abstract void setBO_CID(String aValue);
	
	public abstract void setDESCRIPTION(String aValue);

	/**
	 * Looks the record up through findByPrimaryKey and returns it as an IlEntity.
	 */
	public static IlEntity find(String key) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				CampaignsBO.class, key);
	}

	/**
	 * DataManagerException is passed to the caller, unlike searchByKey, which turns failures into
	 * a session message.
	 */
	public static IlEntity create(String key) throws DataManagerException{
		return (IlEntity) DataManagerFactory.get().create(
				CampaignsBO.class, key);
	}

	/**
	 * Clears this class's cache before querying, so each call reads current data. A
	 * DataManagerException becomes message 3009 on the session message stack, and the method
	 * returns null.
	 */
	public static CampaignsBO searchByKey(String key) {
		CacheUtility.clearCache(CampaignsBO.class);
		CampaignsBO obj = null;
		try {
			obj = (CampaignsBO) DataManagerFactory.get()
					.queryByPrimaryKey(CampaignsBO.class, key);
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return obj;
	}

	/**
	 * Compares by priority. Priorities 2 and 5 give -1, so lower priorities sort first. Equal
	 * priorities return 0.
	 */
	@Override
	public int compareTo(CampaignsBO obj) {
		// Integer.compare keeps the sign correct even at the int extremes, where subtracting the
		// two priorities could overflow.
		return Integer.compare(this.getPRIORITY(), obj.getPRIORITY());
	}
}
