package mellano.oms.phd.oem;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrTargetTP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  This object hold dynamic attributes for order unit object
 *  
 */
public class OmDynAtrContainer  {
	
	// hashmap to hold all the attributes for order unit object
	private Map<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtr> mDynAtrsMap = null;	
	private static final String	TWO_UNDERSCORES ="__";
	
	// the container order unit
	protected OmOrderUnitInterface mOrderUnit;

	/**
	 * @return Returns the orderUnit.
	 */
	protected OmOrderUnitInterface getOrderUnit() {
		return mOrderUnit;
	}

	/**
	 * @param orderUnit The orderUnit to set.
	 */
	protected void setOrderUnit(OmOrderUnitInterface orderUnit) {
		this.mOrderUnit = orderUnit;
	}
	

	/**
	 * Builds a new instance of OmDynAtrContainer
	 * @param OmOrderUnitInterface ouInterface
	 * @return OmDynAtrContainer
	 */
	public static OmDynAtrContainer New(OmOrderUnitInterface orderUnit) {
		
		// The container is keyed by the order unit id. init links it back into the unit, so each
		// holds the other.
		OmDynAtrContainer container = (OmDynAtrContainer)Factory.Create(
				OmDynAtrContainer.class,
				orderUnit.getorderUnitId());
			container.init(orderUnit);
			return container;
	}
	
	/**
	 * This method initializes a new instance of OmDynAtrContainer and sets
	 * it in the associated order unit .
	 * @param OmOrderUnitInterface - orderUnit
	 */
	private void init(OmOrderUnitInterface orderUnit) {
		// An existing map is kept rather than replaced.
		if (mDynAtrsMap == null){
			mDynAtrsMap = new HashMap<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtr>();
		}
		setOrderUnit(orderUnit);
		orderUnit.setDynAtrContainer(this);
	}
	
	/**
	 * add dynAtr to the container, create new one , if exists set new value
	 * @param DynOrderingAtrDefinition atrDefinition - the attribute definition
	 * @param Object value -the value of attribute
	 * @return DynOrderingAtr 
	 */
	protected DynOrderingAtr addDynAtr(DynOrderingAtrDefinition atrDefinition, Object value ){

		// A null value is replaced by the definition's default before it is stored, both for a new
		// atr and for an existing one.
		OmDYNAtrNameTP.OmDYNAtrName codeName = atrDefinition.getCodeName();


		DynOrderingAtr atr = null;
		ErrorCode err = ErrorCode.successCN;
		if (value == null){
			value = atrDefinition.getDefaultValue();
		}
		// contains goes through getDynAtrByName, which may read the database and put a stored atr
		// into the map. The else branch then takes it from the map.
		if(!this.contains(codeName)){
			//create new dynAtr
			atr = (DynOrderingAtr) Factory.Create(DynOrderingAtr.class, atrDefinition.getCodeName()
			+TWO_UNDERSCORES + this.mOrderUnit.getorderUnitId());
			
			// The new atr is named codeName__orderUnitId, for example A__123 for name A on unit
			// 123.
			if (atr == null) {

				//create message to stack
				IlMessage msg = new IlMessage(394, DynOrderingAtr.class, atrDefinition.getCodeName() + TWO_UNDERSCORES + 
						this.mOrderUnit.getorderUnitId());
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}
			
			// set atr specifications 
			atr.setAtrDef(atrDefinition);
			atr.setOrderUnitId(this.mOrderUnit.getorderUnitId());
			err = atr.setAtrValue(value);

			// Only an atr whose value was accepted goes into the map. A rejected one is still
			// returned but stays outside the container.
			if (err == ErrorCode.successCN){
				addDynAtr(atr);
			}

		// set new value in existing dynAtrs
		} else {

			atr = mDynAtrsMap.get(codeName);
			// The ErrorCode from setAtrValue is not checked on this path.
			atr.setAtrValue(value);
		}
		return atr;
	}
	
	/**
	 * add dynAtr to the container with its default value, if exists set the default value
	 * @param DynOrderingAtrDefinition atrDefinition - the attribute definition
	 * @return DynOrderingAtr 
	 */
	protected DynOrderingAtr addDynAtr(DynOrderingAtrDefinition atrDefinition){
		return addDynAtr(atrDefinition, null);
	}	
	
	/**
	 * Add dynamic atr to container
	 * @param DynOrderingAtr
	 */
	public DynOrderingAtr addDynAtr(DynOrderingAtr dynAtr){
		
		//  get the atr name
		OmDYNAtrNameTP.OmDYNAtrName codeName = dynAtr.getAtrDef().getCodeName();
		
		// add the atr (if it is already exists will just update it)
		this.mDynAtrsMap.put(codeName, dynAtr);
		return dynAtr;

	}		
	
	/**
	 * add dynAtr to the container
	 * check if the atr is in the definition table by atrName and the order unit type
	 * if yes add it to the map otherwise throw message to stack.
	 * @param atrName - atrName
	 * @param value - the value of attribute
	 * @return DynOrderingAtr 
	 */
	public DynOrderingAtr addDynAtr(OmDYNAtrNameTP.OmDYNAtrName atrName , Object value ){
		// get the orderUnit type
		OmDYNAtrTargetTP.OmDYNAtrTarget target = this.mOrderUnit.checkOrderUnitType();
		
		// search for this attr in the attributes held the definition of the ordering attributes
		DynOrderingAtrDefinition def = DynOrderingAtrsServices.getInstance().getDynAtrDefByNameAndTarget(atrName, target);
		// The lookup uses this unit's type, so a name defined only for the other type is refused
		// here with message 394.
		if (def == null){
			
			//create msg to message stack
			IlMessage msg= new IlMessage(394 ,DynOrderingAtrDefinition.class.getName(), atrName);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
		
		// add the atr
		return addDynAtr(def,value);
	}
	
	/**
	 * add dynAtr to the container
	 * check if the atr is in the definition table by atrName and the order unit type
	 * if yes add it to the map otherwise throw message to stack.
	 * @param atrName - atrName
	 * @return DynOrderingAtr 
	 */
	public DynOrderingAtr addDynAtr(OmDYNAtrNameTP.OmDYNAtrName atrName ){

		return addDynAtr(atrName, null);
	}	
	
	/**
	 * add the mandatory atrs to container.
	 * Get the mandatory atrs from DynOrderingAtrsServices and add them to container.
	 * @return ErrorCode
	 */
	public ErrorCode createMandatoryAtrs(){
		// get the List of mandatory atr based on type ( order or order action)
		List list =  DynOrderingAtrsServices.getInstance().getMandatoryAtrsForType(this.mOrderUnit.checkOrderUnitType());
		
		// add every atr in the list
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			// Each definition is added with its default value, so an atr already in the container
			// is reset to that default.
			addDynAtr((DynOrderingAtrDefinition)iter.next());
		}
		
		// Always success, whatever the individual adds did.
		return ErrorCode.successCN;
	}
	
	
	/**
	 * add the dynamic atrs to container.
	 * Get all the atrs from DynOrderingAtrsServices and add them to container.
	 * @return ErrorCode
	 */
	public ErrorCode createDynAtrsByOrderUnitType(){
		// get the List of all dyn atr based on type ( order or order action)
		List list =  DynOrderingAtrsServices.getInstance().getAllDynAtrsForType(this.mOrderUnit.checkOrderUnitType());
		
		// add every atr in the list
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			// Same as createMandatoryAtrs: atrs already present are reset to their default value.
			addDynAtr((DynOrderingAtrDefinition)iter.next());
		}
		
		return ErrorCode.successCN;
	}	
	

	public void setContainer(Map iContainer)
	{
		// A null map is ignored. The raw map must hold OmDYNAtrName keys and DynOrderingAtr
		// values, since other methods cast to them.
		if(iContainer != null)
			mDynAtrsMap = iContainer;
	}
	
	/**
	 * check if the current container contains a DynOrderingAtr entry by the given atr columnName (codeName)
	 * @param OmDYNAtrName atrName.
	 * @return boolean
	 */
	public boolean contains(OmDYNAtrNameTP.OmDYNAtrName atrName) { 

		// May hit the database through getDynAtrByName.
		return getDynAtrByName(atrName) != null;
	}
	
	/**
	 * Get atr by atr name
	 * @param OmDYNAtrNameTP.OmDYNAtrName
	 * @return DynOrderingAtr
	 */
	public DynOrderingAtr getDynAtrByName(OmDYNAtrNameTP.OmDYNAtrName atrName){
		// A name with no definition for this unit's type yields null, even when the map holds an
		// entry for it.
		OmDYNAtrTargetTP.OmDYNAtrTarget target = mOrderUnit.checkOrderUnitType();
		
		// search for this attr in the attributes held the definition of the ordering attributes
		DynOrderingAtrDefinition def =  DynOrderingAtrsServices.getInstance().getDynAtrDefByNameAndTarget(atrName, target);
		
		// the atr has no definition
		if ((def == null) || (null == mDynAtrsMap)){
			return null;
		}
		// get DynOrderingAtr from cache
		DynOrderingAtr atr = mDynAtrsMap.get(atrName);
		
		//take atr from DB				
		// check that the returned ObjName is not null
		if (atr == null || atr.getObjName() == null)
		{
			// Reached when the atr is missing from the map or has no ObjName. The database is
			// queried by OrderUnitId and AtrDef together.
			DataManager dm = DataManagerFactory.get();
			ArrayList loadedAtrs = new ArrayList();
			try {
				String orderUnitId = mOrderUnit.getorderUnitId();

					DynOrderingAtr tempAtr = (DynOrderingAtr) dm.createTemporary(DynOrderingAtr.class);
					tempAtr.setOrderUnitId(orderUnitId);
					tempAtr.setAtrDef(def);
					Attribute[] constraints = new Attribute[2];
					constraints[0] = Attribute.getAttribute(DynOrderingAtr.class,"OrderUnitId");
					constraints[1] = Attribute.getAttribute(DynOrderingAtr.class,"AtrDef");
					dm.queryByExample(tempAtr, constraints, loadedAtrs);
					DynOrderingAtr atrFromDB = null;
					Iterator iter = loadedAtrs.iterator();
					// If several rows match, the last one read wins.
					while (iter.hasNext()) 
					{
						atrFromDB = (DynOrderingAtr) iter.next();
					}
					
					// the atr not existing in db?
					if (atrFromDB == null && atr != null){
						// remove from map
						removeDynAtr(atrName);
						// If the atr is in the map but not in the database, the map entry is
						// dropped. If it is in neither, atr is null and null is returned.
						return null;
					} else if (atrFromDB == null){
						return atr;
					} else {
						// put the atr from the data base at the hashtable
						addDynAtr(atrFromDB);

						// The loaded atr replaces any map entry with the same code name.
						return atrFromDB;
					}
				
			} catch (Exception dme){

				// throw message to stack
				IlMessage msg = new IlMessage(391,dme);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}
		}
		return atr;
	}
	
	/**
	 * Remove dynAtrs from container by name
	 * This method is for internal use only.
	 * @param OmDYNAtrNameTP.OmDYNAtrName atrName
	 */
	private void removeDynAtr(OmDYNAtrNameTP.OmDYNAtrName atrName){
		
		if(mDynAtrsMap != null){
			mDynAtrsMap.remove(atrName);
		}
		
	}
		
	/**
	 * Cleaning all the dynamic attributes from the dynAtrContainer
	 */
	public void cleanDynAtrsMap(){
		if(mDynAtrsMap != null){
			mDynAtrsMap.clear();
		}
	}
	/**
	 * Set value for dynamic attribute if Atr exists in container, else add dynAtr definition to container
	 * with new value on container
	 * @param OmDYNAtrName atrName
	 * @param Object - value
	 * @return error code.
	 */
	public ErrorCode setDynAtrVal (OmDYNAtrNameTP.OmDYNAtrName atrName,Object value){
		DynOrderingAtr atr = null;
		// check if dynatr exists in DynAtrContainer

		if(!this.contains(atrName)){

			// add the atr definition to the container
			atr = addDynAtr(atrName, value);         
			// errorCN means no definition exists for this unit type, the atr could not be
			// created or its value was rejected.
			if(atr != null && mDynAtrsMap.containsValue(atr)){
				return ErrorCode.successCN;
			}
			else{
				return ErrorCode.errorCN;
			}
		}else{
			//get the atr from the container
			atr = mDynAtrsMap.get(atrName);
			
			// set the value of dynamic atr in Container
			return atr.setAtrValue(value);

		}

	}	
	
	/**
	 * Set value for dynamic attribute if Atr exists in container,
	 * Container should add new Atr in case doesn't exists.
	 * @param OmDYNAtrName atrName
	 * @return error code.
	 */
	public ErrorCode setDynAtrVal (OmDYNAtrNameTP.OmDYNAtrName atrName){

		return setDynAtrVal(atrName,null);

	}	
	
	/**
	 * create a temp list with the values of the sendToInteface which is equal to true
	 * @return atrsList .
	 * return null if map is null.
	 */
	public List getSendToInterfceAtrs(){
		// Null only when no map is set; otherwise a list, possibly empty.
		if(mDynAtrsMap == null){
			return null;
		}
		Collection collection = mDynAtrsMap.values();
		List<DynOrderingAtr> sendToInterfaceByName = new ArrayList<DynOrderingAtr>();

		Iterator iter = collection.iterator();
		DynOrderingAtr atr;
		while(iter.hasNext()){
			atr = (DynOrderingAtr)iter.next();
			if((atr.getAtrDef().getSendToInteface())){
				sendToInterfaceByName.add(atr);
			}
		}	
		return sendToInterfaceByName;
	}	
	
	/* 
	 *  Gets all Dynamic Attributes currently in container and returns them as list.
	 *  @return dynAttrs .
	 *  return null if map is null.
	 */	
	public List getAllDynAtrsAsList(){
		
		if(mDynAtrsMap == null){
			return null;
		}
		// get all values from hash map
		Collection collection = mDynAtrsMap.values();
		List<DynOrderingAtr> dynAttrs = new ArrayList<DynOrderingAtr>();

		// fill data to list
		Iterator iter = collection.iterator();
	
		while(iter.hasNext()){
			dynAttrs.add((DynOrderingAtr)iter.next());
		}	
		return dynAttrs;
		
	}
	
	/**
	 * Return a clone of the current OmDynAtr
	 * @param dynAtr 
	 * @return the cloned DynOrderingAtr, or null on failure.
	 */
	protected DynOrderingAtr cloneDynAtr(DynOrderingAtr dynAtr){
	    if (dynAtr == null){
	      return null;
	    }
	    String orderUnitId = this.getOrderUnit().getorderUnitId();
	    DynOrderingAtrDefinition def = dynAtr.getAtrDef();

	    // The copy takes this container's order unit id, both in its name and as owner, so it
	    // belongs to this unit and not to the source.
	    DynOrderingAtr clonedAtr = (DynOrderingAtr)Factory.Create(DynOrderingAtr.class, def.getCodeName()+ TWO_UNDERSCORES + orderUnitId);
	    if (clonedAtr == null) {
	      //get the object error message
	       IlMessage msg = new IlMessage(394, DynOrderingAtr.class, def.getCodeName()+ TWO_UNDERSCORES  + orderUnitId);
	       IlSession.getSession().getMessageStack().push(msg);
	       return null;
	    }
	    // clone the atrDef and  the value to the new atr
	    clonedAtr.setAtrDef(def);
	    clonedAtr.setAtrValue(dynAtr.getDynAtrVal());
	    // set new owner
	    clonedAtr.setOrderUnitId(orderUnitId);

	    return clonedAtr;
	}
	
	/**
	 * Clones the current attributes map
	 * @return Clone of the attributes map
	 */
	public Map<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtr> cloneDynAtrsMap()
	{
		if(mDynAtrsMap == null)
			return null;

		// Shallow copy: the new map holds the same DynOrderingAtr objects, so a value set through
		// one map shows in the other.
		Map<OmDYNAtrNameTP.OmDYNAtrName, DynOrderingAtr> clonedMap = new HashMap<OmDYNAtrNameTP.OmDYNAtrName,DynOrderingAtr>();
		Collection collection = mDynAtrsMap.values();
		Iterator iterator = collection.iterator();
		while(iterator.hasNext()){
			DynOrderingAtr atr = (DynOrderingAtr)iterator.next();
			OmDYNAtrNameTP.OmDYNAtrName codeName = atr.getAtrDef().getCodeName();
			clonedMap.put(codeName, atr);
		}
		
		return clonedMap;
	}
		
	/** 
	 * Copy parent dynAtr to amended order
	 * if there are dynAtrs with the same name the values will be taken from parent only.
	 * @param OmOrderUnitInterface - parent order unit .
	 * @return  ErrorCode.successCN
	 */
	public ErrorCode copyDynAtrInAmend(OmOrderUnitInterface orderUnitParent){
		
		if (orderUnitParent.getDynAtrContainer()==null)
			return ErrorCode.successCN;
		// Reads the parent's map directly; only attributes flagged copy-in-amend are taken.
		Collection collection = orderUnitParent.getDynAtrContainer().mDynAtrsMap.values();
		
		Iterator iterator = collection.iterator();
		while(iterator.hasNext()){
			DynOrderingAtr atr = (DynOrderingAtr)iterator.next();
			if (atr.getAtrDef().getCopyInAmend()){
				copyDynAtr(atr);
			}
		}
		
		
		return ErrorCode.successCN;
	}
	
	private void copyDynAtr(DynOrderingAtr atr){
		DynOrderingAtr clonedAtr;
		
		OmDYNAtrNameTP.OmDYNAtrName name = atr.getAtrDef().getCodeName();
		// An atr already here keeps its object and takes the parent's value. Otherwise a copy
		// owned by this unit is added. contains may first load the atr from the database.
		if (this.contains(name)){
			clonedAtr = mDynAtrsMap.get(name);
			clonedAtr.setAtrValue(atr.getDynAtrVal());
		} else{
			clonedAtr = cloneDynAtr(atr);
			if (clonedAtr != null) {
				addDynAtr(clonedAtr);
			}
		}
		
	}

	
	/** 
	 * Copy parent dynAtrs to source order.
	 * Only attributes that are specified in iListOfAtt will be copied.
	 * if there are dynAtrs with the same name the values will be taken from parent only.
	 * @param OmOrderUnitInterface- the order unit to copy dynAtrs from
	 * @param <OmDYNAtrNameTP.OmDYNAtrName> - list of the atr names to be copied
	 * @return ErrorCode - will fail if at least one attribute is missing in source order unit or if invalid attr Id is passed
	 */
	public ErrorCode copyOrderActionData(OmOrderUnitInterface sourceOrderAction,List iListOfAtt	){
		
		ErrorCode status = ErrorCode.successCN;
		
		// A source without a container fails whenever a list is given, empty or not, and a null
		// list fails below. Nothing is copied in either case.
		if (sourceOrderAction.getDynAtrContainer() == null && iListOfAtt!=null && iListOfAtt.isEmpty()){
			return ErrorCode.errorCN;
		}
	
		if (sourceOrderAction.getDynAtrContainer() == null && iListOfAtt!=null && !iListOfAtt.isEmpty()){
			return ErrorCode.errorCN;
		}
		if (iListOfAtt == null) {
			return ErrorCode.errorCN;
		}
				
		Iterator iter = iListOfAtt.iterator();
		while (iter.hasNext()) {
			OmDYNAtrNameTP.OmDYNAtrName name = (OmDYNAtrNameTP.OmDYNAtrName)iter.next();
			
			// search for attribute
			DynOrderingAtr atr = sourceOrderAction.getDynAtrByName(name);
			
			// if the attr not exists in source ou set error status (attr is missing)
			if (atr == null) {
				// A missing attribute marks failure, but the rest of the list is still copied.
				status  = ErrorCode.errorCN;
				continue;
			}
			
			// clone the atr and the value to the new atr
			
			this.copyDynAtr(atr);
			
		}

		
		return status;
	}
	
	/** 
	 * Copy parent dynAtrs to cancel order.
	 * @param OmOrderUnitInterface - parent order unit .
	 * @return ErrorCode
	 */
	public ErrorCode copyDynAtrInCancel(OmOrderUnitInterface orderUnitParent){
		if (orderUnitParent.getDynAtrContainer()==null)
			return ErrorCode.successCN;
		// Only attributes flagged copy-in-cancel are taken; the parent's value wins over an
		// existing one.
		Collection collection = orderUnitParent.getDynAtrContainer().mDynAtrsMap.values();
		Iterator iterator = collection.iterator();
		while(iterator.hasNext()){
			DynOrderingAtr atr = (DynOrderingAtr)iterator.next();
			if (atr.getAtrDef().getCopyInCancel()){
				copyDynAtr(atr);
			}
		}
		
		return ErrorCode.successCN;
	}	
	

	
}
