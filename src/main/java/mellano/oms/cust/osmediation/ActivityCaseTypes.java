/*
 * Persistent lookup entity keyed by "ObjName" that stores an activity name, an OMS condition, an
 * order action type and three case-type strings. Its marker interfaces mark it as held in a
 * permanent object cache and as non-transactional, and static find and create go straight to the
 * data manager.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;

public abstract class ActivityCaseTypes extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional {
  public static final String atch$ActivityCaseTypes$PrimaryKey = "ObjName";

  /**
   * Uses findByPrimaryKey and, unlike AccumulatedLinesPerGama.find, does not catch data-manager
   * errors.
   */
  public static IlEntity find(String a_pk) {
    return (IlEntity) DataManagerFactory.get().findByPrimaryKey(ActivityCaseTypes.class, a_pk);
  }

  public static IlEntity create(String pk) throws DataManagerException {
    return (IlEntity) DataManagerFactory.get().create(ActivityCaseTypes.class, pk);
  }

  public abstract void setActivityName(String activityName1);

  public abstract String getActivityName();

  public abstract void setOMSCondition(String OMSCondition1);

  public abstract String getOMSCondition();

  public abstract void setOrderActionType(String OrderActionType1);

  public abstract String getOrderActionType();

  public abstract void setCaseType1(String caseType1);

  public abstract String getCaseType1();

  public abstract void setCaseType2(String caseType2);

  public abstract String getCaseType2();

  public abstract void setCaseType3(String caseType3);

  public abstract String getCaseType3();
}
