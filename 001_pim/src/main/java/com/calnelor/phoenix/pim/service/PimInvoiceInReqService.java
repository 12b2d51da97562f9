package com.calnelor.phoenix.pim.service;

import org.springframework.stereotype.Service;

/**
 * 发票同步请求消息(pim_invoice_in_req)服务
 */
@Service
public class PimInvoiceInReqService {
}
