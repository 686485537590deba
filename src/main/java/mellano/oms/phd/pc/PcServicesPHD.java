/*
 * Looks up product catalog items. A lazily created singleton fronts an identification lookup that
 * tries a key, then a localized-name pattern search, then a caption query. The caption query
 * fetches every matching version through query-by-example. It keeps the newest non-deleted item
 * whose version does not exceed the current catalog version held by VersionManager.
 */
package mellano.oms.phd.pc;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.VersionManager;
import mellano.oms.phd.infra.UtilsPHD;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PcServicesPHD
{
	private static PcServicesPHD msInstance = null;

	/**
	 * The null check outside the lock skips synchronization once the instance exists;
	 * createInstance checks again under the lock, so concurrent first callers build only one
	 * instance through Factory.
	 */
	public static PcServicesPHD getInstance()
	{
		if (msInstance == null)
			createInstance();
		return msInstance;
	}

	private static synchronized void createInstance()
	{
		if (msInstance != null)
			return;
		msInstance = (PcServicesPHD) Factory.CreateAnon(PcServicesPHD.class);
	}

	/**
	 * Holds alternative keys for a catalog item; getCatalogItemByIdentification uses the first
	 * non-null of key, localized name and caption, and mItemType narrows the name and caption
	 * searches.
	 */
	public static class CatalogItemIdentification
	{

		public boolean isEmpty()
		{
			UtilsPHD utils = UtilsPHD.getInstance();
			return utils.isEmpty(mCid) && utils.isEmpty(mCaption)
					&& utils.isEmpty(mLocalizedName);
		}

		public String mCid;

		public String mCaption;

		public String mLocalizedName;

		public CatalogItemTypeTP.CatalogItemType mItemType;

	}

	/**
	 * Returns null in three cases: the query fails (after message 3009 is pushed on the session
	 * stack), nothing matches, or no match is non-deleted with a version at or below the current
	 * one.
	 */
	public static PcCatalogItem findPcCatalogItemByCaption(String strCode,
			mellano.oms.infra.domains.CatalogItemTypeTP.CatalogItemType iCatalogItemType)
	{

		Set<PcCatalogItem> catalogItems = new HashSet<PcCatalogItem>();
		PcCatalogItem catalogItem = null;
		try
		{
			catalogItem = (PcCatalogItem) DataManagerFactory.get().createTemporary(PcCatalogItem.class);
			catalogItem.setcaption(strCode);
			// The example caps the version at the current one, and the loop below still checks
			// each returned version against that cap.
			catalogItem.setMaxVersionIdVal(VersionManager.ms_PcVersionId);
			// A null type leaves the type out of the example, so items of any type match the
			// caption.
			if (iCatalogItemType != null)
			{
				catalogItem.setitemType(iCatalogItemType);
			}
			DataManagerFactory.get().queryByExample(catalogItem, catalogItems);
		} catch (DataManagerException e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}

		if (catalogItems.isEmpty())
			return null;
		else
		{
			PcCatalogItem tmp_pcCatalogItem = null;
			PcCatalogItem result_pcCatalogItem = null;
			int maxVersionID = 0, versionID, curr_pcVer = VersionManager.ms_PcVersionId;
			Iterator itr_catalogItems = catalogItems.iterator();
			while (itr_catalogItems.hasNext())
			{
				tmp_pcCatalogItem = (PcCatalogItem) itr_catalogItems.next();
				// only non-deleted items with the highest version not above the current one
				if (tmp_pcCatalogItem.getIsDeletedVal() == BooleanValTP.FALSE)
				{
					versionID = tmp_pcCatalogItem.getVersionIdVal();
					// Worked case: with current version 5 and non-deleted versions 3, 5 and 7, the
					// result is 5, since 7 is above the cap and 3 is lower. Because of >=, an
					// equal version replaces the earlier pick, so on ties the winner depends on
					// HashSet iteration order.
					if (versionID <= curr_pcVer && versionID >= maxVersionID)
					{
						maxVersionID = versionID;
						result_pcCatalogItem = tmp_pcCatalogItem;
					}
				}
			}
			return result_pcCatalogItem;
		}
	}

	public PcCatalogItem getCatalogItemByIdentification(CatalogItemIdentification iCatalogItemIdentification)
	{
		PcCatalogItem catalogItem = null;
		// isEmpty tests all three fields through UtilsPHD, but the branches below choose by null
		// alone, so a non-null key takes the key branch whatever its content.
		if (iCatalogItemIdentification == null || iCatalogItemIdentification.isEmpty())
		{
			return null;
		}
		if (iCatalogItemIdentification.mCid != null)
		{
			catalogItem = PcCatalogItem.getCatalogItemByKey(iCatalogItemIdentification.mCid);
		} else if (iCatalogItemIdentification.mLocalizedName != null)
		{
			ErrorCodeHolder oStatusH = new ErrorCodeHolder();
			// Only the first item of the pattern search is used; oStatusH receives a status but is
			// not examined, so a failed search just leaves the result null.
			List items = PcCatalogItem.getCatalogItemsByNamePattern(iCatalogItemIdentification.mItemType,
					iCatalogItemIdentification.mLocalizedName, null, oStatusH, true);
			if (items != null && items.size() > 0)
			{
				catalogItem = (PcCatalogItem) items.get(0);
			}
		} else
		{
			catalogItem = findPcCatalogItemByCaption(iCatalogItemIdentification.mCaption, iCatalogItemIdentification.mItemType);
		}
		return catalogItem;
	}

}
