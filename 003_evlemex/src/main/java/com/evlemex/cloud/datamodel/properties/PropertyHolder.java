/*
 * Keeps an immutable Properties message that each change replaces with a rebuilt copy. It has two
 * collections: singles, with one Value per namespace and name, and multiples, with a list of
 * distinct Values per namespace and name. Public mutators call underscore helpers that do the work
 * under the holder's monitor and report whether anything changed. Only then is the callback fired,
 * outside the lock. processTransaction runs a batch through the same helpers and fires the
 * callback at most once, by comparing the Properties before and after.
 */
package com.evlemex.cloud.datamodel.properties;

import com.evlemex.cloud.datamodel.v1.Properties;
import com.evlemex.cloud.datamodel.v1.Property;
import com.evlemex.cloud.datamodel.v1.PropertyList;
import com.evlemex.cloud.datamodel.v1.Value;

import java.util.Iterator;
import java.util.List;

/**
 * An implementation of a PropertyHolderInterface.
 *
 * PropertyValidation accepts every incoming property, so it is the caller's responsibility
 * to provide valid input.
 *
 * A PropertyHolder can have a callback that will notify the creator that a change in the
 * properties have happened. It will _not_ notify if the properties eventually end up not changing,
 * i.e. an unset after unset or trying to add something that is already there.
 */
public class PropertyHolder implements PropertyHolderInterface {
    public PropertyHolder() {
        this(null, Properties.newBuilder().build());
    }

    public PropertyHolder(Properties properties) {
        this(null, properties);
    }

    public PropertyHolder(PropertyChangeCallback propertyChangeCallback) {
        this(propertyChangeCallback,Properties.newBuilder().build());
    }

    /**
     * With a null callback, changes are applied but never reported.
     */
    public PropertyHolder(PropertyChangeCallback propertyChangeCallback, Properties properties) {
        this.propertyChangeCallback = propertyChangeCallback;
        this.properties = properties;
    }

    /**
     * Each change assigns a new message to the field, so the returned snapshot keeps the content
     * it had when fetched.
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Runs on the caller's thread; every caller here invokes it after leaving the synchronized
     * block.
     */
    protected void returnCallback() {
        if(this.propertyChangeCallback != null) {
            this.propertyChangeCallback.propertyChanged(this);
        }
    }

    /**
     * A one-way flag: nothing in this class clears it, and the holder does not read it itself.
     */
    public void neverStore() {
        this.isNeverStore = true;
    }

    public boolean isNeverStore() {
        return this.isNeverStore;
    }

    public void setProperty(String namespace, String name, Value value) {
        if(_setProperty(namespace, name, value)) {
            returnCallback();
        }
    }

    /**
     * The lookup and the replace run in one synchronized block, so concurrent setters cannot
     * interleave between them.
     */
    private boolean _setProperty(String namespace, String name, Value value) {
        // A false result means no change and no callback.
        if (!PropertyValidation.isValid(namespace, name, value)) return false;

        Property property = Property.newBuilder().
                setName(name).
                setValue(value).
                setNamespace(namespace).
                build();

        synchronized (this) {
            // getProperty and _unsetProperty take the same monitor again, which Java allows
            // because monitors are reentrant.
            Property p = getProperty(namespace, name);

            // same thing. no point in doing anything.
            if (property.equals(p)) return false;

            // Removing the old entry first keeps at most one single per namespace and name; since
            // the new one is appended, a set moves the entry to the end, e.g. [a, b] after setting
            // a becomes [b, a'].
            _unsetProperty(namespace, name);

            addSingle(property);
            return true;
        }
    }

    /**
     * Appends without a duplicate check, so callers must unset the same namespace and name first.
     */
    private void addSingle(Property property) {
        synchronized (this) {
            properties = properties.toBuilder().addSingles(property).build();
        }
    }

    public boolean unsetProperty(String namespace, String name) {
        boolean modified = _unsetProperty(namespace, name);

        if(modified) {
            returnCallback();
        }

        return modified;
    }

    private boolean _unsetProperty(String namespace, String name) {
        synchronized (this) {
            // i tracks the index for removeSingles; returning right after the removal means the
            // loop never goes on over the replaced list, and only the first match is removed.
            int i = 0;
            for (Property p : properties.getSinglesList()) {
                if (p.getNamespace().equals(namespace) && p.getName().equals(name)) {
                    properties = properties.toBuilder().removeSingles(i).build();
                    return true;
                }

                i++;
            }

            return false;
        }
    }

    public boolean processTransaction(Transaction transaction) {
        // The old reference stays a valid snapshot because the helpers replace properties rather
        // than mutate it.
        Properties old = properties;

        for(TransactionItem transactionItem: transaction.getTransactionItemList()) {
            Property property = transactionItem.getProperty();

            switch(transactionItem.getTransactionItemType()) {
                case ADD:
                    _addProperty(property.getNamespace(), property.getName(), property.getValue());
                    break;
                case SET:
                    // Each helper's own result is ignored; the net change is decided once below.
                    _setProperty(property.getNamespace(), property.getName(), property.getValue());
                    break;
                case UNSET:
                    _unsetProperty(property.getNamespace(), property.getName());
                    break;
                case REMOVE:
                    _removeProperty(property.getNamespace(), property.getName(), property.getValue());
                    break;
            }
        }

        // Content equality, so items that cancel out report no change; for example, ADD of value 3
        // followed by REMOVE of 3 leaves modified false and fires no callback.
        boolean modified = !old.equals(this.properties);

        if(modified) {
            returnCallback();
        }

        return modified;
    }

    /**
     * Returns the first match, or null when the namespace and name are absent.
     */
    public Property getProperty(String namespace, String name) {
        synchronized (this) {
            for (Property p : properties.getSinglesList()) {
                if (p.getNamespace().equals(namespace) && p.getName().equals(name)) {
                    return p;
                }
            }
            return null;
        }
    }

    public void addProperty(String namespace, String name, Value value) {
        if(_addProperty(namespace, name, value)) {
            returnCallback();
        }
    }

    /**
     * Adding a value the list already holds changes nothing; for example, [1, 2] plus 2 returns
     * false, while plus 3 gives [1, 2, 3] and returns true.
     */
    public boolean _addProperty(String namespace, String name, Value value) {
        if (!PropertyValidation.isValid(namespace, name, value)) return false;

        synchronized (this) {
            // check if it already exists
            int i = 0;
            for (PropertyList property : properties.getMultiplesList()) {
                if (property.getNamespace().equals(namespace) && property.getName().equals(name)) {
                    boolean modified = false;

                    if (!property.getArrayList().contains(value)) {
                        PropertyList newList = property.toBuilder().addArray(value).build();
                        // i is the position of the matching list, so setMultiples replaces it in
                        // place and keeps the order.
                        properties = properties.toBuilder().setMultiples(i, newList).build();
                        modified = true;
                    }

                    return modified;
                }

                i++;
            }

            // ok, not in there already
            PropertyList property = PropertyList.newBuilder().
                setName(name).
                setNamespace(namespace).
                addArray(value).
                build();

            // The first value for a new namespace and name starts a new list at the end of
            // multiples.
            properties = properties.toBuilder().addMultiples(property).build();
            return true;
        }
    }

    public void removeProperty(String namespace, String name, Value value) {
        if(_removeProperty(namespace, name, value)) {
            returnCallback();
        }

    }

    /**
     * Only the first equal value is removed, and a list emptied this way stays in multiples with
     * no values; returning right after removeArray avoids stepping over the shifted indexes.
     */
    public boolean _removeProperty(String namespace, String name, Value value) {
        synchronized (this) {
            Properties.Builder builder = properties.toBuilder();
            int j = 0;
            for (PropertyList property : builder.getMultiplesList()) {
                if (property.getNamespace().equals(namespace) && property.getName().equals(name)) {

                    PropertyList.Builder propertyBuilder = property.toBuilder();
                    for (int i = 0; i < propertyBuilder.getArrayCount(); i++) {
                        Value val = propertyBuilder.getArray(i);
                        if (val.equals(value)) {
                            propertyBuilder.removeArray(i);
                            builder.setMultiples(j, propertyBuilder.build());
                            properties = builder.build();

                            return true;
                        }
                    }
                }
                j++;
            }
            return false;
        }
    }

    /**
     * Returns null when no list exists for the namespace and name.
     */
    public PropertyList listProperty(String namespace, String name) {
        synchronized (this) {
            for (PropertyList property : properties.getMultiplesList()) {
                if (property.getNamespace().equals(namespace) && property.getName().equals(name)) {
                    return property;
                }
            }

            return null;
        }
    }

    /**
     * Lists come from the current snapshot and do not reflect later changes.
     */
    public List<Property> listSingleProperties() {
        return properties.getSinglesList();
    }

    public List<PropertyList> listMultipleProperties() {
        return properties.getMultiplesList();
    }

    // Members
    private final PropertyChangeCallback propertyChangeCallback;
    /**
     * Replaced wholesale on every change; the helpers read and write it under the holder's
     * monitor.
     */
    private Properties properties;
    private boolean isNeverStore = false;
}
