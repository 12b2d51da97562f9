/*
 * Receives invoice messages from RabbitMQ queues on the topic exchange and turns each one into an
 * inbound request record plus an asynchronous processing task. The six intake paths are image
 * recognition, ledger pull, verification, and seller direct, extract and manual, the last three
 * each with a coordination queue. Each intake path follows the same order. It parses the JSON body
 * and turns a makeup reqFrom back into the plain source code. It drops the message if the
 * purchaser is routed to the new pool or the receive switch is closed. Then it sets the tenant
 * context, saves a pim_invoice_in_req row and a log row, and submits a Callable to
 * ThreadPoolManager's L1 pool, while a finally block clears the thread's context. Two further
 * listeners forward verification and authentication failures to the cooperation platform through
 * cooperationTools, and the customs payment listener hands its message to pimSyncCommonService
 * unchanged.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.general.core.switchs.SwitchService;
import com.calnelor.general.core.switchs.SwitchTypeEnum;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.AuthCooperateBean;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInvoiceMain;
import com.calnelor.phoenix.pim.bean.PimInvoiceBean;
import com.calnelor.phoenix.pim.client.UcenterClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSalesbill;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.client.model.PimVerifyFailResult;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.JanusGateWayUtil;
import com.calnelor.phoenix.pim.common.enums.DataTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.common.util.PimSyncContextHolder;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.config.PubSubProperties;
import com.calnelor.phoenix.pim.config.PurchaserPoolSwitchConfig;
import com.calnelor.phoenix.pim.log.LogUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncAuthCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncRecognizeCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncSellerDirectCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncSellerExtractCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncSellerManualCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncVerifyCallable;
import com.calnelor.phoenix.tools.enums.DataSourceEnum;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.enums.ReceiptStatusEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CoordinationAttachmentRequest;
import com.calnelor.purconfig.client.model.CoordinationFileAttachmentModel;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.xplat.aws.sqs.SqsService;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import io.vavr.Tuple2;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StopWatch;

/**
 * mq消息接收拆解层
 */
@Service
public class PimSyncRabbitService extends BaseService {
    private static final Logger logger = LoggerFactory.getLogger(PimSyncRabbitService.class);

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimSyncValidateService pimSyncValidateService;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimCommonService pimCommonService;

    @Autowired
    PimSyncRecognizeService pimSyncRecognizeService;

    @Autowired
    PimSyncVerifyService pimSyncVerifyService;

    @Autowired
    PimSyncAuthService pimSyncAuthService;

    @Autowired
    PimSyncSellerDirectService pimSyncSellerDirectService;

    @Autowired
    PimSyncSellerExtractService pimSyncSellerExtractService;

    @Autowired
    PimSyncSellerManualService pimSyncSellerManualService;

    @Autowired
    PimInvoiceInReqDao pimInvoiceInReqDao;

    /**
     * Used directly only by the recognize listener, to send its "received" acknowledgement on
     * pim.resp.recognize.queue. The other replies go through each source service's sendReplyMsg.
     */
    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    SqsService sqsService;

    @Autowired
    PimLogDBUtil pimLogDBUtil;

    @Autowired
    PimRedisUtil pimRedisUtil;

    /**
     * Shared by both failure listeners. sendCooperation takes janusProperties' queue name, the
     * JSON payload and a map of string properties that describe the event.
     */
    @Autowired
    CooperationTools cooperationTools;

    @Autowired
    PimOperateService pimOperateService;

    @Autowired
    PimSettings pimSettings;

    @Autowired
    PimExternalService pimExternalService;

    @Autowired
    PimBusinessTagService pimBusinessTagService;

    @Autowired
    PimInvoiceInReqService pimInvoiceInReqService;

    @Autowired
    JanusProperties janusProperties;

    @Autowired
    PimVerifyService pimVerifyService;

    @Autowired
    UcenterClient ucenterClient;

    @Autowired
    JanusGateWayUtil janusGateWayUtil;

    /**
     * Its getEnv() value is copied into the "env" property of every cooperation message sent by
     * the two failure listeners.
     */
    @Autowired
    PubSubProperties pubSubProperties;

    /**
     * Each of the six intake paths checks this first, using a purchaser group id. When it reports
     * the new pool, the message is logged and dropped before any record is saved or any context is
     * set.
     */
    @Autowired
    private PurchaserPoolSwitchConfig purchaserPoolSwitchConfig;

    /**
     * Defaults to true when pim.authSyncHandleFlag is not configured. Here it is only handed to
     * PimSyncAuthCallable, which decides what it controls.
     */
    @Value("${pim.authSyncHandleFlag:true}")
    private boolean authSyncHandleFlag;

    @Autowired
    private PimAuthSyncCommonService pimAuthSyncCommonService;

    /**
     * Queried with RECEIVE_INVOICE_SWITCHER for a tenant and tax number. A false result means the
     * invoice is not processed here: the log context is tagged through attachStopListenerInvoice
     * and the message is dropped before any record is written.
     */
    @Autowired
    private SwitchService switchService;

    /**
     * 影像识别，发票来源接收
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.recognize.queue",
            value = @Queue("pim.req.recognize.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageRecognize(final Message message){
        // The body is decoded with the JVM default charset because no charset is passed, so the
        // sender's encoding and the JVM's must agree for Chinese text to survive.
        String msg = new String(message.getBody());
        Map<String,Object> headers = message.getMessageProperties().getHeaders();
        // An absent header becomes the empty string. That value counts as neither EXTERNAL_RECOG
        // nor INTERFACE_SCAN_UPLOAD, so the message gets the normal reply behaviour.
        String recogDataSource = NullableUtil.toStringValue(headers.get("recogDataSource"), "");//数据来源
        // Declared outside the try so the catch and the final timing log can print it. It stays 0
        // when the body cannot be parsed.
        Long msgId=0L;
        long startTime = System.currentTimeMillis();
        try {
            MsPimInvoiceSyncRecognizeRequest recognizeRequest = JSON.parseObject(msg,MsPimInvoiceSyncRecognizeRequest.class);
            msgId=recognizeRequest.getMsgId();
            logger.info("消息队列mq接收影像来源的发票信息,消息id:{},消息内容:{},消息头:{}",msgId,msg,JSON.toJSONString(headers));

            //1.处理补偿消息
            boolean isMakeUp = false;
            // A makeup (compensation) message is turned into a plain recognize message here,
            // before the duplicate lookup below. A resent makeup with the same msgId therefore
            // finds the row written for the original message. From here on, isMakeUp alone
            // suppresses the failure and acknowledgement replies. A null reqFrom throws, and the
            // catch ends handling.
            if(recognizeRequest.getReqFrom().compareTo(PimOriginEnum.RECOGNIZE_MAKEUP.code()) == 0){
                isMakeUp=true;
                recognizeRequest.setReqFrom(PimOriginEnum.RECOGNIZE.code());
            }
            //2.解析发票主信息
            MsPimInvoiceSyncRecognizeMain invoiceMain = recognizeRequest.getInvoiceMain();
            if (invoiceMain == null) {
                logger.info("消息队列mq接收影像来源的发票信息,消息id:{},未解析到发票主信息",msgId);
                return;
            }
            //影像识别切换新发票池
            if (purchaserPoolSwitchConfig.isNewPool(invoiceMain.getPurchaserGroupId())) {
                logger.info("消息队列mq接收影像来源的发票信息,消息id:{},发票号码:{},发票代码:{},购方:{},销方:{} tenantId:{} 走新发票池", msgId,
                        invoiceMain.getInvoiceNo(), invoiceMain.getInvoiceCode(), invoiceMain.getPurchaserTaxNo(),
                        invoiceMain.getSellerTaxNo(),invoiceMain.getPurchaserGroupId());
                return;
            }

            //金税适配是否走老发票池 false 走新 true走旧
            boolean useOldInvoice = switchService.open(SwitchTypeEnum.RECEIVE_INVOICE_SWITCHER,
                    invoiceMain.getPurchaserGroupId(),invoiceMain.getPurchaserTaxNo());
            if(!useOldInvoice){
                logger.warn("该发票已根据配置阻止监听处理，发票号码：{},发票代码:{},租户Code:{},税号：{}",invoiceMain.getInvoiceNo(),invoiceMain.getInvoiceCode(),
                        invoiceMain.getPurchaserGroupId(),invoiceMain.getPurchaserTaxNo());
                LogUtil.attachStopListenerInvoice(Boolean.TRUE);
                return;
            }

            //3.设置识别入口多租户配置信息
            pimSyncCommonService.setContext(invoiceMain.getPurchaserGroupId(),invoiceMain.getPurchaserTaxNo());

            //4.特殊情况单独处理：影像识别不传发票代码和发票号码为20位
            if(StringUtils.isEmpty(invoiceMain.getInvoiceCode()) && StringUtils.isNotEmpty(invoiceMain.getInvoiceNo())
                    && invoiceMain.getInvoiceNo().length() == 20){
                invoiceMain.setInvoiceCode("全电发票");
                invoiceMain.setAllElectricInvoiceNo(invoiceMain.getInvoiceNo());
            }
            //5.保存消息到pim_invoice_in_req，已存在则取已有记录
            PimInvoiceInReqEntity reqEntity = null;
            PimInvoiceInReqExample inReqExample=new PimInvoiceInReqExample();
            // Matches an existing inbound record by original message id and source. Only the
            // recognize path reuses rows this way. The other listeners always build and save a new
            // entity.
            inReqExample.or().andReqMsgIdEqualTo(recognizeRequest.getMsgId()).andReqFromEqualTo(recognizeRequest.getReqFrom());
            // No match means a new record. If saveReqEntity reports fewer than one row, a failure
            // reply is sent unless the message is a makeup or comes from external recognition, and
            // handling stops with nothing queued.
            if(pimInvoiceInReqDao.countByExample(inReqExample)<1) {
                reqEntity = initReqEntity(recognizeRequest.getReqFrom(), recognizeRequest.getMsgId());
                reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
                reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
                if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
                    logger.info("消息队列mq接收影像来源的发票信息,消息id:{},保存消息失败",msgId);
                    if(!isMakeUp && !DataSourceEnum.EXTERNAL_RECOG.value().equals(recogDataSource)) {
                        pimSyncRecognizeService.sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
                    }
                    return;
                }
                // The log row is written only for a newly created record. A redelivered message
                // takes the else branch, reuses the stored row and writes no second log.
                pimLogDBUtil.saveLog(reqEntity.getId(), msg);
            }else {
                // The reused row carries whatever status earlier processing left on it. It is
                // still validated and queued again below.
                reqEntity=pimInvoiceInReqDao.selectOneByExample(inReqExample);
            }

            //6.数据校验
            Response validateResponse = pimSyncValidateService.validateRecognize(recognizeRequest);
            // Validation failures split by source. External recognition messages are only logged.
            // All others go through commonDealReqReply with status 2, which receives the record,
            // the recognize service and the makeup flag so it can decide about a reply.
            if (Response.Fail.equals(validateResponse.getCode()) && DataSourceEnum.EXTERNAL_RECOG.value().equals(recogDataSource)) {
                logger.info("消息队列mq接收影像来源的发票信息,消息id:{},消息校验失败:{},dataSource:{}",msgId, validateResponse.getMessage(),recogDataSource);
                return;
            }
            if(Response.Fail.equals(validateResponse.getCode()) && !DataSourceEnum.EXTERNAL_RECOG.value().equals(recogDataSource)){
                logger.info("消息队列mq接收影像来源的发票信息,消息id:{},消息校验失败:{}",msgId, validateResponse.getMessage());
                pimSyncCommonService.commonDealReqReply(2,"消息校验失败:"+validateResponse.getMessage(),reqEntity,pimSyncRecognizeService,isMakeUp);
                return;
            }

            //权限校验：有权限时 有效时间范围内
            if(!pimSyncValidateService.isPermissionByTaxNoScope(recognizeRequest.getInvoiceMain().getPurchaserGroupId(),recognizeRequest.getInvoiceMain().getPurchaserTaxNo())){
                logger.info("消息队列mq接收影像来源的发票信息,消息id:{},权限校验失败",msgId);
                pimSyncCommonService.commonDealReqReply(2,"权限校验失败:"+validateResponse.getMessage(),reqEntity,pimSyncRecognizeService,isMakeUp);
                return;
            }

            //7.非影像识别补偿消息发送消息接收成功回复
            if(!isMakeUp && !DataSourceEnum.EXTERNAL_RECOG.value().equals(recogDataSource) && !DataSourceEnum.INTERFACE_SCAN_UPLOAD.value().equals(recogDataSource)) {
                MsPimInvoiceSyncResponse syncResponse = new MsPimInvoiceSyncResponse();
                // The reply gets its own new id. originalMsgId ties it back to the request, and
                // the code and number come from reqEntity, so a reused row supplies the values
                // stored earlier.
                syncResponse.setMsgId(idGenerator.nextId());
                syncResponse.setOriginalMsgId(reqEntity.getReqMsgId());
                syncResponse.setInvoiceCode(reqEntity.getInvoiceCode());
                syncResponse.setInvoiceNo(reqEntity.getInvoiceNo());
                syncResponse.setCode(ResultCode.SUCCESS.getCode());
                syncResponse.setMessage("影像识别信息接收成功");

                String replyJson = JSON.toJSONString(syncResponse);
                logger.info("消息队列mq接收影像来源的发票信息,消息id:{},影像识别信息接收成功反馈:{}",msgId,replyJson);
                rabbitmqService.sendByTopicExchange("pim.resp.recognize.queue",replyJson);
            }
            //8.异步线程处理
            Callable<Boolean> recognizeCallable = new PimSyncRecognizeCallable(isMakeUp,reqEntity, recognizeRequest, pimSyncRecognizeService, pimRedisUtil,pimSyncCommonService,pimBusinessTagService,headers);
            ThreadPoolManager.submitCustomL1(recognizeCallable);

        } catch (Exception e) {
            // The exception is logged and swallowed, so the listener container and mqErrorHandler
            // do not see it and the message is not redelivered for it.
            logger.error("消息队列mq接收影像来源的发票信息,消息id:{},影像识别信息接收处理异常:{}",msgId,e);
        } finally {
            // Runs on every exit, including the early returns, which clears whatever tenant
            // context setContext placed on this thread.
            PimSyncContextHolder.clearContext();
        }
        // Reached after normal completion or a caught exception, but not after the early returns
        // inside the try, so dropped messages produce no timing line.
        logger.info("消息队列mq接收影像来源的发票信息,消息id:{},影像识别信息接收处理结束耗时:{}",msgId,(System.currentTimeMillis()-startTime));
    }

    /**
     * 底账服务接收:  监听处理底账接口拉取的相关发票信息
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.auth.queue",
            value = @Queue("pim.req.auth.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageAuth(final Message message){
        //1.消息解析
        String msg = new String(message.getBody());
        Map<String,Object> headers = message.getMessageProperties().getHeaders();
        // Defaults to DataTypeEnum.DEFAULT's code when the header is missing. dataType, customerNo
        // and taskId are read here only to be passed to PimSyncAuthCallable.
        String dataType = NullableUtil.toStringValue(message.getMessageProperties().getHeaders().get("dataType"), DataTypeEnum.DEFAULT.code());
        String customerNo = NullableUtil.toStringValue(message.getMessageProperties().getHeaders().get("customerNo"), "");
        //底账拉取任务id
        String taskId =  NullableUtil.toStringValue(message.getMessageProperties().getHeaders().get("taskId"), "");
        Long msgId=0L;
        try {
            MsPimInvoiceSyncAuthRequest authRequest = JSON.parseObject(msg,MsPimInvoiceSyncAuthRequest.class);
            msgId=authRequest.getMsgId();
            logger.info("消息队列mq接收底账来源的发票信息,消息id:{},消息内容:{},消息头:{}", msgId,msg,JSON.toJSONString(headers));

            //2.处理补偿消息
            boolean isMakeUp = false;
            // As in the recognize path, a makeup code is turned back into AUTH before the record
            // is built, so the stored reqFrom is always the plain source.
            if (authRequest.getReqFrom().compareTo(PimOriginEnum.AUTH_MAKEUP.code()) == 0) {
                isMakeUp = true;
                authRequest.setReqFrom(PimOriginEnum.AUTH.code());
            }

            // 3.初始化pim_invoice_in_req消息记录
            PimInvoiceInReqEntity reqEntity = initReqEntity(authRequest.getReqFrom(), authRequest.getMsgId());

            // 4.解析发票主信息
            MsPimInvoiceSyncAuthMain invoiceMain = authRequest.getInvoiceMain();
            if (invoiceMain == null) {
                logger.info("消息队列mq接收底账来源的发票信息,消息id:{},未解析到发票主信息",msgId);
                return;
            }

            // These values go into the log context before routing, so new-pool and switched-off
            // messages are still tagged with invoice and tax numbers.
            LogUtil.attachInvoiceCode(invoiceMain.getInvoiceCode());
            LogUtil.attachInvoiceNO(invoiceMain.getInvoiceNo());
            LogUtil.attachInvoiceType(invoiceMain.getInvoiceType());
            LogUtil.attachPurchaserTaxNo(invoiceMain.getPurchaserTaxNo());
            LogUtil.attachSellerTaxNo(invoiceMain.getSellerTaxNo());
            // The company lookup has its own try. A failed lookup only loses the tenant tags and
            // does not stop the message.
            try {
                Tuple2<Company, String> purchaserTuple2 = pimExternalService.getCompanyInfoByTaxNo(invoiceMain.getPurchaserTaxNo());
                Company purchaserCompany = purchaserTuple2._1();
                if (Objects.nonNull(purchaserCompany)) {
                    LogUtil.attachTenantCode(purchaserCompany.getHostTenantCode());
                    LogUtil.attachTenantId(purchaserCompany.getHostTenantId());
                }
            } catch (Exception e) {
                logger.warn("xlog attach tenant info fail",e);
            }
            //切换新发票池
            if (purchaserPoolSwitchConfig.isNewPool(invoiceMain.getPurchaserGroupId())) {
                logger.info("消息队列mq接收底账来源的发票信息,消息id:{},发票号码:{},发票代码:{},购方:{},tenantId:{} 走新发票池", msgId, invoiceMain.getInvoiceNo(),
                        invoiceMain.getInvoiceCode(), invoiceMain.getPurchaserTaxNo(),invoiceMain.getPurchaserGroupId());
                // Marks the log context so new-pool drops can be told apart from other early
                // returns.
                LogUtil.attachIsNewPool(true);
                return;
            }

            //金税适配 新老单据选择 true,旧平台false
            boolean useOldInvoice = switchService.open(SwitchTypeEnum.RECEIVE_INVOICE_SWITCHER,
                    invoiceMain.getPurchaserGroupId(),invoiceMain.getPurchaserTaxNo());
            if(!useOldInvoice){
                logger.warn("该发票已根据配置阻止监听处理，发票号码：{},发票代码:{},租户Code:{},税号：{}",invoiceMain.getInvoiceNo(),invoiceMain.getInvoiceCode(),
                        invoiceMain.getPurchaserGroupId(),invoiceMain.getPurchaserTaxNo());
                LogUtil.attachStopListenerInvoice(Boolean.TRUE);
                return;
            }
            // The invoice type is normalised before the context is set and the 20-character rule
            // runs, so the stored request and the callable both see the converted type.
            invoiceMain.setInvoiceType(pimSyncCommonService.getAllElectricPaperType(invoiceMain.getInvoiceType()));

            //5.设置识别入口多租户配置信息
            pimSyncCommonService.setContext(invoiceMain.getPurchaserGroupId(),invoiceMain.getPurchaserTaxNo());

            // 6.特殊情况单独处理：不传发票代码和发票号码为20位
            if(StringUtils.isEmpty(invoiceMain.getInvoiceCode()) && StringUtils.isNotEmpty(invoiceMain.getInvoiceNo())
                    && invoiceMain.getInvoiceNo().length() == 20){
                invoiceMain.setInvoiceCode("全电发票");
                invoiceMain.setAllElectricInvoiceNo(invoiceMain.getInvoiceNo());
            }

            reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
            reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
            // Unlike the other intake paths, a failed save sends no failure reply here, even for
            // non-makeup messages. It only logs and returns.
            if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
                logger.info("消息队列mq接收底账来源的发票信息,消息id:{},消息保存失败", msgId);
                return;
            }
            pimLogDBUtil.saveLog(reqEntity.getId(), msg);
            // 7.异步线程处理
            Callable<Boolean> authCallable = new PimSyncAuthCallable(isMakeUp,reqEntity, authRequest, pimSyncAuthService,
                    pimRedisUtil,pimSyncCommonService, dataType, taskId, customerNo, authSyncHandleFlag, pimAuthSyncCommonService);
            ThreadPoolManager.submitCustomL1(authCallable);
        } catch (Exception e) {
            // The exception is serialised with fastjson and passed as a placeholder argument, not
            // as the final throwable, so the logger adds no stack trace.
            logger.error("消息队列mq接收底账来源的发票信息,消息id:{},处理出现异常:{}", msgId,JSON.toJSONString(e));
        } finally {
            PimSyncContextHolder.clearContext();
        }
    }

    /**
     * 验真服务接收:
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.verify.queue",
            value = @Queue("pim.req.verify.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageVerify(final Message message){
        //1.消息解析
        String msg = new String(message.getBody());
        Map<String,Object> headers = message.getMessageProperties().getHeaders();
        String taskId = NullableUtil.toStringValue(message.getMessageProperties().getHeaders().get("taskId"), "");
        String customerNo = NullableUtil.toStringValue(message.getMessageProperties().getHeaders().get("customerNo"), "");
        // Defaults to 0 when absent. It is only handed to PimSyncVerifyCallable. The
        // verify-failure listener reads the same header as a string instead.
        Integer verifyOrig = NullableUtil.toIntValue(message.getMessageProperties().getHeaders().get("verifyOrig"), 0);
        // Defaults to null. This header, not the invoice body, supplies the purchaser group id for
        // the new-pool check, the switch and setContext on this path.
        Long purchaserGroupId = NullableUtil.toLongValue(message.getMessageProperties().getHeaders().get("purchaserGroupId"),
                null);
        Long msgId=0L;
        long startTime = System.currentTimeMillis();
        try {
            MsPimInvoiceSyncVerifyRequest verifyRequest = JSON.parseObject(msg,MsPimInvoiceSyncVerifyRequest.class);
            msgId=verifyRequest.getMsgId();
            logger.info("消息队列mq接收验真来源的发票信息,消息id:{},消息内容:{},消息头:{}", msgId,msg,JSON.toJSONString(headers));

            //2.处理补偿消息
            boolean isMakeUp = false;
            // A makeup message is stored and processed as VERIFY and differs only in skipping the
            // failure reply below.
            if(verifyRequest.getReqFrom().compareTo(PimOriginEnum.VERIFY_MAKEUP.code()) == 0){
                isMakeUp=true;
                verifyRequest.setReqFrom(PimOriginEnum.VERIFY.code());
            }
            //3.初始化pim_invoice_in_req消息记录
            PimInvoiceInReqEntity reqEntity=initReqEntity(verifyRequest.getReqFrom(),verifyRequest.getMsgId());

            //4.解析发票主信息
            MsPimInvoiceSyncVerifyMain invoiceMain = verifyRequest.getInvoiceMain();
            if (invoiceMain == null) {
                logger.info("消息队列mq接收验真来源的发票信息,消息id:{},未解析到发票主信息",msgId);
                return;
            }
            //5.新发票池打开直接返回
            if(purchaserPoolSwitchConfig.isNewPool(purchaserGroupId)){
                logger.info("消息队列mq接收验真来源的发票信息,消息id:{},发票号码:{},发票代码:{},购方:{},tenantId:{} 走新发票池", msgId,invoiceMain.getInvoiceNo(),invoiceMain.getInvoiceCode(),
                        invoiceMain.getPurchaserTaxNo(),purchaserGroupId);
                return;
            }

            //金税适配 是否转移老数据平台解析
            boolean useOldInvoice = switchService.open(SwitchTypeEnum.RECEIVE_INVOICE_SWITCHER,purchaserGroupId,invoiceMain.getPurchaserTaxNo());
            if(!useOldInvoice){
                logger.warn("该发票已根据配置阻止监听处理，发票号码：{},发票代码:{},租户Code:{},税号：{}",invoiceMain.getInvoiceNo(),invoiceMain.getInvoiceCode(),
                        purchaserGroupId,invoiceMain.getPurchaserTaxNo());
                LogUtil.attachStopListenerInvoice(Boolean.TRUE);
                return;
            }
            // 6.不传发票代码和发票号码为20位时按全电发票处理
            invoiceMain.setInvoiceType(pimSyncCommonService.getAllElectricPaperType(invoiceMain.getInvoiceType()));
            pimSyncCommonService.setContext(purchaserGroupId,invoiceMain.getPurchaserTaxNo());
            if(StringUtils.isEmpty(invoiceMain.getInvoiceCode()) && StringUtils.isNotEmpty(invoiceMain.getInvoiceNo())
                    && invoiceMain.getInvoiceNo().length() == 20){
                invoiceMain.setInvoiceCode("全电发票");
                invoiceMain.setAllElectricInvoiceNo(invoiceMain.getInvoiceNo());
            }

            reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
            reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
            if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
                logger.info("消息队列mq接收验真来源的发票信息,消息id:{},消息保存失败",msgId);
                if(!isMakeUp) {
                    // A failed save sends a failure reply through pimSyncVerifyService unless the
                    // message is a makeup. The reply's code and number are already set on
                    // reqEntity just above.
                    pimSyncVerifyService.sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
                }
                return;
            }
            pimLogDBUtil.saveLog(reqEntity.getId(), msg);

            // 7.异步线程处理
            headers.put("verifyInvoiceId", invoiceMain.getVeriInvoiceId());
            Callable<Boolean> verifyCallable=new PimSyncVerifyCallable(isMakeUp,reqEntity, verifyRequest, pimSyncVerifyService, pimRedisUtil,pimSyncCommonService,taskId,customerNo,verifyOrig,headers);
            ThreadPoolManager.submitCustomL1(verifyCallable);

        } catch (Exception e) {
            logger.error("消息队列mq接收验真来源的发票信息,消息id:{},处理出现异常:{}",msgId,e);
        } finally {
            PimSyncContextHolder.clearContext();
        }
        // Like the other timing logs, this is skipped after early returns because they leave from
        // inside the try.
        logger.info("消息队列mq接收验真来源的发票信息,消息id:{},处理结束耗时:{}",msgId,(System.currentTimeMillis()-startTime));
    }

    /**
     * Undoes the 全电发票 placeholder on a verify-failure result, comparing case-insensitively, so the
     * forwarded payload carries an empty code. Any other code is left unchanged. The log runs
     * after the reset, so it always prints an empty invoiceCode.
     */
    private void clearInvoiceCode(final PimVerifyFailResult.ResultDTO verifyResult){
        if(!"全电发票".equalsIgnoreCase(verifyResult.getInvoiceCode())){
            return;
        }
        verifyResult.setInvoiceCode("");
        logger.info("verify fail ,clean invoiceCode,invoiceNo:{} invoiceCode:{}",
                verifyResult.getInvoiceNo(),verifyResult.getInvoiceCode());
    }

    /**
     * Forwards a verification failure to the cooperation platform, then marks the invoice failed
     * locally in finally. The local update therefore happens whether or not forwarding succeeded
     * or threw.
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.verify.fail.queue",
            value = @Queue("pim.req.verify.fail.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageVerifyFail(final Message message){

        // Declared before the try so the finally block can read them. If parsing or
        // clearInvoiceCode throws before the headers are read, all stay empty: verifyOrig is then
        // not 7 and purchaserGroupId is blank, so no status update runs.
        String invoiceNo = "";
        String invoiceCode = "";
        String verifyOrig = "";
        String verifyRemark = "";
        String purchaserGroupId = "";
        try {
            String msg = new String(message.getBody());
            PimVerifyFailResult pimVerifyFailResult = JSON.parseObject(msg, PimVerifyFailResult.class);
            clearInvoiceCode(pimVerifyFailResult.getResult());
            // Missing headers become empty strings through Optional. This listener, unlike the
            // auth-failure one, tolerates any header being absent.
            String taskId = Optional.ofNullable(message.getMessageProperties().getHeaders().get("taskId")).map(Object::toString).orElse("");
            purchaserGroupId = Optional.ofNullable(message.getMessageProperties().getHeaders().get("purchaserGroupId")).map(Object::toString).orElse("");
            String customerNo = Optional.ofNullable(message.getMessageProperties().getHeaders().get("customerNo")).map(Object::toString).orElse("");
            invoiceNo = Optional.ofNullable(message.getMessageProperties().getHeaders().get("invoiceNo")).map(Object::toString).orElse("");
            invoiceCode = Optional.ofNullable(message.getMessageProperties().getHeaders().get("invoiceCode")).map(Object::toString).orElse("");
            verifyOrig = Optional.ofNullable(message.getMessageProperties().getHeaders().get("verifyOrig")).map(Object::toString).orElse("");
            verifyRemark = Optional.ofNullable(message.getMessageProperties().getHeaders().get("verifyRemark")).map(Object::toString).orElse("");
            String verifyProperty = NullableUtil.toStringValue(message.getMessageProperties().getHeaders().get("verifyProperty"), "");
            logger.info("Mq接收到验真服务推送的验真失败消息:{},业务号:{},invoiceNo:{},invoiceCode:{},customerNo:{},groupId:{},verifyOrig:{},verifyRemark:{}",
                    msg, taskId, invoiceNo, invoiceCode, customerNo, purchaserGroupId, verifyOrig, verifyRemark);

            //0.设下发参数
            Map<String,String> properties = new HashMap<>();
            properties.put("eventType", "verifyResultBack");
            properties.put("taskId", taskId);
            properties.put("customerNo", customerNo);
            properties.put("originatorNo","");
            properties.put("platformNo", "4");
            properties.put("businessNo", invoiceNo);
            properties.put("purchaserGroupId", purchaserGroupId);
            properties.put("sellerGroupId", "");
            properties.put("verifyProperty", verifyProperty);
            properties.put("env",pubSubProperties.getEnv());
            // The taskId header is copied into the result before serialisation, so the forwarded
            // JSON carries it even if the sender left it out of the body.
            pimVerifyFailResult.getResult().setTaskId(taskId);
            // The boolean result is only logged. A false return does not affect the status update
            // in finally.
            boolean verifyResultBack = cooperationTools.sendCooperation(janusProperties.getQueueName(),
                    JSONObject.toJSONString(pimVerifyFailResult), properties);

            logger.info("验真失败信息下发结果:{},taskId:{}", verifyResultBack, taskId);
        } catch (Exception e) {
            logger.error("Mq接收到验真服务推送的验真失败消息,处理出现异常",e);
        } finally{
            // When verifyOrig is exactly 7, the status update uses the overload without a group
            // id, matching by invoice number, code and remark. Otherwise the update needs a
            // non-blank purchaserGroupId and is scoped to that group, so a message with no group
            // header updates nothing.
            if("7".equals(verifyOrig)){
                pimVerifyService.updateInvoiceVerifyStatus(invoiceNo, invoiceCode, verifyRemark,PimVeriStatusEnum.FAIL_VERIFY.code());
            }else {
                if(StringUtils.isNotBlank(purchaserGroupId)){
                    pimVerifyService.updateInvoiceVerifyStatus(purchaserGroupId,invoiceNo, invoiceCode, verifyRemark,PimVeriStatusEnum.FAIL_VERIFY.code());
                }
            }
        }

        logger.info("Mq接收到验真服务推送的验真失败消息,处理结束");
    }

    /**
     * 监听处理第三方认证失败推送消息
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.auth.fail.queue",
            value = @Queue("pim.req.auth.fail.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageAuthFail(final Message message){
        try {
            String msg = new String(message.getBody());
            // These four headers must be present. Calling toString on a missing one throws
            // NullPointerException, which the catch logs, and nothing is forwarded. customerNo
            // alone may be absent, in which case it is null and goes into the properties map as
            // null.
            String invoiceNo = message.getMessageProperties().getHeaders().get("invoiceNo").toString();
            String invoiceCode = message.getMessageProperties().getHeaders().get("invoiceCode").toString();
            String purchaserGroupId = message.getMessageProperties().getHeaders().get("purchaserGroupId").toString();
            String taskId = message.getMessageProperties().getHeaders().get("taskId").toString();
            String customerNo = null == message.getMessageProperties().getHeaders().get("customerNo") ? null : message.getMessageProperties().getHeaders().get("customerNo").toString();
            logger.info("Mq接收到认证服务推送的认证失败消息:{},invoiceNo:{},invoiceCode:{}，taskId：{}", msg, invoiceNo, invoiceCode,taskId);
            // The body is a Response whose result, if any, is re-read as a PimInvoiceBean by
            // writing it to JSON and parsing it back.
            Response response = JsonUtils.writeJsonToObject(msg, Response.class);

            // The fallback payload holds only the invoice number and code from the headers. The
            // hang fields are added below when a result is present.
            Map invoiceInfo = Maps.newHashMap();
            invoiceInfo.put("invoiceNo",invoiceNo);
            invoiceInfo.put("invoiceCode",invoiceCode);

            if (Objects.nonNull(response.getResult())) {
                String json = JsonUtils.writeObjectToJson(response.getResult());
                PimInvoiceBean pe = JsonUtils.writeJsonToObject(json, PimInvoiceBean.class);
                // A failed hang update is logged at info inside its own try, so the failure is
                // still forwarded with the data received. The update runs only when the bean
                // carries a hangStatus.
                try {
                    if(null != pe.getHangStatus()){
                        pimOperateService.updateHangInfo(pe);
                    }
                } catch (Exception e) {
                    logger.info("Mq接收到认证服务推送的认证失败消息 更新发票信息失败",e);
                }
                // The type is converted after updateHangInfo, so the local update sees the type as
                // received. The AuthCooperateBean copied below gets the converted type.
                pe.setInvoiceType(pimSyncCommonService.getAllElectricPaperType(pe.getInvoiceType()));
                // Only an exact HANG value passes through. A null or any other status is reported
                // as DEFAULT, and a null or empty remark as the empty string.
                invoiceInfo.put("hangStatus", HangStatusEnum.HANG.value().equals(pe.getHangStatus()) ? HangStatusEnum.HANG.value() : HangStatusEnum.DEFAULT.value());
                invoiceInfo.put("hangRemark", StringUtils.isEmpty(pe.getHangRemark()) ? StringUtils.EMPTY : pe.getHangRemark());
                // For the two response codes 900012 and 900026, the whole bean is copied into an
                // AuthCooperateBean and sent. For any other code, the result is cut down to
                // invoiceInfo: number, code, hangStatus and hangRemark.
                if(response.getCode() != 900012 && response.getCode() != 900026){
                    response.setResult(invoiceInfo);
                }else {
                    AuthCooperateBean authCooperateBean = new AuthCooperateBean();
                    CommonUtils.copyProperties(pe,authCooperateBean);
                    response.setResult(authCooperateBean);
                }
            } else {
                // With no result in the body, only the header invoice number and code are sent.
                response.setResult(invoiceInfo);
            }

            //1.消息拼装：路由信息、请求内容
            msg = JsonUtils.writeObjectToJson(response);

            //0.设下发参数
            Map<String,String> properties = new HashMap<>();
            properties.put("eventType", "authResultBack");
            properties.put("taskId",taskId);
            properties.put("customerNo",customerNo);
            properties.put("originatorNo","");
            properties.put("platformNo", "4");
            // businessNo is the taskId here, whereas the verify-failure listener sends the invoice
            // number in that property.
            properties.put("businessNo", taskId);
            properties.put("purchaserGroupId", purchaserGroupId);
            properties.put("sellerGroupId", "");
            properties.put("env",pubSubProperties.getEnv());

            //2.发送合作平台
            cooperationTools.sendCooperation(janusProperties.getQueueName(), msg, properties);

        } catch (Exception e) {
            logger.error("Mq接收到认证服务推送的认证失败消息,处理出现异常",e);
        }
        logger.info("Mq接收到认证服务推送的认证失败消息,处理结束");
    }

    /**
     * 检查代开企业销方与购方是否有协同关系
     * @param syncSellerInvoiceMain
     * @return
     */
    private boolean checkSellerHasCoodination(MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain){
        boolean hasCoordination = false;
        // Either tax number empty means no coordination. All three seller listeners then drop the
        // message without saving it.
        if(StringUtils.isEmpty(syncSellerInvoiceMain.getPurchaserTaxNo()) || StringUtils.isEmpty(syncSellerInvoiceMain.getSellerTaxNo())){
            return hasCoordination;
        }
        // A seller tax number 15 characters long that contains DK takes the issuing company from
        // the remark instead.
        if(syncSellerInvoiceMain.getSellerTaxNo().contains("DK") && syncSellerInvoiceMain.getSellerTaxNo().length() == 15){//个人代开
            // The regex matches the label 代开企业税号: followed by letters and digits. For a remark
            // containing 代开企业税号:ABC123, the match becomes ABC123 once the seven-character label is
            // removed on the next line.
            String issueTaxNo = PimCommonTools.substringByRegex("代开企业税号:[a-zA-Z0-9]+",syncSellerInvoiceMain.getRemark());
            // substring(7) removes exactly the seven characters of 代开企业税号:. When nothing matched,
            // the empty string is passed as the seller tax number to hasCoordination.
            issueTaxNo = StringUtils.isEmpty(issueTaxNo)?"":issueTaxNo.substring(7);
            hasCoordination = pimExternalService.hasCoordination(syncSellerInvoiceMain.getPurchaserTaxNo(),issueTaxNo, syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getSellerGroupId(), syncSellerInvoiceMain.getPurchaserId(),syncSellerInvoiceMain.getSellerId());
        }else{//企业代开
            // Otherwise the seller tax number from the message is checked directly, together with
            // both group ids and both company ids.
            hasCoordination = pimExternalService.hasCoordination(syncSellerInvoiceMain.getPurchaserTaxNo(),syncSellerInvoiceMain.getSellerTaxNo(),syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getSellerGroupId(),syncSellerInvoiceMain.getPurchaserId(),syncSellerInvoiceMain.getSellerId());
        }
        return hasCoordination;
    }

    /**
     * 监听销方直连数据接收
     *
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.sellerDirect.queue",
            value = @Queue("pim.req.sellerDirect.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageSellerDirect(final Message message) {
        // The channel label only tags logs. Direct and coordination-direct messages go through
        // identical processing.
        this.receiveSellerDirectInvoice(message, "销项直连");
    }

    /**
     * 监听协同直连数据接收
     *
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.sellerDirect.Coordination.queue",
            value = @Queue("pim.req.sellerDirect.Coordination.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageSellerDirectCoordination(final Message message) {
        // Same handler as the plain direct queue. Only the label 协同直连 differs.
        this.receiveSellerDirectInvoice(message, "协同直连");
    }

    /**
     * Adapts a seller-side invoice message into a seller-direct request and queues it. The channel
     * string is used only for the log context and the receive log line.
     */
    private void receiveSellerDirectInvoice(final Message message, final String channel) {
        LogUtil.attachChannel(channel);
        Map<String, Object> headers = message.getMessageProperties().getHeaders();
        // Header defaults: imageUploadStatus is DataTypeEnum.DEFAULT's code, so no attachment
        // lookup runs. imageUploadTime is null. receiptStatus is RECEIPT_DEFAULT, which leaves
        // signForStatus as copied.
        String imageUploadStatus = NullableUtil.toStringValue(headers.get("imageUploadStatus"), DataTypeEnum.DEFAULT.code());
        Long imageUploadTime = NullableUtil.toLongValue(headers.get("imageUploadTime"), null);
        int receiptStatus = NullableUtil.toIntValue(headers.get("receiptStatus"), ReceiptStatusEnum.RECEIPT_DEFAULT.value());
        //1.消息解析
        String msg = new String(message.getBody());
        Long msgId = 0L;
        long startTime = System.currentTimeMillis();
        try {
            MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest = JSON.parseObject(msg, MsPimInvoiceSyncSellerInfoRequest.class);
            msgId = syncSellerInfoRequest.getMsgId();
            logger.info("消息队列mq接收销方直连来源的发票信息,消息id:{},消息内容:{},消息头:{},channel:{}", msgId, msg, JSON.toJSONString(headers), channel);

            //2.接口数据适配处理
            MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest = new MsPimInvoiceSyncSellerDirectRequest();
            sellerDirectRequest.setMsgId(syncSellerInfoRequest.getMsgId());
            sellerDirectRequest.setReqFrom(syncSellerInfoRequest.getReqFrom());
            MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain = syncSellerInfoRequest.getInvoiceMain();
            if (syncSellerInvoiceMain == null) {
                logger.info("消息队列mq接收销方直连来源的发票信息,消息id:{},未解析到发票主信息", msgId);
                return;
            }
            LogUtil.attachInvoiceCode(syncSellerInvoiceMain.getInvoiceCode());
            LogUtil.attachInvoiceNO(syncSellerInvoiceMain.getInvoiceNo());
            LogUtil.attachInvoiceType(syncSellerInvoiceMain.getInvoiceType());
            LogUtil.attachTenantId(syncSellerInvoiceMain.getPurchaserGroupId());
            LogUtil.attachPurchaserTaxNo(syncSellerInvoiceMain.getPurchaserTaxNo());
            LogUtil.attachSellerTaxNo(syncSellerInvoiceMain.getSellerTaxNo());
            // This lookup has no inner try, unlike the auth path. An exception from it ends
            // handling through the outer catch, before any routing check or save.
            Tuple2<Company, String> purchaserTuple2 = pimExternalService.getCompanyInfoByTaxNo(syncSellerInvoiceMain.getPurchaserTaxNo());
            Company purchaserCompany = purchaserTuple2._1();
            if (Objects.nonNull(purchaserCompany)) {
                LogUtil.attachTenantCode(purchaserCompany.getHostTenantCode());
            }
            //切换新发票池
            if (purchaserPoolSwitchConfig.isNewPool(syncSellerInvoiceMain.getPurchaserGroupId())) {
                logger.info("消息队列mq接收销方直连来源的发票信息,消息id:{},发票号码:{},发票代码:{},购方:{},销方:{} tenantId:{} 走新发票池",
                        msgId, syncSellerInvoiceMain.getInvoiceNo(),syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserTaxNo(),syncSellerInvoiceMain.getSellerTaxNo(),syncSellerInvoiceMain.getPurchaserGroupId());
                LogUtil.attachIsNewPool(true);
                return;
            }

            //金税适配 转老平台处理 true 老平台 false 新平台
            boolean useOldInvoice = switchService.open(SwitchTypeEnum.RECEIVE_INVOICE_SWITCHER,
                    syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());
            if(!useOldInvoice){
                logger.warn("该发票已根据配置阻止监听处理，发票号码：{},发票代码:{},租户Code:{},税号：{}",
                        syncSellerInvoiceMain.getInvoiceNo(),syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());
                LogUtil.attachStopListenerInvoice(Boolean.TRUE);
                return;
            }

            //3.check是否企业代开协同关系
            if (!checkSellerHasCoodination(syncSellerInvoiceMain)) {
                logger.info("消息队列mq接收销方直连来源的发票信息,msgId:{},发票号码:{},发票代码:{},购方:{},销方:{}非协同关系",
                        msgId,syncSellerInvoiceMain.getInvoiceNo(),
                        syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserTaxNo(),syncSellerInvoiceMain.getSellerTaxNo());
                LogUtil.attachHasCoodination(true);

                return;
            }

            //4.设置识别入口多租户配置信息
            pimSyncCommonService.setContext(syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());

            //5.复制数据到pim消息体
            MsPimInvoiceSyncSellerDirectMain sellerInvoiceMain = new MsPimInvoiceSyncSellerDirectMain();
            PimBeanUtil.copyProperties(syncSellerInvoiceMain,sellerInvoiceMain);
            //5.1数据重要字段特殊处理
            if(syncSellerInvoiceMain.getStatus().equals(0)){
                sellerInvoiceMain.setStatus(2);
            }
            // The header overrides signForStatus only when it differs from RECEIPT_DEFAULT, so an
            // absent header keeps the value copied from the body.
            if(!ReceiptStatusEnum.RECEIPT_DEFAULT.value().equals(receiptStatus)){
                sellerInvoiceMain.setSignForStatus(receiptStatus);
            }
            //特殊情况单独处理：不传发票代码和发票号码为20位
            if(StringUtils.isEmpty(syncSellerInvoiceMain.getInvoiceCode()) && StringUtils.isNotEmpty(syncSellerInvoiceMain.getInvoiceNo())
                    && syncSellerInvoiceMain.getInvoiceNo().length() == 20){
                sellerInvoiceMain.setInvoiceCode("全电发票");
                sellerInvoiceMain.setAllElectricInvoiceNo(syncSellerInvoiceMain.getInvoiceNo());
            }
            // 全电发票 发票类型转换
            sellerInvoiceMain.setInvoiceType(pimSyncCommonService.getAllElectricPaperType(syncSellerInvoiceMain.getInvoiceType()));
            // Takes the id already on the new target object, which can only have come from the
            // property copy above.
            sellerInvoiceMain.setSellerInvoiceId(sellerInvoiceMain.getId());
            sellerInvoiceMain.setPurchaserCompanyId(syncSellerInvoiceMain.getPurchaserId());
            // Each URL prefers the url field and falls back to the path field, or for the image to
            // the OFD-to-image field. The same value-or-default helper reads the headers above.
            sellerInvoiceMain.setPdfUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getPdfUrl(),syncSellerInvoiceMain.getPdfPath()));
            sellerInvoiceMain.setOfdUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getOfdUrl(),syncSellerInvoiceMain.getOfdPath()));
            sellerInvoiceMain.setImageUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getImageUrl(),syncSellerInvoiceMain.getOfdToImg()));
            // Null flags become 0, so the adapted request never carries a null sale-list or red
            // flag.
            sellerInvoiceMain.setSaleListFlag(syncSellerInvoiceMain.getSaleListFileFlag() == null ? 0 : syncSellerInvoiceMain.getSaleListFileFlag());
            sellerInvoiceMain.setRedStatus(syncSellerInvoiceMain.getRedFlag() == null ? 0 : syncSellerInvoiceMain.getRedFlag());
            sellerInvoiceMain.setBussinessId(syncSellerInvoiceMain.getSalesbillId());
            sellerInvoiceMain.setBussinessNo(syncSellerInvoiceMain.getSalesbillNo());
            sellerInvoiceMain.setRecogInvoiceImageUrl(syncSellerInvoiceMain.getScanImageUrl());

            // getImageFromCoordination reads the upload status from the source object, so the
            // header value has to be written onto it before the call.
            syncSellerInvoiceMain.setImageUploadStatus(imageUploadStatus);
            CoordinationFileAttachmentModel attachmentModel = getImageFromCoordination(syncSellerInvoiceMain);
            // When the coordination system returns an attachment, the invoice is marked
            // recognised: status 1, the fixed user name 协同系统, the attachment path and ext1. The
            // response time is the imageUploadTime header, which may be null.
            if (attachmentModel != null) {
                sellerInvoiceMain.setRecogResponseTime(imageUploadTime);
                sellerInvoiceMain.setRecogUserName("协同系统");
                sellerInvoiceMain.setRecogStatus(1);
                sellerInvoiceMain.setRecogChargeImageUrl(attachmentModel.getFilePath());
                sellerInvoiceMain.setExt1(attachmentModel.getExt1());
            }

            sellerDirectRequest.setInvoiceMain(sellerInvoiceMain);

            // A one-element holder so the lambda can reassign it. A new detail is created on each
            // pass, so every list entry is a separate object.
            MsPimInvoiceSyncDetail[] syncDetail = {null};
            List<MsPimInvoiceSyncDetail> invoiceDetails = Lists.newArrayList();
            syncSellerInfoRequest.getInvoiceDetails().forEach(x -> {
                syncDetail[0] = new MsPimInvoiceSyncDetail();
                PimBeanUtil.copyProperties(x, syncDetail[0]);
                //转换税率百分比
                if (!PimCommonTools.taxRateIsOpen() && x.getTaxRate()!=null) {
                    syncDetail[0].setTaxRate(new BigDecimal(x.getTaxRate()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
                }else{
                    syncDetail[0].setTaxRate(PimCommonTools.formatDivide(x.getTaxRate()));
                }
                // These detail fields are always blanked, whatever the property copy filled in.
                syncDetail[0].setGoodsErpNo("");
                syncDetail[0].setPlateNumber("");
                syncDetail[0].setVehicleType("");
                syncDetail[0].setTollStartDate("");
                syncDetail[0].setTollEndDate("");
                syncDetail[0].setTaxPreFlag(x.getTaxPre());
                syncDetail[0].setTaxPreContent(x.getTaxPreCon());
                //零税率标识转换税率类型
                String zeroTax = x.getZeroTax();
                if(StringUtils.isBlank(zeroTax)){
                    syncDetail[0].setTaxRateType(0);
                }else if("0".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(1);
                }else if("1".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(2);
                }else if("2".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(3);
                }else if("3".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(4);
                }
                invoiceDetails.add(syncDetail[0]);
            });
            sellerDirectRequest.setInvoiceDetails(invoiceDetails);

            //销售单
            List<MsPimInvoiceSyncSalesbill> salesBills = Lists.newArrayList();
            // Both the detail list and the sales-bill list must be present. A null list throws on
            // forEach and the catch drops the message. Each sales bill is copied into a new
            // object.
            syncSellerInfoRequest.getSalesBills().forEach(x -> {
                MsPimInvoiceSyncSalesbill syncSalesbill = new MsPimInvoiceSyncSalesbill();
                PimBeanUtil.copyProperties(x,syncSalesbill);
                salesBills.add(syncSalesbill);
            });
            sellerDirectRequest.setSalesBills(salesBills);

            //6.处理补偿消息
            boolean isMakeUp = false;
            // The makeup check reads reqFrom from the adapted request, which was copied from the
            // incoming message, and sets it back to SELLER_DIRECT.
            if (sellerDirectRequest.getReqFrom().compareTo(PimOriginEnum.SELLER_DIRECT_MAKEUP.code()) == 0) {
                isMakeUp = true;
                sellerDirectRequest.setReqFrom(PimOriginEnum.SELLER_DIRECT.code());
            }
            //7.保存消息到pim_invoice_in_req
            Integer reqFrom = sellerDirectRequest.getReqFrom();
            // The record is built only after all adaptation, so any conversion failure above
            // leaves no row behind.
            PimInvoiceInReqEntity reqEntity = initReqEntity(reqFrom, msgId);
            //8.解析发票信息存入实体
            MsPimInvoiceSyncSellerDirectMain invoiceMain = sellerDirectRequest.getInvoiceMain();
            reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
            reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
            if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
                logger.info("消息队列mq接收销方直连来源的发票信息,消息id:{},消息保存失败",msgId);
                // A failed save sends a failure reply unless the message is a makeup. The invoice
                // code on reqEntity may be the 全电发票 placeholder set on the adapted copy.
                if (!isMakeUp) {
                    pimSyncSellerDirectService.sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
                }
                return;
            }
            pimLogDBUtil.saveLog(reqEntity.getId(), msg);
            // The task receives both the adapted request and the original message object.
            Callable<Boolean> sellerDirectCallable = new PimSyncSellerDirectCallable(isMakeUp, reqEntity, sellerDirectRequest, pimSyncSellerDirectService,
                    pimRedisUtil,pimSyncCommonService,syncSellerInfoRequest);
            ThreadPoolManager.submitCustomL1(sellerDirectCallable);

        } catch (Exception e) {
            // As in the auth path, the exception is serialised to JSON, so no stack trace is
            // logged.
            logger.error("消息队列mq接收销方直连来源的发票信息,消息id:{},处理失败:{}", msgId,JSON.toJSONString(e));
        } finally {
            PimSyncContextHolder.clearContext();
        }
        logger.info("消息队列mq接收销方直连来源的发票信息,消息id:{},处理结束耗时:{}", msgId, (System.currentTimeMillis() - startTime));
    }

    /**
     * 监听销方抽取数据接收
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.sellerExtract.queue",
            value = @Queue("pim.req.sellerExtract.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageSellerExtract(final Message message){
        receiveSellerExtractInvoice(message, "销项抽取");
    }

    /**
     * 监听协同抽取
     *
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.sellerExtract.Coordination.queue",
            value = @Queue("pim.req.sellerExtract.Coordination.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageSellerExtractCoordination(final Message message){
        receiveSellerExtractInvoice(message, "协同抽取");
    }

    /**
     * Same pipeline as receiveSellerDirectInvoice with the extract types. This path attaches no
     * log context and does no company lookup, turns null flags into 0 through
     * NullableUtil.toIntValue, and fills an empty business number from the first sales bill.
     */
    private void receiveSellerExtractInvoice(final Message message, final String channel) {
        Map<String, Object> headers = message.getMessageProperties().getHeaders();
        String imageUploadStatus = NullableUtil.toStringValue(headers.get("imageUploadStatus"), DataTypeEnum.DEFAULT.code());
        Long imageUploadTime = NullableUtil.toLongValue(headers.get("imageUploadTime"), null);
        int receiptStatus = NullableUtil.toIntValue(headers.get("receiptStatus"), ReceiptStatusEnum.RECEIPT_DEFAULT.value());

        //1.消息解析
        String msg = new String(message.getBody());
        Long msgId = 0L;
        long startTime = System.currentTimeMillis();
        try {

            MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest = JSON.parseObject(msg, MsPimInvoiceSyncSellerInfoRequest.class);
            msgId = syncSellerInfoRequest.getMsgId();
            logger.info("消息队列mq接收销方抽取来源的发票信息,消息id:{},消息内容:{},消息头:{},channel:{}", msgId, msg, JSON.toJSONString(headers), channel);

            //2.接口数据适配处理
            MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest = new MsPimInvoiceSyncSellerExtractRequest();
            sellerExtractRequest.setMsgId(msgId);
            sellerExtractRequest.setReqFrom(syncSellerInfoRequest.getReqFrom());
            MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain = syncSellerInfoRequest.getInvoiceMain();
            if (syncSellerInvoiceMain == null) {
                logger.info("消息队列mq接收销方抽取来源的发票信息,msgId:{},未解析到发票主信息！", msgId);
                return;
            }

            //切换新发票池
            if (purchaserPoolSwitchConfig.isNewPool(syncSellerInvoiceMain.getPurchaserGroupId())) {
                logger.info("消息队列mq接收销方抽取来源的发票信息,消息id:{},发票号码:{},发票代码:{},购方:{},销方:{} tenantId:{} 走新发票池",
                        msgId, syncSellerInvoiceMain.getInvoiceNo(),syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserTaxNo(),syncSellerInvoiceMain.getSellerTaxNo(),syncSellerInvoiceMain.getPurchaserGroupId());
                return;
            }

            //金税适配 转老平台处理 true 老平台 false 新平台
            boolean useOldInvoice = switchService.open(SwitchTypeEnum.RECEIVE_INVOICE_SWITCHER,
                    syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());
            if(!useOldInvoice){
                logger.warn("该发票已根据配置阻止监听处理，发票号码：{},发票代码:{},租户Code:{},税号：{}",
                        syncSellerInvoiceMain.getInvoiceNo(),syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());
                LogUtil.attachStopListenerInvoice(Boolean.TRUE);
                return;
            }

            //3.check是否企业代开协同关系
            if (!checkSellerHasCoodination(syncSellerInvoiceMain)) {
                logger.info("消息队列mq接收销方抽取来源的发票信息,msgId:{},发票号码:{},发票代码:{},购方:{},销方:{}非协同关系",
                        msgId,syncSellerInvoiceMain.getInvoiceNo(),
                        syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserTaxNo(),syncSellerInvoiceMain.getSellerTaxNo());
                return;
            }
            //4.设置识别入口多租户配置信息
            pimSyncCommonService.setContext(syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());

            MsPimInvoiceSyncSellerExtractMain sellerInvoiceMain = new MsPimInvoiceSyncSellerExtractMain();
            PimBeanUtil.copyProperties(syncSellerInvoiceMain, sellerInvoiceMain);
            //5.1数据重要字段特殊处理
            if(syncSellerInvoiceMain.getStatus().equals(0)){
                sellerInvoiceMain.setStatus(2);
            }
            if(!ReceiptStatusEnum.RECEIPT_DEFAULT.value().equals(receiptStatus)){
                sellerInvoiceMain.setSignForStatus(receiptStatus);
            }
            //特殊情况单独处理：不传发票代码和发票号码为20位
            if(StringUtils.isEmpty(syncSellerInvoiceMain.getInvoiceCode()) && StringUtils.isNotEmpty(syncSellerInvoiceMain.getInvoiceNo())
                    && syncSellerInvoiceMain.getInvoiceNo().length() == 20){
                sellerInvoiceMain.setInvoiceCode("全电发票");
                sellerInvoiceMain.setAllElectricInvoiceNo(syncSellerInvoiceMain.getInvoiceNo());
            }
            // 全电发票 发票类型转换
            sellerInvoiceMain.setInvoiceType(pimSyncCommonService.getAllElectricPaperType(syncSellerInvoiceMain.getInvoiceType()));
            sellerInvoiceMain.setSellerInvoiceId(sellerInvoiceMain.getId());
            sellerInvoiceMain.setPurchaserCompanyId(syncSellerInvoiceMain.getPurchaserId());
            sellerInvoiceMain.setPdfUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getPdfUrl(),syncSellerInvoiceMain.getPdfPath()));
            sellerInvoiceMain.setOfdUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getOfdUrl(),syncSellerInvoiceMain.getOfdPath()));
            sellerInvoiceMain.setImageUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getImageUrl(),syncSellerInvoiceMain.getOfdToImg()));
            // Same result as the null checks in the direct path: an absent flag becomes 0.
            sellerInvoiceMain.setSaleListFlag(NullableUtil.toIntValue(syncSellerInvoiceMain.getSaleListFileFlag(),0));
            sellerInvoiceMain.setRedStatus(NullableUtil.toIntValue(syncSellerInvoiceMain.getRedFlag(),0));
            sellerInvoiceMain.setBussinessId(syncSellerInvoiceMain.getSalesbillId());
            sellerInvoiceMain.setBussinessNo(syncSellerInvoiceMain.getSalesbillNo());
            sellerInvoiceMain.setRecogInvoiceImageUrl(syncSellerInvoiceMain.getScanImageUrl());

            syncSellerInvoiceMain.setImageUploadStatus(imageUploadStatus);
            CoordinationFileAttachmentModel attachmentModel = getImageFromCoordination(syncSellerInvoiceMain);
            if (attachmentModel != null) {
                sellerInvoiceMain.setRecogResponseTime(imageUploadTime);
                sellerInvoiceMain.setRecogUserName("协同系统");
                sellerInvoiceMain.setRecogStatus(1);
                sellerInvoiceMain.setRecogChargeImageUrl(attachmentModel.getFilePath());
                sellerInvoiceMain.setExt1(attachmentModel.getExt1());
            }

            sellerExtractRequest.setInvoiceMain(sellerInvoiceMain);

            MsPimInvoiceSyncDetail[] syncDetail = {null};
            List<MsPimInvoiceSyncDetail> invoiceDetails = Lists.newArrayList();
            syncSellerInfoRequest.getInvoiceDetails().forEach(x -> {
                syncDetail[0] = new MsPimInvoiceSyncDetail();
                PimBeanUtil.copyProperties(x, syncDetail[0]);
                //转换税率百分比
                if (!PimCommonTools.taxRateIsOpen() && x.getTaxRate()!=null) {
                    syncDetail[0].setTaxRate(new BigDecimal(x.getTaxRate()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
                }else{
                    syncDetail[0].setTaxRate(PimCommonTools.formatDivide(x.getTaxRate()));
                }
                syncDetail[0].setGoodsErpNo("");
                syncDetail[0].setPlateNumber("");
                syncDetail[0].setVehicleType("");
                syncDetail[0].setTollStartDate("");
                syncDetail[0].setTollEndDate("");
                syncDetail[0].setTaxPreFlag(x.getTaxPre());
                syncDetail[0].setTaxPreContent(x.getTaxPreCon());
                //零税率标识转换税率类型
                String zeroTax = x.getZeroTax();
                if(StringUtils.isBlank(zeroTax)){
                    syncDetail[0].setTaxRateType(0);
                }else if("0".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(1);
                }else if("1".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(2);
                }else if("2".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(3);
                }else if("3".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(4);
                }
                invoiceDetails.add(syncDetail[0]);
            });
            sellerExtractRequest.setInvoiceDetails(invoiceDetails);

            //销售单
            List<MsPimInvoiceSyncSalesbill> salesBills = Lists.newArrayList();
            syncSellerInfoRequest.getSalesBills().forEach(x -> {
                MsPimInvoiceSyncSalesbill syncSalesbill = new MsPimInvoiceSyncSalesbill();
                PimBeanUtil.copyProperties(x,syncSalesbill);
                salesBills.add(syncSalesbill);
            });
            sellerExtractRequest.setSalesBills(salesBills);

            //业务单号为空时，取第一张销售单的单号记录到主表
            if(CommonUtils.isEmpty(sellerInvoiceMain.getBussinessNo()) && !CommonUtils.isEmpty(salesBills)){
                // The first bill must carry a salesBillMain. A null one throws here and ends
                // handling through the catch.
                String salesbillNo = salesBills.get(0).getSalesBillMain().getSalesbillNo();
                Long salesbillId = salesBills.get(0).getSalesBillMain().getSalesbillId();
                sellerInvoiceMain.setBussinessId(salesbillId);
                sellerInvoiceMain.setBussinessNo(salesbillNo);
                sellerExtractRequest.setInvoiceMain(sellerInvoiceMain);
            }

            //5.处理补偿消息
            boolean isMakeUp = false;
            // The makeup code becomes SELLER_EXTRACT. Only the failure reply below depends on
            // isMakeUp.
            if (sellerExtractRequest.getReqFrom().compareTo(PimOriginEnum.SELLER_EXTRACT_MAKEUP.code()) == 0) {
                isMakeUp = true;
                sellerExtractRequest.setReqFrom(PimOriginEnum.SELLER_EXTRACT.code());
            }
            //6.保存消息到pim_invoice_in_req
            PimInvoiceInReqEntity reqEntity = initReqEntity(sellerExtractRequest.getReqFrom(), sellerExtractRequest.getMsgId());
            MsPimInvoiceSyncSellerExtractMain invoiceMain = sellerExtractRequest.getInvoiceMain();
            reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
            reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
            // A failed save is logged at error with the record's own id and, unless the message is
            // a makeup, answered through pimSyncSellerExtractService.
            if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
                logger.error("消息队列mq接收销方抽取来源的发票信息保存失败！！！ msgId:[{}],inReqId:[{}]", sellerExtractRequest.getMsgId(), reqEntity.getId());
                if (!isMakeUp) {
                    pimSyncSellerExtractService.sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
                }
                return;
            }
            pimLogDBUtil.saveLog(reqEntity.getId(), msg);
            logger.info("消息队列mq接收销方抽取来源的发票信息保存成功！！！ msgId:[{}],inReqId:[{}]", sellerExtractRequest.getMsgId(), reqEntity.getId());

            Callable<Boolean> sellerExtractCallable = new PimSyncSellerExtractCallable(isMakeUp, reqEntity, sellerExtractRequest, pimSyncSellerExtractService,
                    pimRedisUtil,pimSyncCommonService,syncSellerInfoRequest);
            ThreadPoolManager.submitCustomL1(sellerExtractCallable);

        } catch (Exception e) {
            // Unlike the direct path, the exception is passed as a throwable, so its stack trace
            // is logged.
            logger.error("消息队列mq接收销方抽取来源的发票信息,处理出现异常", e);
        } finally {
            PimSyncContextHolder.clearContext();
        }
        // Skipped after early returns, like the other timing logs.
        logger.info("消息队列mq接收销方抽取来源的发票信息,处理结束costTime:[{}]", (System.currentTimeMillis() - startTime));
    }

    /**
     * 监听销方回填数据接收
     *
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.sellerManual.queue",
            value = @Queue("pim.req.sellerManual.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageSellerManual(final Message message) {
        // Manual and coordination-manual queues share one handler and differ only in the label.
        receiveSellerManualInvoice(message, "销项回填");
    }

    /**
     * 监听协同回填数据接收
     *
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.sellerManual.Coordination.queue",
            value = @Queue("pim.req.sellerManual.Coordination.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleMessageSellerManualCoordination(final Message message) {
        receiveSellerManualInvoice(message, "协同回填");
    }

    /**
     * Same pipeline as the extract path with the manual types, but without the first-sales-bill
     * fallback for the business number. Null sale-list and red flags become 0 through explicit
     * checks.
     */
    private void receiveSellerManualInvoice(final Message message, final String channel) {
        Map<String, Object> headers = message.getMessageProperties().getHeaders();
        String imageUploadStatus = NullableUtil.toStringValue(headers.get("imageUploadStatus"), DataTypeEnum.DEFAULT.code());
        Long imageUploadTime = NullableUtil.toLongValue(headers.get("imageUploadTime"), null);
        int receiptStatus = NullableUtil.toIntValue(headers.get("receiptStatus"), ReceiptStatusEnum.RECEIPT_DEFAULT.value());
        //1.消息解析
        String msg = new String(message.getBody());
        Long msgId = 0L;
        long startTime = System.currentTimeMillis();
        try {
            MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest = JSON.parseObject(msg, MsPimInvoiceSyncSellerInfoRequest.class);
            msgId = syncSellerInfoRequest.getMsgId();
            logger.info("消息队列mq接收销方回填来源的发票信息,消息id:{},消息内容:{},消息头:{},channel:{}", msgId, msg, JSON.toJSONString(headers), channel);

            //2.接口数据适配处理
            MsPimInvoiceSyncSellerManualRequest sellerManualRequest = new MsPimInvoiceSyncSellerManualRequest();
            sellerManualRequest.setMsgId(syncSellerInfoRequest.getMsgId());
            sellerManualRequest.setReqFrom(syncSellerInfoRequest.getReqFrom());
            MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain = syncSellerInfoRequest.getInvoiceMain();
            if (syncSellerInvoiceMain == null) {
                logger.info("消息队列mq接收销方回填来源的发票信息,msgId:{},未解析到发票主信息！", msgId);
                return;
            }

            //切换新发票池
            if (purchaserPoolSwitchConfig.isNewPool(syncSellerInvoiceMain.getPurchaserGroupId())) {
                logger.info("消息队列mq接收销方回填来源的发票信息,消息id:{},发票号码:{},发票代码:{},购方:{},销方:{} tenantId:{} 走新发票池",
                        msgId, syncSellerInvoiceMain.getInvoiceNo(),syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserTaxNo(),syncSellerInvoiceMain.getSellerTaxNo(),syncSellerInvoiceMain.getPurchaserGroupId());
                return;
            }

            //金税适配 转老平台处理 true 老平台 false 新平台
            boolean useOldInvoice = switchService.open(SwitchTypeEnum.RECEIVE_INVOICE_SWITCHER,
                    syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());
            if(!useOldInvoice){
                logger.warn("该发票已根据配置阻止监听处理，发票号码：{},发票代码:{},租户Code:{},税号：{}",
                        syncSellerInvoiceMain.getInvoiceNo(),syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());
                LogUtil.attachStopListenerInvoice(Boolean.TRUE);
                return;
            }

            //3.check是否企业代开协同关系
            if (!checkSellerHasCoodination(syncSellerInvoiceMain)) {
                logger.info("消息队列mq接收销方回填来源的发票信息,msgId:{},发票号码:{},发票代码:{},购方:{},销方:{}非协同关系",
                        msgId,syncSellerInvoiceMain.getInvoiceNo(),
                        syncSellerInvoiceMain.getInvoiceCode(),
                        syncSellerInvoiceMain.getPurchaserTaxNo(),syncSellerInvoiceMain.getSellerTaxNo());
                return;
            }
            //4.设置识别入口多租户配置信息
            pimSyncCommonService.setContext(syncSellerInvoiceMain.getPurchaserGroupId(),syncSellerInvoiceMain.getPurchaserTaxNo());

            //5.复制数据到pim消息体
            MsPimInvoiceSyncSellerManualMain sellerInvoiceMain = new MsPimInvoiceSyncSellerManualMain();
            PimBeanUtil.copyProperties(syncSellerInvoiceMain, sellerInvoiceMain);
            //数据重要字段特殊处理
            if(syncSellerInvoiceMain.getStatus().equals(0)){
                sellerInvoiceMain.setStatus(2);
            }
            if(!ReceiptStatusEnum.RECEIPT_DEFAULT.value().equals(receiptStatus)){
                sellerInvoiceMain.setSignForStatus(receiptStatus);
            }
            //特殊情况单独处理：不传发票代码和发票号码为20位
            if(StringUtils.isEmpty(syncSellerInvoiceMain.getInvoiceCode()) && StringUtils.isNotEmpty(syncSellerInvoiceMain.getInvoiceNo())
                    && syncSellerInvoiceMain.getInvoiceNo().length() == 20){
                sellerInvoiceMain.setInvoiceCode("全电发票");
                sellerInvoiceMain.setAllElectricInvoiceNo(syncSellerInvoiceMain.getInvoiceNo());
            }
            // 全电发票 发票类型转换
            sellerInvoiceMain.setInvoiceType(pimSyncCommonService.getAllElectricPaperType(syncSellerInvoiceMain.getInvoiceType()));
            sellerInvoiceMain.setSellerInvoiceId(sellerInvoiceMain.getId());
            sellerInvoiceMain.setPurchaserCompanyId(syncSellerInvoiceMain.getPurchaserId());
            sellerInvoiceMain.setPdfUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getPdfUrl(),syncSellerInvoiceMain.getPdfPath()));
            sellerInvoiceMain.setOfdUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getOfdUrl(),syncSellerInvoiceMain.getOfdPath()));
            sellerInvoiceMain.setImageUrl(NullableUtil.toStringValue(syncSellerInvoiceMain.getImageUrl(),syncSellerInvoiceMain.getOfdToImg()));
            sellerInvoiceMain.setSaleListFlag(syncSellerInvoiceMain.getSaleListFileFlag() == null ? 0 : syncSellerInvoiceMain.getSaleListFileFlag());
            sellerInvoiceMain.setRedStatus(syncSellerInvoiceMain.getRedFlag() == null ? 0 : syncSellerInvoiceMain.getRedFlag());
            sellerInvoiceMain.setBussinessId(syncSellerInvoiceMain.getSalesbillId());
            sellerInvoiceMain.setBussinessNo(syncSellerInvoiceMain.getSalesbillNo());
            sellerInvoiceMain.setRecogInvoiceImageUrl(syncSellerInvoiceMain.getScanImageUrl());

            syncSellerInvoiceMain.setImageUploadStatus(imageUploadStatus);
            CoordinationFileAttachmentModel attachmentModel = getImageFromCoordination(syncSellerInvoiceMain);
            if (attachmentModel != null) {
                sellerInvoiceMain.setRecogResponseTime(imageUploadTime);
                sellerInvoiceMain.setRecogUserName("协同系统");
                sellerInvoiceMain.setRecogStatus(1);
                sellerInvoiceMain.setRecogChargeImageUrl(attachmentModel.getFilePath());
                sellerInvoiceMain.setExt1(attachmentModel.getExt1());
            }

            sellerManualRequest.setInvoiceMain(sellerInvoiceMain);

            MsPimInvoiceSyncDetail[] syncDetail = {null};
            List<MsPimInvoiceSyncDetail> invoiceDetails = Lists.newArrayList();
            syncSellerInfoRequest.getInvoiceDetails().forEach(x -> {
                syncDetail[0] = new MsPimInvoiceSyncDetail();
                PimBeanUtil.copyProperties(x, syncDetail[0]);
                //转换税率百分比
                if (!PimCommonTools.taxRateIsOpen() && x.getTaxRate()!=null) {
                    syncDetail[0].setTaxRate(new BigDecimal(x.getTaxRate()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString());
                }else{
                    syncDetail[0].setTaxRate(PimCommonTools.formatDivide(x.getTaxRate()));
                }
                syncDetail[0].setGoodsErpNo("");
                syncDetail[0].setPlateNumber("");
                syncDetail[0].setVehicleType("");
                syncDetail[0].setTollStartDate("");
                syncDetail[0].setTollEndDate("");
                syncDetail[0].setTaxPreFlag(x.getTaxPre());
                syncDetail[0].setTaxPreContent(x.getTaxPreCon());

                //零税率标识转换税率类型
                String zeroTax = x.getZeroTax();
                if(StringUtils.isBlank(zeroTax)){
                    syncDetail[0].setTaxRateType(0);
                }else if("0".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(1);
                }else if("1".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(2);
                }else if("2".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(3);
                }else if("3".equals(zeroTax)){
                    syncDetail[0].setTaxRateType(4);
                }
                invoiceDetails.add(syncDetail[0]);
            });
            sellerManualRequest.setInvoiceDetails(invoiceDetails);

            //销售单
            List<MsPimInvoiceSyncSalesbill> salesBills = Lists.newArrayList();
            syncSellerInfoRequest.getSalesBills().forEach(x -> {
                MsPimInvoiceSyncSalesbill syncSalesbill = new MsPimInvoiceSyncSalesbill();
                PimBeanUtil.copyProperties(x,syncSalesbill);
                salesBills.add(syncSalesbill);
            });
            sellerManualRequest.setSalesBills(salesBills);

            //5.处理补偿消息
            boolean isMakeUp = false;
            // The makeup code becomes SELLER_MANUAL before the record is built.
            if (sellerManualRequest.getReqFrom().compareTo(PimOriginEnum.SELLER_MANUAL_MAKEUP.code()) == 0) {
                isMakeUp = true;
                sellerManualRequest.setReqFrom(PimOriginEnum.SELLER_MANUAL.code());
            }
            //6.保存消息到pim_invoice_in_req
            PimInvoiceInReqEntity reqEntity = initReqEntity(sellerManualRequest.getReqFrom(), sellerManualRequest.getMsgId());
            MsPimInvoiceSyncSellerManualMain invoiceMain = sellerManualRequest.getInvoiceMain();
            if (invoiceMain == null) {
                logger.warn("消息队列mq接收销方回填来源的发票信息,未解析到发票主信息！");
                return;
            }
            reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
            reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
            // A failed save is answered through pimSyncSellerManualService unless the message is a
            // makeup, then handling stops.
            if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
                logger.error("消息队列mq接收销方回填来源的发票信息保存失败！！！ msgId:[{}],inReqId:[{}]", sellerManualRequest.getMsgId(), reqEntity.getId());
                if (!isMakeUp) {
                    pimSyncSellerManualService.sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
                }
                return;
            }
            pimLogDBUtil.saveLog(reqEntity.getId(), msg);
            logger.info("消息队列mq接收销方回填来源的发票信息保存成功msgId:[{}],inReqId:[{}]", sellerManualRequest.getMsgId(), reqEntity.getId());

            Callable<Boolean> sellerManualCallable = new PimSyncSellerManualCallable(isMakeUp, reqEntity, sellerManualRequest, pimSyncSellerManualService,
                    pimRedisUtil,pimSyncCommonService,syncSellerInfoRequest);
            ThreadPoolManager.submitCustomL1(sellerManualCallable);
        } catch (Exception e) {
            logger.error("消息队列mq接收销方回填来源的发票信息,处理出现异常", e);
        } finally {
            PimSyncContextHolder.clearContext();
        }
        logger.info("消息队列mq接收销方回填来源的发票信息,处理结束 costTime[{}]", System.currentTimeMillis() - startTime);
    }

    /**
     * 初始化pim_invoice_in_req消息记录
     */
    private PimInvoiceInReqEntity initReqEntity(final Integer reqFrom, final Long msgId){
        // Each call draws a fresh id, so a second delivery of the same message on a path that does
        // not look up existing rows builds a second entity with a different id.
        PimInvoiceInReqEntity reqEntity=new PimInvoiceInReqEntity();
        reqEntity.setId(idGenerator.nextId());
        reqEntity.setReqFrom(reqFrom);//消息来源
        reqEntity.setReqMsgId(msgId);//原始消息id
        // New records start with status 0 and the remark 处理中, and both timestamps are set to the
        // moment of receipt.
        reqEntity.setProcessStatus(0);//处理结果
        reqEntity.setProcessRemark("处理中");//处理备注
        reqEntity.setCreateTime(new Date());//消息接收时间
        reqEntity.setProcessTime(new Date());//最后处理时间
        // Starts with three remaining tries and zero made. How they are consumed is up to the code
        // that processes the record.
        reqEntity.setTryNum(3); //剩余处理次数
        reqEntity.setCurrentNum(0);//当前处理次数
        return reqEntity;
    }

    /**
     * mq消息接收反馈拆装
     * @param code
     * @param message
     * @param reqEntity
     * @return
     */
    private MsPimInvoiceSyncResponse initSyncResponse(final Integer code, final String message, final PimInvoiceInReqEntity reqEntity){
        // The caller must have set the invoice code and number on reqEntity before calling. Every
        // listener does this before saving, so failure replies name the invoice.
        MsPimInvoiceSyncResponse syncResponse = new MsPimInvoiceSyncResponse();
        syncResponse.setMsgId(idGenerator.nextId());
        syncResponse.setOriginalMsgId(reqEntity.getReqMsgId());
        syncResponse.setInvoiceCode(reqEntity.getInvoiceCode());
        syncResponse.setInvoiceNo(reqEntity.getInvoiceNo());
        syncResponse.setCode(code);
        syncResponse.setMessage(message);
        return syncResponse;
    }

    /**
     * 通过调用协同获取发票方上传影像
     * @param syncSellerInvoiceMain
     */
    private CoordinationFileAttachmentModel getImageFromCoordination(final MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain) {
        UcenterResponse<List<CoordinationFileAttachmentModel>> response = null;

        CoordinationFileAttachmentModel attachmentModel = null;
        // The coordination system is asked only when the upload status is exactly 1. Any other
        // value, including the header default, returns null and leaves the recognition fields
        // untouched.
        if ("1".equals(syncSellerInvoiceMain.getImageUploadStatus())) {
            CoordinationAttachmentRequest request = new CoordinationAttachmentRequest();
            // Business type 2 and file type A001 are fixed request values, passed to
            // getCoordinationAttachment exactly as written.
            request.setBusinessType(2);
            request.setFileType(Lists.newArrayList("A001"));
            request.setInvoiceNo(syncSellerInvoiceMain.getInvoiceNo());
            request.setInvoiceCode(syncSellerInvoiceMain.getInvoiceCode());

            StopWatch stopWatch = new StopWatch("获取供应商上传影像附件");
            stopWatch.start("获取供应商上传影像附件");
            logger.info("getCoordinationAttachment协同产品线获取供应商上传影像附件入参:{}", request);
            // The call runs synchronously on the listener thread and is timed with StopWatch, so
            // its duration is part of the receive time and shows in the next log line.
            response = ucenterClient.getCoordinationAttachment(request);
            stopWatch.stop();

            logger.info("getCoordinationAttachment协同产品线获取供应商上传影像附件,耗时{}ms,返回:{}", stopWatch.getTotalTimeMillis(), response);
            // Only the first attachment is used. An empty or null list gives null, just as when no
            // upload was reported.
            List<CoordinationFileAttachmentModel> result = response.getResult();
            if(CollectionUtils.isNotEmpty(result)) {
                attachmentModel = result.get(0);
            }
        }
        return attachmentModel;
    }

    /**
     * 报关单付款状态查询消息接收
     * @param message
     */
    @RabbitListener(bindings = @QueueBinding(
            exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.req.customsPayment.checkResult.queue",
            value = @Queue("pim.req.customsPayment.checkResult.queue")
    ), concurrency = "1", autoStartup = "true", errorHandler = "mqErrorHandler")
    public void handleCustomsPaymentCheckResult(final Message message){
        // The whole message, headers included, goes to handleJKSCheckResultSend. This listener has
        // no try or finally of its own, so exceptions reach mqErrorHandler.
        pimSyncCommonService.handleJKSCheckResultSend(message);
    }

}
