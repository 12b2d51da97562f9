/*
 * Wraps a single call to the auth sync common service so that it can run on a thread pool. The
 * constructor captures the invoice id, data type, task id and customer number, and call() forwards
 * them unchanged.
 */
package com.calnelor.phoenix.pim.threadpool.callable;

import com.calnelor.phoenix.pim.service.PimAuthSyncCommonService;

import java.util.concurrent.Callable;

public class PimAuthSyncTriggerCallable implements Callable<Boolean> {

  private final Long invoiceId;
  private final PimAuthSyncCommonService pimAuthSyncCommonService;
  private final String dataType;
  private final String taskId;
  private final String customerNo;

  public PimAuthSyncTriggerCallable(final Long invoiceId, final PimAuthSyncCommonService pimAuthSyncCommonService,
      final String dataType, final String taskId, final String customerNo) {
    this.invoiceId = invoiceId;
    this.pimAuthSyncCommonService = pimAuthSyncCommonService;
    this.dataType = dataType;
    this.taskId = taskId;
    this.customerNo = customerNo;
  }

  @Override
  public Boolean call() {
    // The result is fixed at true whatever the service does. An exception thrown by the service is
    // not caught here and propagates out of call().
    boolean isSuccess = true;
    pimAuthSyncCommonService.authSyncCommonService(invoiceId, dataType, taskId, customerNo);
    return isSuccess;
  }
}
