package mellano.oms.cust.osproduct;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.oms.apcore.Apattribute;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.osproduct.AttrDiff;

/**
 * Persistent diff of one attribute that also records the attribute's definition id.
 */
abstract public class AttrDiffImpl
   extends AttrDiff
   implements Persistent, NonTransactional
{
   /**
    * Log of this class.
    */
   public static final Log log = LogManagerFactory.get().find(AttrDiffImpl.class);

   /**
    * The attribute definition id of the attribute.
    */
   abstract public String getm_attributePropertyID();

   /**
    * The attribute definition id of the attribute.
    */
   abstract public void setm_attributePropertyID(String par);


   /***************************************************************************
    * Finds the entity with the given primary key.
    */
   static public IlEntity find(String fdId)
   {
      return (IlEntity) DataManagerFactory.get().findByPrimaryKey(AttrDiffImpl.class, fdId);
   }

   /***************************************************************************
    * Creates the entity with the given primary key.
    */
   static public IlEntity create(String fdId)
   throws DataManagerException
   {
      return (IlEntity) DataManagerFactory.get().create(AttrDiffImpl.class, fdId);
   }

   /***************************************************************************
    * Initializes the diff and records the attribute definition id.
    */
   @Override
   public void init(Apattribute iSourceAttr,
                    Apattribute iComparingAttr,
                    ItemActionTP.ItemAction iDifferenceType)
   {
      // The base init runs first, so its state is in place before the id is recorded.
      super.init(iSourceAttr,iComparingAttr,iDifferenceType);
      
      // Either attribute may be null, and each one is checked separately.
      if (iSourceAttr != null)
      {
         // log a missing attribute definition instead of failing on it
         if(((iSourceAttr.getPcItemProperty() == null)||(iSourceAttr.getPcItemProperty().getPropertyIdVal() == null)))
          {
            // The id keeps its previous value, and init goes on without throwing.
            log.error("AttributeDefinitionMissing : Attribute definition missing for source : "+iSourceAttr.getName());
         }
         else
            setm_attributePropertyID(iSourceAttr.getPcItemProperty().getPropertyIdVal().toString());
      }
      // When both attributes have a definition, this id is set last and replaces the source one.
      if (iComparingAttr != null)
      {
          // log a missing attribute definition instead of failing on it
          if((iComparingAttr.getPcItemProperty() == null)||(iComparingAttr.getPcItemProperty().getPropertyIdVal() == null))
          {
             log.error("AttributeDefinitionMissing : Attribute definition missing for comparing : "+iComparingAttr.getName());
          }
          else
              
          setm_attributePropertyID(iComparingAttr.getPcItemProperty().getPropertyIdVal().toString());
      }
   }
}
