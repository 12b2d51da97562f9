/*
 * Applies match results to invoice records. batchUpdateMatchStatus adds or subtracts matched
 * amounts and derives the match status. It then updates charge-up fields and business tags, writes
 * each invoice, triggers an auth-condition recalculation and finally hands all ids to an async
 * distribution task. The other three public methods are plain bulk writes: item match status per
 * item id, one match status for a set of invoices with an optional current-status filter, and a
 * match amount and business number taken straight from the request. Each public method returns a
 * success response once its writes are issued, or PARAM_IS_BLANK where input is checked and found
 * empty.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateInvoiceItemMatchStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateMatchInvoiceRequest;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateMatchStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsMatchBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceBase;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsUpdateInvoiceMatchStatusRequest;
import com.calnelor.phoenix.pim.common.enums.BusinessTagFromEnum;
import com.calnelor.phoenix.pim.common.enums.MatchTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimToSellerDistributeCallable;
import com.calnelor.phoenix.tools.enums.ChargeUpStatusEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.xplatdata.base.BaseEntity;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发票中心 准入&匹配 实现类.
 */
@Service
public class PimInvoiceMatchService extends BaseService{

	private static final Logger log = LoggerFactory.getLogger(PimInvoiceMatchService.class);

	@Autowired
	PimInvoiceMainDao pimInvoiceMainDao;

	@Autowired
	RuleService ruleService;
	
	@Autowired
	PimSyncCommonService pimSyncCommonService;

	@Autowired
	PimBusinessTagService pimBusinessTagService;

	@Autowired
	MatchClient matchClient;

	@Autowired
	PimInvoiceItemDao pimInvoiceItemDao;


	/**
	 * 更新发票匹配状态
	 * @param request
	 * @return
	 */
	public MsPimInvoiceResponse batchUpdateMatchStatus(MsBatchUpdateMatchStatusRequest request) {

		List<MsMatchBean> matchBeans = request.getMatchList();
		// Ids are not deduplicated; the IN query still returns one row per invoice, and repeated
		// beans share that row in the map below.
		List<Long> invoiceIds = matchBeans.stream().map(MsMatchBean :: getInvoiceId).collect(Collectors.toList());

		PimInvoiceMainExample example = new PimInvoiceMainExample();
		example.createCriteria().andIdIn(invoiceIds);

		List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(example); //获取发票信息
		// The loaded rows from this map are changed in the loop, so when one invoice appears in
		// several beans, each later bean builds on the amount and business numbers left by the
		// earlier ones.
		Map<Long,PimInvoiceMainEntity> entityMap = entityList.stream().collect(Collectors.toMap(BaseEntity :: getId, r -> r));

		for (MsMatchBean bean : matchBeans){
			// A fresh entity holding only the fields to change, so updateByPrimaryKeySelective
			// leaves every other column as stored.
			PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
			entity.setId(bean.getInvoiceId());
			entity.setBussinessId(bean.getBussinessId());
			entity.setMatchTime(new Date());
			entity.setFlushTime(new Date());

			//金额计算
			PimInvoiceMainEntity entityU = entityMap.get(bean.getInvoiceId());
			Integer matchType = bean.getMatchType();
			// Cancel subtracts the bean's amount from the stored match amount, and any other type
			// adds it: stored 100 with a bean amount of 30 gives 70 on cancel and 130 otherwise.
			BigDecimal totalMatchAmount = matchType.equals(MatchTypeEnum.CANCEL_MATCH.getValue())?entityU.getMatchAmount().subtract(new BigDecimal(bean.getMatchAmount())):entityU.getMatchAmount().add(new BigDecimal(bean.getMatchAmount()));
			// Business numbers follow the same rule: cancel removes the bean's number from the
			// stored list, and other types join it on, both through PimCommonTools.
			String billNo = MatchTypeEnum.CANCEL_MATCH.getValue().equals(matchType)? PimCommonTools.checkStrRemove(entityU.getBussinessNo(),bean.getBussinessNo()):PimCommonTools.checkStrJoin(entityU.getBussinessNo(),bean.getBussinessNo());

			//关联订单单号和金额
			entityU.setMatchAmount(totalMatchAmount);
			// Both the loaded row and the update entity get the new totals; the loaded row carries
			// them on to later beans and to the tag and charge-up steps.
			entity.setMatchAmount(totalMatchAmount);
			entityU.setBussinessNo(billNo);
			entity.setBussinessNo(billNo);

			//设置匹配状态
			if(bean.getAbleConfirm().equals(true)){
				// A bean flagged for confirmation skips the tolerance check entirely.
				entity.setMatchStatus(MatchStatusEnum.NEED_CONFIRM.value());
			}else{
				// gap is the allowed difference from the purchaser's rule and diff the unmatched
				// part of the tax-inclusive amount. E.g. amount 100, matched total 99.5 and gap 1
				// give diff 0.5, so COMPLETE_MATCH, while a gap of 0.2 gives IN_MATCH.
				BigDecimal gap = ruleService.matchCalRules(entityU.getId(),entityU.getPurchaserGroupId(),entityU.getPurchaserCompanyId());
				BigDecimal diff = entityU.getAmountWithTax().subtract(totalMatchAmount);
				if(0 != totalMatchAmount.compareTo(BigDecimal.ZERO)
						&& totalMatchAmount.abs().compareTo(new BigDecimal("0.001")) > 0){
					if(gap.compareTo(diff.abs())>=0){
						entity.setMatchStatus(MatchStatusEnum.COMPLETE_MATCH.value());
					}else{
						entity.setMatchStatus(MatchStatusEnum.IN_MATCH.value());
					}
				}else{
					// A total of zero or within 0.001 of zero counts as no match: amount, status
					// and business numbers are reset on the written row, while entityU keeps the
					// computed values.
					entity.setMatchAmount(BigDecimal.ZERO);
					entity.setMatchStatus(MatchStatusEnum.NOT_MATCH.value());
					entity.setBussinessNo("");
				}
			}
			//划扣状态变更
			dealMatchChargeUpStatus(entityU, entity, matchType, bean.getSalesbillChargeUpNo(), bean.getSalesbillChargeUpStatus());
			
			//处理交易类型 matchBean,getSalesBillType()
			dealMatchBusinessTag(entity,entityU,bean,matchType);
			
			// Charge-up and tag handling only set fields on entity, so they must run before this
			// write; this selective update persists them together with the match fields.
			pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
			// Recalculation is triggered after the row is written, one invoice at a time.
			recalculateAuthSatisfy(entity.getId());
		}

		//触发发票经销拓展表
		PimToSellerDistributeCallable callable = new PimToSellerDistributeCallable(invoiceIds,pimSyncCommonService,-1 ,"","","", Maps.newHashMap());
		// Distribution runs on the thread pool after all invoices are written; the success
		// response below does not wait for it or reflect its outcome.
		ThreadPoolManager.submitCustomL1(callable);


		MsPimInvoiceResponse response = new MsPimInvoiceResponse();
		return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());

	}

	/**
	 * 认证条件重算触发
	 * @param invoiceId
	 */
	private void recalculateAuthSatisfy(Long invoiceId) {
		// Catches any exception, so a failed recalculation is only logged and does not stop the
		// remaining beans of the batch.
		try {
			pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceId);
		} catch (Exception e){
			log.warn("配单完成触发认证条件重算异常，{}",e.toString());
		}
	}

	/**
	 * 新增匹配的Tag处理
	 * @param entity
	 * @param entityU
	 * @param bean
	 * @param matchType
	 */
	private void dealMatchBusinessTag(PimInvoiceMainEntity entity,PimInvoiceMainEntity entityU ,MsMatchBean bean, Integer matchType) {

		// Tags are maintained only when the purchaser's rule enables the C01 tag origin; otherwise
		// businessTag is left out of the update.
		if(ruleService.checkBusinessTagOrigin(entityU.getPurchaserGroupId(),entityU.getPurchaserCompanyId(), TagOriginBean.TagOriginEnum.C01)){
			if(MatchTypeEnum.CANCEL_MATCH.getValue().equals(matchType))
			{
				pimBusinessTagService.deleteBusinessTag(entityU.getId(), BusinessTagFromEnum.DIRECT.getCode());
			}else {
				// On a new match the DIRECT tags are replaced by the bean's single sales bill
				// type, and only when they differ, so an unchanged tag is not deleted and
				// reinserted.
				Set<String> businessTagSet = new HashSet<>();
				businessTagSet.add(bean.getSalesbillType());
				if(!pimBusinessTagService.queryBusinessTag(entityU.getId(), BusinessTagFromEnum.DIRECT.getCode()).equals(businessTagSet)){
					pimBusinessTagService.deleteBusinessTag(entityU.getId(), BusinessTagFromEnum.DIRECT.getCode());
					if(CollectionUtils.isNotEmpty(businessTagSet)){
						pimBusinessTagService.batchInsertBusinessTag(entityU.getId(), businessTagSet, BusinessTagFromEnum.DIRECT.getCode());
					}
				}
			}
			// The written businessTag is built from the tags queried with the DEFAULT origin code
			// and joined with commas, e.g. tags A and B become A,B.
			entity.setBusinessTag(pimBusinessTagService.queryBusinessTag(entityU.getId(), BusinessTagFromEnum.DEFAULT.getCode()).stream().collect(Collectors.joining(",")));
		}
	}

	/**
	 * 处理匹配划扣状态
	 * @param entityU
	 * @param entity
	 * @param matchType
	 * @param chargeUpNo
	 * @param chargeUpStatus
	 */
	private void dealMatchChargeUpStatus(PimInvoiceMainEntity entityU, PimInvoiceMainEntity entity, Integer matchType, String chargeUpNo, Integer chargeUpStatus) {
		// Cancelling a match on a canceled invoice or one in any of the red statuses clears
		// charge-up: NOT_CHARGE with empty number and period.
		if ((PimStatusEnum.CANCELED.code().equals(entityU.getStatus())
				|| PimStatusEnum.BE_RED.code().equals(entityU.getStatus())
				|| PimStatusEnum.BE_PART_RED.code().equals(entityU.getStatus())
				|| PimStatusEnum.ALL_RED.code().equals(entityU.getStatus()))
				&& matchType.equals(MatchTypeEnum.CANCEL_MATCH.getValue())
		) {
			updateCharge(entity, ChargeUpStatusEnum.NOT_CHARGE.value() , "", "");
		} else if (PimStatusEnum.NORMAL.code().equals(entityU.getStatus()) && entity.getMatchStatus().equals(MatchStatusEnum.COMPLETE_MATCH.value()) && ChargeUpStatusEnum.CHARGE.value().equals(chargeUpStatus)) {
			// Charge-up is recorded only for a NORMAL invoice whose new status is COMPLETE_MATCH
			// and whose bean asks for CHARGE. This reads entity's match status, so it must run
			// after that status is set, and a bean flagged for confirmation never gets here.
			updateCharge(entity, ChargeUpStatusEnum.CHARGE.value(), chargeUpNo, DateUtils.getCurrentDay());
		}
	}

	/**
	 * 更新划扣数据
	 * @param entity
	 * @param chargeUpStatus
	 * @param chargeUpNo
	 * @param chargeUpPeriod
	 */
	private void updateCharge(PimInvoiceMainEntity entity, Integer chargeUpStatus, String chargeUpNo, String chargeUpPeriod) {
		// Both callers' branches set the charge-up amount to zero; the number and period come from
		// the caller.
		entity.setChargeUpStatus(chargeUpStatus);
		entity.setChargeUpAmount(BigDecimal.ZERO);
		entity.setChargeUpNo(chargeUpNo);
		entity.setChargeUpPeriod(chargeUpPeriod);
	}

	/**
	 * 更新发票明细匹配状态
	 * @param request
	 * @return
	 */
	public MsPimInvoiceResponse batchUpdateInvoiceItemMatchStatus(MsBatchUpdateInvoiceItemMatchStatusRequest request){
		MsPimInvoiceResponse response = new MsPimInvoiceResponse();
		// Missing item ids or an empty status stops before any write.
		if(CollectionUtils.isEmpty(request.getInvoiceItemIds()) || StringUtils.isEmpty(request.getItemMatchStatus())){
			return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message());
		}
		// One selective update per item id; an id with no row updates nothing.
		request.getInvoiceItemIds().forEach(x -> {
			PimInvoiceItemEntity invoiceItemEntity = new PimInvoiceItemEntity();
			invoiceItemEntity.setId(x);
			invoiceItemEntity.setItemMatchStatus(request.getItemMatchStatus());
			pimInvoiceItemDao.updateByPrimaryKeySelective(invoiceItemEntity);
		});
		return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
	}

	/**
	 * 根据ID批量更新matchStatus
	 * @param request
	 * @return
	 */
	public MsPimInvoiceResponse updateMatchStatusByInvoiceIds(MsUpdateInvoiceMatchStatusRequest request) {
		MsPimInvoiceResponse response = new MsPimInvoiceResponse();

		// Both the target status and the id list are required.
		if(request.getToMatchStatus() == null || CollectionUtils.isEmpty(request.getInvoiceIds())){
			return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message());
		}
		PimInvoiceMainExample updateExample = new PimInvoiceMainExample();
		PimInvoiceMainExample.Criteria criteria = updateExample.createCriteria()
				.andIdIn(request.getInvoiceIds());

		// With original statuses given, only invoices currently in one of them change, so the call
		// acts as a guarded transition; without them every listed id is set.
		if(CollectionUtils.isNotEmpty(request.getOriginalMatchStatus())){
			criteria.andMatchStatusIn(request.getOriginalMatchStatus());
		}
		PimInvoiceMainEntity updateInvoice = new PimInvoiceMainEntity();
		updateInvoice.setMatchStatus(request.getToMatchStatus());
		updateInvoice.setFlushTime(new Date());
		// One UPDATE for the whole id list, setting only the match status and flush time.
		pimInvoiceMainDao.updateByExampleSelective(updateInvoice, updateExample);

		return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
	}

	/**
	 * 批量更新发票匹配状态
	 * @param request
	 * @return
	 */
	public MsPimInvoiceResponse batchUpdateMatchInvoice(MsBatchUpdateMatchInvoiceRequest request) {

		MsPimInvoiceResponse response = new MsPimInvoiceResponse();

		List<MsPimInvoiceBase> matchBeans = request.getMatchList();

		if(CollectionUtils.isEmpty(matchBeans)){
			return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message());
		}

		// distinct keeps the IN list short; beans for the same invoice are still applied one after
		// another, each against the business numbers as originally loaded.
		List<Long> invoiceIds = matchBeans.stream().map(MsPimInvoiceBase :: getInvoiceId).distinct().collect(Collectors.toList());
		PimInvoiceMainExample example = new PimInvoiceMainExample();
		example.createCriteria().andIdIn(invoiceIds);

		List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(example); //获取发票信息
		Map<Long,PimInvoiceMainEntity> entityMap = entityList.stream().collect(Collectors.toMap(BaseEntity :: getId, r -> r));

		for (MsPimInvoiceBase bean : matchBeans){
			PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
			entity.setId(bean.getInvoiceId());
			entity.setMatchTime(new Date());
			entity.setFlushTime(new Date());
			// The status is taken from the bean as given; no tolerance rule is applied here.
			entity.setMatchStatus(bean.getMatchStatus());

			//金额计算 暂不理会一张发票对多个订单问题
			Integer matchType = bean.getMatchType();
			PimInvoiceMainEntity entityU = entityMap.get(bean.getInvoiceId());
			String billNo;
			if(MatchTypeEnum.CANCEL_MATCH.getValue().equals(matchType)) {
				billNo = PimCommonTools.checkStrRemove(entityU.getBussinessNo(),bean.getBussinessNo());
			}else {
				billNo = PimCommonTools.checkStrJoin(entityU.getBussinessNo(),bean.getBussinessNo());
			}
			// Unlike batchUpdateMatchStatus, the bean's amount replaces the stored match amount
			// instead of being added or subtracted.
			entity.setMatchAmount(new BigDecimal(bean.getMatchAmount()));
			entity.setBussinessNo(billNo);

			pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
		}
		return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
	}
}
