package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.calnelor.general.utils.json.JsonUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.InvoiceSendRecordDTO;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInvoiceMain;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentBean;
import com.calnelor.phoenix.pim.client.model.PimCustomsPaymentResponse;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.JanusGateWayUtil;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.config.JanusProperties;
import com.calnelor.phoenix.pim.config.PubSubProperties;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.phoenix.tools.enums.EventTypeEnum;
import com.calnelor.phoenix.tools.enums.InvoiceSendTypeEnum;
import com.calnelor.phoenix.tools.enums.TenantFunctionCodeEnum;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.SimpleEvaluationContext;
import org.springframework.stereotype.Service;

@Service
public class PimSyncCommonService extends BaseService {

    private final static Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private PimCommonService pimCommonService;

    @Autowired
    private CooperationTools cooperationTools;

    @Autowired
    private JanusProperties janusProperties;

    @Autowired
    private PimSendMapper pimSendMapper;

    @Autowired
    private PubSubProperties pubSubProperties;

    @Autowired
    JanusGateWayUtil janusGateWayUtil;

    @Autowired
    private PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;
    
    @Value("${allElectricPaper:}")
    private String allElectricPaper;

    /**
     * 海关缴款书信息同步
     *
     * @param customsPaymentId
     */
    public void handleJKSSyncSend(final Long customsPaymentId) {
        logger.info("海关缴款书数据下发给下游执行开始,customsPaymentId:{}", customsPaymentId);

        PimCustomsPaymentBean result = null;
        try {
            PimInvoiceCoveringWarrantEntity coveringWarrantEntity = pimInvoiceCoveringWarrantDao.selectByPrimaryKey(customsPaymentId);
            if (Objects.isNull(coveringWarrantEntity)) {
                logger.info("数据下发未找到海关缴款书数据,customsPaymentId:{}", customsPaymentId);
                return;
            }

            result = pimSendMapper.entityToCustomsPaymentDistribute(coveringWarrantEntity);
            if (coveringWarrantEntity.getAuthRequestTime().getTime() <= PimConstants.DEFAULT_DATE) {
                result.setCheckTime("");
            }

            Map<String, String> headers = new HashMap<>();
            headers.put("eventType", EventTypeEnum.PUR_CUSTOMS_PAYMENT_SYNC.value());
            headers.put("messageId", String.valueOf(idGenerator.nextId()));
            headers.put("groupFlag", coveringWarrantEntity.getGroupFlag());

            sendJKSMessage(coveringWarrantEntity, JSON.toJSONString(result), headers);

        } catch (Exception e) {
            logger.error("海关缴款书数据下发给下游执行异常,customsPaymentId:{},异常信息:{}", customsPaymentId, e);
        }
    }

    /**
     * 海关缴款书勾选结果下发: mq执行
     *
     * @param message
     */
    public void handleJKSCheckResultSend(final Message message) {

        logger.info("消息队列mq接收海关缴款书勾选结果,消息内容:{}", message);
        String taxBillNo = null;
        try {
            String msg = new String(message.getBody());
            Map<String, Object> headers = message.getMessageProperties().getHeaders();
            taxBillNo = MapUtils.getString(headers, "taxBillNo");
            Long tenantId = MapUtils.getLong(headers, "tenantId", 0L);
            String taskId = MapUtils.getString(headers, "taskId");
            if (StringUtils.isBlank(taxBillNo)) {
                logger.info("接收到的海关缴款书勾选结果编号为空");
                return;
            }

            PimInvoiceCoveringWarrantExample coveringWarrantExample = new PimInvoiceCoveringWarrantExample();
            coveringWarrantExample.createCriteria()
                    .andTaxBillNoEqualTo(taxBillNo)
                    .andGroupIdEqualTo(tenantId);
            List<PimInvoiceCoveringWarrantEntity> coveringWarrantEntities = pimInvoiceCoveringWarrantDao.selectByExample(coveringWarrantExample);
            if (CollectionUtils.isEmpty(coveringWarrantEntities)) {
                logger.info("勾选结果下发未找到海关缴款书数据,tenantId:{},taxBillNo:{}", tenantId, taxBillNo);
                return;
            }

            PimInvoiceCoveringWarrantEntity entity = coveringWarrantEntities.get(0);

            Map<String, String> map = new HashMap<>();
            map.put("eventType", EventTypeEnum.PUR_CUSTOMS_PAYMENT_CHECK_RESULT.value());
            map.put("messageId", String.valueOf(MapUtils.getLong(headers, "msgId", idGenerator.nextId())));
            map.put("taskId", taskId);


            PimCustomsPaymentResponse response = JSON.parseObject(msg, PimCustomsPaymentResponse.class);

            PimCustomsPaymentResponse.PimCustomsPaymentResult result = new PimCustomsPaymentResponse.PimCustomsPaymentResult();
            if ("1".equals(response.getCode())) {
                result = pimSendMapper.entityToCustomsPaymentResult(entity);
            }
            result.setCustomsPaymentNo(taxBillNo);
            result.setTaskId(taskId);
            response.setResult(result);

            sendJKSMessage(entity, JSON.toJSONString(response), map);

        } catch (Exception e) {
            logger.error("海关缴款书数据下发给下游执行异常,customsPaymentNo:{},reqFrom:{},异常信息:{}", taxBillNo, PimOriginEnum.AUTH.code(), e);
        }
    }


    /**
     * 发送janus消息
     *
     * @param entity
     * @param headers
     */
    private void sendJKSMessage(final PimInvoiceCoveringWarrantEntity entity, final String result, final Map<String, String> headers) {
        headers.put("version", "1.0.1");
        headers.put("businessNo", entity.getTaxBillNo());
        headers.put("customerNo", "");
        headers.put("source", "purchase");
        headers.put("time", String.valueOf(System.currentTimeMillis()));
        headers.put("env", pubSubProperties.getEnv());
        headers.put("buyerTenantId", String.valueOf(entity.getGroupId()));
        headers.put("buyerTaxNo", entity.getTaxNo());

        boolean sendFlag = cooperationTools.sendCooperation(janusProperties.getQueueName(), result, headers);

        InvoiceSendRecordDTO build = InvoiceSendRecordDTO.builder()
                .invoiceNo(entity.getTaxBillNo())
                .tenantId(entity.getGroupId())
                .dataSource(PimOriginEnum.AUTH.code())
                .sendType(InvoiceSendTypeEnum.SEND_JANUS.code())
                .sendStatus(sendFlag ? 1 : 2)
                .build();

        pimCommonService.saveInvoiceSendRecord(build);

        logger.info("海关缴款书数据下发下游执行结束,customsPaymentId:{},customsPaymentNo:{},reqFrom:{},下发结果:{}",
                entity.getId(), entity.getTaxBillNo(), PimOriginEnum.AUTH.code(), sendFlag);

    }
    
    public String getAllElectricPaperType(final String invoiceType) {
    	if (StringUtils.isEmpty(allElectricPaper)) {
    		return invoiceType;
    	}

    	Map<String, String> map = JsonUtil.parseObject(allElectricPaper, Map.class);
    	return MapUtils.getString(map, invoiceType, invoiceType);
    }

    /**
     * 推送发票源文件
     * @param syncSellerInfoRequest
     */
    public void sendElectronicImage(MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest) {
        String options = "";
        try{
            MsPimInvoiceSyncSellerInvoiceMain invoiceMain = syncSellerInfoRequest.getInvoiceMain();
            if (!CommonUtils.isEdit(invoiceMain.getPurchaserGroupId())) {
                logger.info("sendElectronicImage发票源文件推送电子影像不满足条件[租户id不能为空或者0]");
                return;
            }
            MsGeneralResponse response = getTenantOptions(invoiceMain.getPurchaserGroupId(), TenantFunctionCodeEnum.SOURCE_FILE_PUSH.value());
            if(!Response.OK.equals(response.getCode())){
                return;
            }
            options = (String)response.getResult();
            if(StringUtils.isBlank(options)){
                janusGateWayUtil.sendElectronicImage(syncSellerInfoRequest);
                return;
            }

            ExpressionParser parser = new SpelExpressionParser();
            EvaluationContext context = SimpleEvaluationContext.forReadOnlyDataBinding()
                    .withInstanceMethods()
                    .build();
            context.setVariable("obj", invoiceMain);
            boolean success =  parser.parseExpression(options)
                    .getValue(context, Boolean.class);
            if(success){
                janusGateWayUtil.sendElectronicImage(syncSellerInfoRequest);
            } else {
                logger.info("sendElectronicImage发票源文件推送电子影像不满足配置条件,租户:{},发票号码:{},条件:{}", invoiceMain.getPurchaserGroupId(), invoiceMain.getInvoiceNo(), options);
            }
        }catch (Exception e){
            logger.error("sendElectronicImage异常.functionCode:%s，expression:%s", TenantFunctionCodeEnum.SOURCE_FILE_PUSH.value(), options, e);
        }

    }
}
