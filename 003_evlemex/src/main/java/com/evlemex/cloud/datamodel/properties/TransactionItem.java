/*
 * Pairs a Property with the operation to apply to it in a Transaction. SET and UNSET act on
 * single-valued entries, while ADD and REMOVE act on one value of a multi-valued list. UNSET uses
 * only the namespace and name.
 */
package com.evlemex.cloud.datamodel.properties;

import com.evlemex.cloud.datamodel.v1.Property;

public class TransactionItem {

    public TransactionItem(Property property, TransactionItemType transactionItemType) {
        this.property = property;
        this.transactionItemType = transactionItemType;
    }

    public enum TransactionItemType {
        SET,
        ADD,
        UNSET,
        REMOVE,
    }

    public Property getProperty() {
        return property;
    }

    public TransactionItemType getTransactionItemType() {
        return transactionItemType;
    }

    // members
    private final Property property;
    private final TransactionItemType transactionItemType;
}
