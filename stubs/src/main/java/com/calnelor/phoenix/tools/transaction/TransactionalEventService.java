// Stand-in for the maker's library com.calnelor.phoenix.tools (TransactionalEventService): runs code in a new transaction
// once the current transaction has committed (at once when none is active), in the caller's thread or asynchronously.
package com.calnelor.phoenix.tools.transaction;

import java.util.concurrent.Executor;

import org.springframework.core.task.SimpleAsyncTaskExecutor;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class TransactionalEventService {

    private final TransactionServiceInvoker invoker;
    private final Executor executor = new SimpleAsyncTaskExecutor("tx-after-commit-");

    public TransactionalEventService(TransactionServiceInvoker invoker) {
        this.invoker = invoker;
    }

    /**
     * 当前事务提交后,在本线程的新事务中执行
     */
    public void callNewTxAfterCommit(Runnable action) {
        afterCommit(() -> invoker.callNewTx(action));
    }

    /**
     * 当前事务提交后,异步在新事务中执行
     */
    public void callNewAsyncTxAfterCommit(Runnable action) {
        afterCommit(() -> executor.execute(() -> invoker.callNewTx(action)));
    }

    private static void afterCommit(Runnable task) {
        if (!TransactionSynchronizationManager.isSynchronizationActive()) {
            task.run();
            return;
        }
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            @Override
            public void afterCommit() {
                task.run();
            }
        });
    }
}
