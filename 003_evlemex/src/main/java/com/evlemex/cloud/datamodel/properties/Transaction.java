/*
 * An ordered batch of TransactionItems, applied in insertion order by processTransaction.
 * getTransactionItemList returns the live list, so changes to it alter the batch.
 */
package com.evlemex.cloud.datamodel.properties;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
    public Transaction() { }

    public void addTransactionItem(TransactionItem transactionItem) {
        transactionItemList.add(transactionItem);
    }

    public List<TransactionItem> getTransactionItemList() { return  transactionItemList; }

    // members
    private final List<TransactionItem> transactionItemList = new ArrayList<>();
}
