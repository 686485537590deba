/*
 * Persistent, non-transactional entity keyed by ObjName that describes a speed-boost preview: a
 * source service and a target preview service, a maximum number, a salable date range, a preview
 * type and a duration period. The lowercase abstract accessors are left to a concrete subclass.
 * The capitalised wrappers delegate to them, and each setter returns ErrorCode.successCN whatever
 * value it is given.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.cust.infra.domains.SpeedBoostPreviewTypeImplTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;

import java.util.Date;

public abstract class MlSpeedBoostPreviewData extends IlEntity implements Persistent, NonTransactional {

    /**
     * the primary key of the entity
     */
    public static final String atch$MlSpeedBoostPreviewData$PrimaryKey =
        "ObjName";

  // getters & setters
  public abstract int getmaximumNumber();
  /**
   * The abstract accessors perform no checks of their own; any range or null rule depends on the
   * implementing subclass.
   */
  public abstract void setmaximumNumber(int maximumNumber);

  public abstract String getsourceService();
  public abstract void setsourceService(String sourceService);

  public abstract String gettargetBoostPreviewService();
  public abstract void settargetBoostPreviewService(String targetBoostPreviewService);

  public abstract Date getsalableFrom();
  public abstract void setsalableFrom(Date salableFrom);

  public abstract Date getsalableUntil();
  public abstract void setsalableUntil(Date salableUntil);

  public abstract SpeedBoostPreviewTypeImplTP.AbsSpeedBoostPreviewType getboostPreviewType();
  public abstract void setboostPreviewType(SpeedBoostPreviewTypeImplTP.AbsSpeedBoostPreviewType boostPreviewType);
  
  public abstract float getdurationPeriod();
  public abstract void setdurationPeriod(float durationPeriod);

  public int getMaximumNumberVal()
  {
    return getmaximumNumber();
  }
  /**
   * The wrapper has no failure path: it stores the value and reports success, including for zero
   * or negative values.
   */
  public ErrorCode setMaximumNumberVal(int val)
  {
    setmaximumNumber(val);
    return ErrorCode.successCN;
  }

  public String getSourceServiceVal()
  {
    return getsourceService();
  }
  public ErrorCode setSourceServiceVal(String val)
  {
    setsourceService(val);
    return ErrorCode.successCN;
  }

  public String getTargetBoostPreviewServiceVal()
  {
    return gettargetBoostPreviewService();
  }
  /**
   * Unlike most wrappers here, this setter has no Val suffix, so callers must use this exact name;
   * setSalableFrom below is the same.
   */
  public ErrorCode setTargetBoostPreviewService(String val)
  {
    settargetBoostPreviewService(val);
    return ErrorCode.successCN;
  }

  public Date getSalableFromVal()
  {
    return getsalableFrom();
  }
  public ErrorCode setSalableFrom(Date val)
  {
    setsalableFrom(val);
    return ErrorCode.successCN;
  }

  public Date getSalableUntilVal()
  {
    return getsalableUntil();
  }
  public ErrorCode setSalableUntilVal(Date val)
  {
    setsalableUntil(val);
    return ErrorCode.successCN;
  }
  
  public SpeedBoostPreviewTypeImplTP.AbsSpeedBoostPreviewType getBoostPreviewTypeVal()
  {
    return getboostPreviewType();
  }
  public ErrorCode setBoostPreviewTypeVal(SpeedBoostPreviewTypeImplTP.AbsSpeedBoostPreviewType val)
  {
    setboostPreviewType(val);
    return ErrorCode.successCN;
  }
  
  public float getDurationPeriodVal()
  {
    return getdurationPeriod();
  }
  public ErrorCode setDurationPeriodVal(float val)
  {
    setdurationPeriod(val);
    return ErrorCode.successCN;
  }
  
}
