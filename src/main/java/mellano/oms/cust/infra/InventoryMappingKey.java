package mellano.oms.cust.infra;

/**
 * Key of an inventory mapping, made of the inventory type and the inventory ID.
 */
public class InventoryMappingKey {
    // Member Attributes
    protected String inventoryType;
    protected String inventoryID;

    // Attribute(s) -- Accessors
    public String getInventoryID() {
        return inventoryID;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    // Constructor
    public InventoryMappingKey(final String INVENTORY_TYPE, final String INVENTORY_ID) {
        // Preconditions
        if (INVENTORY_TYPE == null) {
            throw new NullPointerException("INVENTORY_TYPE cannot be null!");
        }
        inventoryType = INVENTORY_TYPE;
        if (INVENTORY_ID == null) {
            throw new NullPointerException("INVENTORY_ID cannot be null!");
        }
        inventoryID = INVENTORY_ID;
    }

    // Overrides
    /**
     * Computes a hash code for this primary key.
     * 
     * @return an <code>int</code> hash code for this primary key value.
     */
    @Override
    public int hashCode() {
        // This is the String.hashCode formula applied to type followed by ID, so the result equals
        // (inventoryType + inventoryID).hashCode(). For type "a" and ID "b" it is 31 * 97 + 98 =
        // 3105. Longer keys wrap around in int arithmetic.
        int h = 0;
        int off = 0;
        // Type "ab" with ID "c" hashes the same as type "a" with ID "bc", because the two parts
        // are joined before hashing; equals still tells them apart.
        final String comp = (String.valueOf(inventoryType)) + (String.valueOf(inventoryID));
        final char val[] = comp.toCharArray();
        final int len = comp.length();
        for (int i = 0; i < len; i++) {
            h = 31 * h + val[off++];
        }
        return h;
    }

    /**
     * Returns true if the object params are logically equal; check the component values and ensure that they are equal.
     * 
     * @param anObject
     *            the object to compare
     * @return boolean
     */
    @Override
    public boolean equals(final Object anObject) {
        boolean retVal = false;
        if (this == anObject) {
            return true;
        }
        if (anObject != null && anObject instanceof InventoryMappingKey) {
            final InventoryMappingKey anotherPk = (InventoryMappingKey) anObject;
            // The constructor keeps both fields non-null, so compareTo cannot throw here. A result
            // of 0 means the strings match exactly.
            retVal = (anotherPk.inventoryType.compareTo(inventoryType) == 0) && (anotherPk.inventoryID.compareTo(inventoryID) == 0);
        }
        return retVal;
    }
    // End Overrides

}
