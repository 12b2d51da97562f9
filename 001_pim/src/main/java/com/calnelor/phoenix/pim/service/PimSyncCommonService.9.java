package com.calnelor.phoenix.pim.service;
import cn.hutool.core.util.StrUtil;
import com.google.common.collect.Lists;
import com.calnelor.general.utils.json.JsonUtil;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.casm.model.MsCasLabelInfo;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoResponse;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.CasmIndexClient;
import com.calnelor.phoenix.pim.client.PurconfigFieldOpenClient;
import com.calnelor.phoenix.pim.client.PurconfigGoodsClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.PimFieldBean;
import com.calnelor.phoenix.pim.common.enums.BusinessEnum;
import com.calnelor.phoenix.pim.common.enums.FieldOriginEnum;
import com.calnelor.phoenix.pim.common.enums.OriginFileEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.repository.dao.PimBlockCompanyDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimMTenantCompanyDao;
import com.calnelor.phoenix.pim.repository.model.PimBlockCompanyExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimMTenantCompanyEntity;
import com.calnelor.phoenix.pim.repository.model.PimMTenantCompanyExample;
import com.calnelor.phoenix.pim.service.audit.AuditService;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfo;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimSyncCommonService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimMTenantCompanyDao pimMTenantCompanyDao;

    @Autowired
    private PimBlockCompanyDao pimBlockCompanyDao;

    @Autowired
    private PimQueryService pimQueryService;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private CasmIndexClient casmIndexClient;

    @Autowired
    private PurconfigGoodsClient goodsClient;

    @Autowired
    private AuditService auditService;

    @Value("${openRiskControl:false}")
    private boolean openRiskControl;

    @Autowired
    private PurconfigFieldOpenClient purconfigFieldOpenClient;

    public String judgeTaxNoisDK(final Long invoiceId, final Long purchaserGroupId,String sellerTaxNo,final String invoiceRemark){
        logger.info("judgeTaxNoisDK.request:{},{},{},{}",invoiceId,purchaserGroupId,sellerTaxNo,invoiceRemark);
        String continueFlag = "0";
        //销方税号含DK时，从发票备注中截取代开企业税号
        if(sellerTaxNo.contains("DK") && invoiceRemark.contains("代开企业税号")&& invoiceRemark.contains("代开企业名称")){
            sellerTaxNo = invoiceRemark.substring(invoiceRemark.indexOf("代开企业税号:")+7,invoiceRemark.indexOf("代开企业名称"));
        }
        MsGetCasLabelByTaxNoRequest request = new MsGetCasLabelByTaxNoRequest();
        request.setGroupid(purchaserGroupId);
        request.setTaxNo(sellerTaxNo);
        String redisKey = String.format("%s:%s", "phoenix:pim:continueFlag", sellerTaxNo);
        continueFlag = NullableUtil.toStringValue(redisUtil.get(redisKey), "");
        if(StringUtils.isNotEmpty(continueFlag)){
            logger.info("judgeTaxNoisDK从缓存中获取sellerTaxNo:{},continueFlag:{}",sellerTaxNo,continueFlag);
            return continueFlag;
        }else {
            try {
                logger.info("judgeTaxNoisDK直接获取sellerTaxNo:{},request:{}",sellerTaxNo,request);
                MsGetCasLabelByTaxNoResponse response = casmIndexClient.getCasLabelByTaxNo(request);
                logger.info("judgeTaxNoisDK直接获取sellerTaxNo:{},response:{}",sellerTaxNo,response);
                if(response==null || !Response.OK.equals(response.getCode()) || CommonUtils.isEmpty(response.getResult())
                        || StringUtils.isEmpty(((MsCasLabelInfo) response.getResult().get(0)).getCasLabel())) {
                    //未获取到CAS标签，发票业务类型更改为NO_BUSINESS
                    PimInvoiceMainEntity mainEntity = new PimInvoiceMainEntity();
                    mainEntity.setId(invoiceId);
                    mainEntity.setExt21(BusinessEnum.NO_BUSINESS.code());
                    mainEntity.setFlushTime(new Date());
                    pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
                }else{
                    continueFlag = "1";
                    redisUtil.set(redisKey, continueFlag, 3600l*4);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return continueFlag;
    }

    public void judgeInvoiceAllInfo(final Long invoiceId, final Long purchaserGroupId){
        logger.info("PimSyncCommonService.judgeInvoiceAllInfo.request:{}",invoiceId);
        PimInvoiceMainEntity mainEntity = new PimInvoiceMainEntity();
        mainEntity.setId(invoiceId);
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);
        if(detailResponse==null || !Response.OK.equals(detailResponse.getCode()) || CommonUtils.isEmpty(detailResponse.getResult())) {
            //未获取到明细
            mainEntity.setExt21(BusinessEnum.BUSINESS_WAIT_SEND.code());
            mainEntity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
            return;
        }
        List<MsPimInvoiceDetailRow> result = detailResponse.getResult();
        String cargoName = result.get(0).getCargoName();
        if(!cargoName.contains("*")){
            //货物名称不含*，无税收分类简称
            mainEntity.setExt21(BusinessEnum.BUSINESS_NO_TAX.code());
            mainEntity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
            return;
        }
        try {
            MsGetGoodsInfoRequest getGoodsInfoRequest = null;
            List<String> list = Lists.newArrayList();
            String taxShort;
            for(int i=0;i<result.size();i++){
                getGoodsInfoRequest = new MsGetGoodsInfoRequest();
                taxShort = result.get(i).getCargoName().startsWith("*") ? result.get(i).getCargoName().split("\\*")[1] : result.get(i).getCargoName().split("\\*")[0];
                //按税务简称查询商品的税务业务类型
                getGoodsInfoRequest.setPurchaserGroupId(purchaserGroupId);
                getGoodsInfoRequest.setGoodsTaxShort(taxShort);
                MsListGoodsInfoResponse response = goodsClient.getGoodsInfo(getGoodsInfoRequest);
                if(response == null || !Response.OK.equals(response.getCode()) || CommonUtils.isEmpty(response.getResult())){
                    continue;
                }
                String taxBusinessType = ((MsListGoodsInfo) response.getResult().get(0)).getTaxBusinessType();
                list.add(taxBusinessType);
            }
            if(CollectionUtils.isNotEmpty(list)){
                List<String> strList = list.stream().filter(x->x.contains("经营性") && !x.contains("非经营性")).collect(Collectors.toList());
                if(CollectionUtils.isEmpty(strList)){
                    //无经营性业务
                    mainEntity.setExt21(BusinessEnum.BUSINESS_NO_SEND.code());
                }else {
                    //有经营性业务
                    mainEntity.setExt21(BusinessEnum.BUSINESS.code());
                }
            }else{
                //商品信息中未查到税务简称对应的业务类型
                mainEntity.setExt21(BusinessEnum.BUSINESS_TAX_NO_MAINTAIN.code());
            }
            mainEntity.setFlushTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 触发更新发票原文件类型
     */
    public void triggerOriginFile(final Long invoiceId){
        logger.info("触发发票源文件类型判断，发票id:{}", invoiceId);
        PimInvoiceMainEntity invoiceMainEntity = getInvoiceEntityById(invoiceId);
        if(invoiceMainEntity == null){
            logger.warn("触发发票源文件类型判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }
        String pdfUrl = invoiceMainEntity.getPdfUrl();
        if(StringUtils.isEmpty(pdfUrl)){
            return;
        }
        if(!pdfUrl.contains(OriginFileEnum.PDF.getMsg()) && !pdfUrl.contains(OriginFileEnum.OFD.getMsg())) {
            return;
        }

        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);
        if(pdfUrl.contains(OriginFileEnum.PDF.getMsg())){
            updateEntity.setOriginFile(OriginFileEnum.PDF.getCode());
        }else if(pdfUrl.contains(OriginFileEnum.OFD.getMsg())){
            updateEntity.setOriginFile(OriginFileEnum.OFD.getCode());
        }
        updateEntity.setFlushTime(new Date());

        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }


    public void startProcessStart(final Long invoiceId){
        if(openRiskControl){
            auditService.startProcessStart(invoiceId);
        }
    }

    /**
     * 登记发票销方公司到租户公司表
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateTenantCompany(final PimInvoiceMainEntity invoiceEntity){

        Long tenantId = invoiceEntity.getPurchaserGroupId();
        String companyNo = invoiceEntity.getSellerTaxNo();
        String companyName = invoiceEntity.getSellerName();
        if (tenantId.equals(0l)){
            logger.info("租户ID为0，不插入");
            return;
        }

        PimMTenantCompanyExample pimMTenantCompanyExample = new PimMTenantCompanyExample();
        pimMTenantCompanyExample.or().andTenantIdEqualTo(tenantId).andCompanyTaxNoEqualTo(companyNo);

        if(pimMTenantCompanyDao.countByExample(pimMTenantCompanyExample) > 0) {
            return;
        }

        PimMTenantCompanyEntity companyEntity = new PimMTenantCompanyEntity();
        companyEntity.setId(idGenerator.nextId());
        companyEntity.setTenantId(tenantId);
        companyEntity.setCompanyTaxNo(companyNo);
        companyEntity.setCompanyName(companyName);

        PimBlockCompanyExample pimBlockCompanyExample = new PimBlockCompanyExample();
        pimBlockCompanyExample.or().andCompanyTaxNoEqualTo(companyNo);
        if (pimBlockCompanyDao.countByExample(pimBlockCompanyExample)>0) {
            logger.info(companyName+" 为风险供应商！");
            companyEntity.setIsBlock(1);
        }else {
            logger.info(companyName+" 不是风险供应商！");
            companyEntity.setIsBlock(0);
        }

        companyEntity.setUpdateTime(new Date());
        pimMTenantCompanyDao.insert(companyEntity);
    }

    /**
     * 处理租户扩展字段的原copy字段问题
     * @param sourceList 默认原copy list
     * @param reqFrom 入参业务来源，参考 PimOriginEnum
     */
    public Set<PimFieldBean> handleCustomOriginField(final Long tenantId, final Set<PimFieldBean> sourceList, final Integer reqFrom)  {
        Integer fieldOrigin = null; //要新增的扩展字段来源类型
        FieldOriginEnum removeOrigin = null; //要排除的扩展字段来源类型
        try {
            if(PimOriginEnum.RECOGNIZE.code().equals(reqFrom)) {
                fieldOrigin = FieldOriginEnum.RECOG.code();
                removeOrigin = FieldOriginEnum.SELLER;
            }else if(Arrays.asList(
                    PimOriginEnum.SELLER_DIRECT.code(),
                    PimOriginEnum.SELLER_MANUAL.code(),
                    PimOriginEnum.SELLER_EXTRACT.code()).contains(reqFrom)){
                fieldOrigin = FieldOriginEnum.SELLER.code();
                removeOrigin = FieldOriginEnum.RECOG;
            }else{
                return sourceList;
            }

            List<FieldConfigCommonDTO> fieldConfigCommonDTOList = purconfigFieldOpenClient.getCustomExtFieldConfig(tenantId);
            if(CollectionUtils.isEmpty(fieldConfigCommonDTOList)){
                logger.info("handleCustomOriginField租户[{}]发票数据来源[{}]返回原copy字段,无扩展字段配置", tenantId, reqFrom);
                return sourceList;
            }
            List<PimFieldBean> resultList = new ArrayList<>(sourceList);
            Map<Integer, List<FieldConfigCommonDTO>> fieldConfigMap = fieldConfigCommonDTOList.stream()
                    .collect(Collectors.groupingBy(FieldConfigCommonDTO::getFieldOrigin));
            //排除另一来源配置的扩展字段
            List<FieldConfigCommonDTO> removeList = fieldConfigMap.get(removeOrigin.code());
            if(CollectionUtils.isNotEmpty(removeList)){
                List<String> extFields = removeList.stream().map(FieldConfigCommonDTO::getColumnCamelName).collect(Collectors.toList());
                resultList.removeIf(r -> extFields.contains(r.getFieldName()));
                logger.info("handleCustomOriginField租户[{}]发票数据原copy字段排除配置{}扩展字段:{}", tenantId, removeOrigin.msg(), extFields);
            }
            //租户配置为当前来源的扩展字段也copy到该来源类型
            List<FieldConfigCommonDTO> currentOriginList = fieldConfigMap.get(fieldOrigin);
            if(CollectionUtils.isNotEmpty(currentOriginList)){
                List<PimFieldBean> extFields = currentOriginList.stream()
                        .map(r -> new PimFieldBean(r.getColumnCamelName(),
                                StrUtil.upperFirstAndAddPre(r.getColumnCamelName(), "get"),
                                StrUtil.upperFirstAndAddPre(r.getColumnCamelName(), "set"),
                                String.class
                                , String.class
                        )).collect(Collectors.toList());
                logger.info("handleCustomOriginField租户[{}]发票数据原copy字段新增配置自定义来源:{}的扩展字段:{}", tenantId, fieldOrigin, JsonUtil.toJsonString(extFields));
                resultList.addAll(extFields);
            }
            if(CollectionUtils.isEmpty(resultList)){
                logger.info("handleCustomOriginField租户[{}]发票数据来源[{}]返回原copy字段,无变化全是默认来源", tenantId, reqFrom);
                return sourceList;
            }
            return new HashSet<>(resultList);
        }catch (Exception e){
            logger.error("handleCustomOriginField租户[{}]发票数据处理原copy字段异常", tenantId, e);
            return sourceList;
        }
    }

}
