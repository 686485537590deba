/*
 * Persistent ICS template entity, read and created by primary key through the data manager, with
 * abstract accessors for action type and template text. loadClass must run before
 * getIcsTemplateByActionType is used. It loads every instance into the object cache and then
 * builds a static map from action type to template text. Before a successful loadClass the map is
 * null.
 */
package mellano.oms.phd.ics;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.ListSet;
import mellano.epi.util.UniqueList;
import mellano.epi.util.params.StringHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;

import java.util.HashMap;
import java.util.Iterator;

public abstract class IcsTemplatePHD extends IlEntity implements Persistent, UsesCachePermanentObjectCache {

	// -----------------------------------------------------------------------
	// Class Attributes
	// -----------------------------------------------------------------------

	private static HashMap msIcsTemplates;

	// -----------------------------------------------------------------------
	// Reflection
	// -----------------------------------------------------------------------

	public static final String atch$IcsTemplatePHD$PrimaryKey = "ObjName";

	public abstract String getmActionType();

	public abstract void setmActionType(String e);

	public abstract String getmIcsTemplate();

	public abstract void setmIcsTemplate(String e);

	// -----------------------------------------------------------------------
	// Standard Static Methods
	// -----------------------------------------------------------------------

	public static IlEntity find(String name) {
		// The primary key is the template's name. IcsServicesPHD passes context names here and
		// casts the IlEntity result.
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				IcsTemplatePHD.class, name);
	}

	public static IlEntity create(String name) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(IcsTemplatePHD.class,
				name);
	}

	// -----------------------------------------------------------------------
	// Helper Static Methods
	// -----------------------------------------------------------------------

	public static ListSet getAllObjects() {
		ListSet retVal = new UniqueList();
		// Fills a UniqueList with the IcsTemplatePHD instances currently held in the object cache.
		Uti.getCachedObjects(IcsTemplatePHD.class, retVal);
		return retVal;
	}

	public static boolean loadClass() throws Exception {

		// get errorStr holder
		StringHolder errStrH = new StringHolder();

		// get a logger instance
		Log log = LogManagerFactory.get().find(IcsTemplatePHD.class);

		// A null expression is passed, and on failure the error text arrives in errStrH. The
		// method returns false before the map is rebuilt, so any earlier map stays in use.
		if (!Utils.loadAllClassForExpr(IcsTemplatePHD.class, null, errStrH)) {
			if (log.canLogError()) {
				log.error("Unable to load objects for [IcsTemplate].");
				log.error("Error is [" + errStrH.value + "].");
			}
			return false;
		}

		ListSet templatesList = IcsTemplatePHD.getAllObjects();
		if (log.canLogInfo()) {
			log.info("Loaded [" + String.valueOf(templatesList.size())
					+ "] IcsTemplates objects.");
		}

		// The map is sized to the number of cached templates.
		msIcsTemplates = new HashMap(templatesList.size());
		if (msIcsTemplates == null) {
			if (log.canLogError()) {
				log
						.error("Failed to create connector data hash table for IcsTemplates.");
			}
			return false;
		}

		// Iterate of the objects and fill the connectors data hash table. The
		// actionType
		// of the object will be used as a key and the string will be used as a
		// value.
		Iterator itr = templatesList.iterator();
		while (itr.hasNext()) {
			IcsTemplatePHD templFromCache = (IcsTemplatePHD) itr.next();
			String strType = templFromCache.getmActionType();
			String strTemplate = templFromCache.getmIcsTemplate();
			// When two templates share an action type, the one iterated later overwrites the
			// earlier entry. A null action type becomes a null key, which HashMap accepts.
			msIcsTemplates.put(strType, strTemplate);
		}
		return true;
	}

	public static String getIcsTemplateByActionType(String iActionType) {
		// Returns null for an unknown action type, and throws if loadClass has never built the
		// map.
		return (String) msIcsTemplates.get(iActionType);
	}

}
