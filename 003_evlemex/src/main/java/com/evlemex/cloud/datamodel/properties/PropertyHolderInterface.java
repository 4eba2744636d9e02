/*
 * Contract for a holder of namespaced properties. Single-valued entries are set and unset by
 * namespace and name, and multi-valued lists gain or lose individual Values. Batches of changes go
 * through a Transaction, and the whole Properties message can be read.
 */
package com.evlemex.cloud.datamodel.properties;

import com.evlemex.cloud.datamodel.v1.Properties;
import com.evlemex.cloud.datamodel.v1.Property;
import com.evlemex.cloud.datamodel.v1.PropertyList;
import com.evlemex.cloud.datamodel.v1.Value;

import java.util.List;

public interface PropertyHolderInterface {
    Properties getProperties();

    void setProperty(String namespace, String name, Value value);
    boolean unsetProperty(String namespace, String name);

    /**
     * Returns whether the batch changed the stored properties overall.
     */
    boolean processTransaction(Transaction transaction);

    Property getProperty(String namespace, String name);

    void addProperty(String namespace, String name, Value value);
    void removeProperty(String namespace, String name, Value value);

    PropertyList listProperty(String namespace, String name);

    List<Property> listSingleProperties();
    List<PropertyList> listMultipleProperties();
}
