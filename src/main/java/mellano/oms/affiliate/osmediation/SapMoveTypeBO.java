/*
 * Describes a persisted SAP movement-type record: twenty abstract getter and setter pairs carry
 * its fields, all String except the Long unit count, and static helpers fetch or create a row by
 * its string primary key through DataManagerFactory. Because the class is abstract, callers get
 * instances from those helpers, never with new. find returns whatever the data manager yields for
 * a key, and create adds a new row and may throw DataManagerException. findOrCreate hands both
 * cases to Factory and reads the result back from a holder.
 */
package mellano.oms.affiliate.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;

/**
 * SapMoveTypeBO entity class
 */
public abstract class SapMoveTypeBO extends IlEntity
        implements Persistent, BusinessObject, OnCreate, ValueMapFilter {

    /** A handler for logging errors, information and debugging events. */
    private static final Log LOGGER = LogManagerFactory.get().find(SapMoveTypeBO.class);

    /**
     * Names ObjName as the primary-key attribute, in the same atch$<Class>$PrimaryKey pattern the
     * other entities in this package use; the pk strings below are values of this key.
     */
    public static final String atch$SapMoveTypeBO$PrimaryKey = "ObjName";

    public abstract String getOrderActionType();

    public abstract String getReasonCode();

    public abstract String getPlanType();

    public abstract String getAdditionalIndicator();

    public abstract String getEquipmentOperation();

    public abstract String getTemporaryInd();

    public abstract String getFulfilmentMethod();

    public abstract String getMovementType();

    public abstract String getWarehouse();

    public abstract String getLotNumber();

    public abstract String getValuationClass();

    public abstract String getMovementCode();

    /**
     * The one numeric field; it is a boxed Long, so an unset unit count can come back as null
     * rather than zero.
     */
    public abstract Long getNumberOfUnits();

    public abstract String getUnitOfMeasurement();

    public abstract String getReferenceDocumentNumber();

    public abstract String getFinalDeliveryIndicator();

    public abstract String getReservationNumberFlag();

    public abstract String getFinalDepartureReservation();

    public abstract String getSapClientFlag();

    public abstract String getSapBehavior();

    public abstract void setOrderActionType(String orderActionType);

    public abstract void setReasonCode(String reasonCode);

    public abstract void setPlanType(String planType);

    public abstract void setAdditionalIndicator(String additionalIndicator);

    public abstract void setEquipmentOperation(String equipmentOperation);

    public abstract void setTemporaryInd(String temporaryInd);

    public abstract void setFulfilmentMethod(String fulfilmentMethod);

    public abstract void setMovementType(String movementType);

    public abstract void setWarehouse(String warehouse);

    public abstract void setLotNumber(String lotNumber);

    public abstract void setValuationClass(String valuationClass);

    public abstract void setMovementCode(String movementCode);

    public abstract void setNumberOfUnits(Long numberOfUnits);

    public abstract void setUnitOfMeasurement(String unitOfMeasurement);

    public abstract void setReferenceDocumentNumber(String referenceDocumentNumber);

    public abstract void setFinalDeliveryIndicator(String finalDeliveryIndicator);

    public abstract void setReservationNumberFlag(String reservationNumberFlag);

    public abstract void setFinalDepartureReservation(String finalDepartureReservation);

    public abstract void setSapClientFlag(String sapClientFlag);

    public abstract void setSapBehavior(String sapBehavior);

    /**
     * This function finds an instance of this entity by primary key.
     */
    public static IlEntity find(String pk) {

        // The result is typed only as IlEntity, so callers that need the SapMoveTypeBO accessors
        // must cast again, as findOrCreate does with its own result.
        return (IlEntity) DataManagerFactory.get()
                .findByPrimaryKey(SapMoveTypeBO.class, pk);
    }

    /**
     * This function creates an instance of this entity by primary key.
     */
    public static IlEntity create(String pk) throws DataManagerException {

        // Unlike find, a failure here reaches the caller as a checked DataManagerException.
        return (IlEntity) DataManagerFactory.get()
                .create(SapMoveTypeBO.class, pk);
    }

    /**
     * Synchronized on the class, so find-or-create calls through this method run one at a time
     * within the JVM.
     */
    public static synchronized SapMoveTypeBO findOrCreate(String oaID)
    {
        // Factory fills this holder as an out-parameter, and its value is read back after the
        // call.
        IlEntityHolder resultsHolder        = new IlEntityHolder();
        // find or create object
        Factory.findOrCreateEntity(SapMoveTypeBO.class, oaID, resultsHolder);
        // A null holder value passes through the cast and is returned as null.
        return ((SapMoveTypeBO) resultsHolder.getValue());
    }

}
