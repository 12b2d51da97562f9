// Stand-in for the maker's library com.calnelor.phoenix.tools (TransactionServiceInvoker): runs code in a new Spring transaction.
package com.calnelor.phoenix.tools.transaction;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

public class TransactionServiceInvoker {

    private final TransactionTemplate requiresNew;

    public TransactionServiceInvoker(PlatformTransactionManager transactionManager) {
        this.requiresNew = new TransactionTemplate(transactionManager);
        this.requiresNew.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
    }

    /**
     * 在新事务中执行(挂起当前事务),异常时回滚并抛出
     */
    public void callNewTx(Runnable action) {
        requiresNew.executeWithoutResult(status -> action.run());
    }
}
