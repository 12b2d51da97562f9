/*
 * Runs the compliance check for one purchase invoice and records the outcome on the invoice and in
 * compliance rows. executeInvoiceComplianceCheck loads two config items and computes the
 * purchaser-info mismatches. It then runs the selectable checks and the custom rule checks,
 * threading a running sequence number through both. Most failing checks insert a compliance row
 * under a batch id shared for the invoice and advance that number, so its final value decides
 * compliant versus non-compliant. The sensitive-word checks call a remote client for item names
 * (in partitions) or a cache and then an external service for the seller name. They gather words
 * and a control level into a map that is later serialized onto the invoice. All invoice updates go
 * through a sparse entity that holds only the id and the changed fields, and three rule tables
 * built at construction map condition codes to lambdas.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.ucenter.constract.SensitiveClient;
import com.calnelor.phoenix.pim.client.ucenter.model.GetBatchSenseWordRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.GetBatchSenseWordResponse;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.ExceptionTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimComplianceStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PurCompanyExceptionContentEnum;
import com.calnelor.phoenix.pim.common.enums.SenseWord;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimFullHalfAngleUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceComplianceDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.tools.enums.InvoiceTypeEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.ComplianceCustomBean;
import com.calnelor.purconfig.client.model.config.item.ComplianceSelectBean;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;

import io.vavr.Function2;
import io.vavr.Function3;
import io.vavr.Tuple;
import io.vavr.Tuple2;
import io.vavr.Tuple3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StopWatch;

@Service
public class PimTransactionService extends BaseService {

	private static final Logger log = LoggerFactory.getLogger(PimTransactionService.class);

	@Autowired
	IDGenerator idGenerator;

	@Autowired
	PimInvoiceItemDao pimInvoiceItemDao;

	@Autowired
	PimInvoiceComplianceDao pimInvoiceComplianceDao;

	@Autowired
	PimExternalService pimExternalService;

	@Autowired
	UserInfoHolder<UserInfo> userInfoHolder;

	@Autowired
	RuleService ruleService;

	@Autowired
	PimInvoiceMainDao pimInvoiceMainDao;
	@Autowired
	PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

	@Autowired
	PimCommonService pimCommonService;
	@Autowired
	UserCenterService userCenterService;
	@Autowired
	private RedisUtil redisUtil;


	@Autowired
	private SensitiveClient sensitiveClient;

	/**
	 * Spring expression: an empty property gives null, otherwise the comma-split values. With the
	 * property unset, the default text 0 yields a one-element list. getPurCompanyExceptionContent
	 * checks veriUserId against this list to skip the verification-permission check.
	 */
	@Value("#{'${verifyAccount.list:0}'.empty ? null : '${verifyAccount.list:0}'.split(',')}")
	private List<Long> verifyAccount;

	/**
	 * Partition size for keyword batches sent to the sensitive-word client. With the default 500,
	 * 1200 item names become three calls of 500, 500 and 200. Guava's Lists.partition rejects a
	 * size below 1, as it does for the two batch counts below.
	 */
	@Value("${maxSensitiveQueryCount:500}")
	private Integer maxSensitiveQueryCount;

	/**
	 * 合规校验写合规详情每组写入数量
	 */
	@Value("${complianceBatchInsertCount:500}")
	private Integer complianceBatchInsertCount;

	/**
	 * 发票明细合规标识更新每组更新数量
	 */
	@Value("${itemBatchUpdateCount:500}")
	private Integer itemBatchUpdateCount;


	/**
	 * 合规规则-常规校验
	 */
	private Map<ComplianceSelectBean.ConditionEnum, Function<PimInvoiceMainEntity, ExceptionTypeEnum>> complianceSelectCommonMap = createComplianceSelectCommonMap();

	/**
	 * 合规规则-购方公司信息校验
	 */
	private final Map<ComplianceSelectBean.ConditionEnum, Function2<String, Boolean, PurCompanyExceptionContentEnum>> compliancePurchaserMap = createCompliancePurchaserMap();

	/**
	 * 自定义规则-校验
	 */
	private Map<ComplianceCustomBean.RuleItemName, Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean>> customCheckMap
			= createCustomCheckMap();


	/**
	 * Stamps flushTime on the caller's entity itself and writes its non-null fields by primary
	 * key. triggerInvoiceDataOkFlag calls it with an entity holding only id and dataOkFlag.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public int updateByPrimaryKeySelective(PimInvoiceMainEntity invoiceEntity) {
		invoiceEntity.setFlushTime(new Date());
		return pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
	}

	/**
	 * 购方新增：明细发票合规校验，校验敏感词
	 *
	 * @param invoiceId     发票id
	 * @param seqNum        序号
	 * @param batchId       合规校验id
	 * @param detailRowList 发票明细
	 */
	private int executeInvoiceItemCompliance2(Long invoiceId, Long purchaserGroupId, Long purchaserOrgId, int seqNum, Long batchId,
											  List<PimInvoiceItemEntity> detailRowList, PimInvoiceMainEntity invoiceEntityU,
											  Map<String, Set<String>> senseWordMap) {
		StopWatch stopWatch = new StopWatch("executeInvoiceItemCompliance2");
		// An empty detail list returns seqNum unchanged, so the caller sees that no rows were
		// added.
		if (CollectionUtils.isEmpty(detailRowList)) {
			return seqNum;
		}
		GetBatchSenseWordRequest request = new GetBatchSenseWordRequest();
		request.setTenantId(purchaserGroupId);
		request.setSysOrgIds(Arrays.asList(purchaserGroupId, purchaserOrgId));
		//构建请求参数
		List<GetBatchSenseWordRequest.KeywordsBean> allKeywordsBeans = new ArrayList<>();
		// Only details with a non-empty cargo name are sent. Each keyword carries the detail id,
		// which comes back as the key of the result map.
		detailRowList.forEach(e -> {
					if (StringUtils.isNotEmpty(e.getCargoName())) {
						GetBatchSenseWordRequest.KeywordsBean bean = GetBatchSenseWordRequest.KeywordsBean.builder()
								.sensitiveType(0)
								.id(e.getId()).keyword(e.getCargoName()).build();
						allKeywordsBeans.add(bean);
					}
				}
		);
		// If every cargo name was empty, nothing is queried and seqNum is returned as is.
		if (CollectionUtils.isEmpty(allKeywordsBeans)) {
			return seqNum;
		}
		stopWatch.start("query");
		Map<Long, List<GetBatchSenseWordResponse.ResultBean>> senseResult = Maps.newHashMap();
		List<List<GetBatchSenseWordRequest.KeywordsBean>> keywordsPartition = Lists.partition(allKeywordsBeans, maxSensitiveQueryCount);
		for (List<GetBatchSenseWordRequest.KeywordsBean> keywords : keywordsPartition) {
			// One request object is reused for every partition; only its keyword list is swapped
			// before each call.
			request.setKeywords(keywords);
			GetBatchSenseWordResponse batchSenseWordResponse = null;
			try {
				StopWatch querySenWordWatch = new StopWatch("batchGetSenWordList");
				querySenWordWatch.start("querySenWord");
				logger.info("调用批量敏感词方法request:{}", JsonUtils.writeObjectToJson(request));
				batchSenseWordResponse = sensitiveClient.batchGetSenWordList(purchaserGroupId.toString(), request);
				querySenWordWatch.stop();
				logger.info("调用批量敏感词方法response StopWatch {} response:{}",querySenWordWatch.prettyPrint(),JsonUtils.writeObjectToJson(batchSenseWordResponse));
			} catch (Exception e) {
				log.error("调用批量敏感词方法异常,发票id{} 异常{}", invoiceId, e);
				// A thrown exception abandons the whole item check, including results already
				// collected from earlier partitions, and returns seqNum unchanged.
				return seqNum;
			}
			//调用接口获取敏感词信息错误
			if (null == batchSenseWordResponse || batchSenseWordResponse.getCode() != 1) {
				continue;
			}
			Map<Long, List<GetBatchSenseWordResponse.ResultBean>> tempResult = batchSenseWordResponse.getResult();
			// Results are keyed by detail id. A detail absent from every response gets neither a
			// compliance row nor a status update below.
			senseResult.putAll(tempResult);
		}
		stopWatch.stop();
		if (CollectionUtils.isEmpty(senseResult.entrySet())) {
			return seqNum;
		}
		Set<String> senseWordSet = new HashSet<>();
		// Invoice-wide level, raised detail by detail in the loop; it starts at DEFAULT.
		Integer senseWordLevel = SenseWord.Level.DEFAULT.code();
		// 发票表和发票明细做合规校验
		List<PimInvoiceComplianceEntity> complianceList = new ArrayList<>();
		List<PimInvoiceItemEntity> nonComplianceItemList = new ArrayList<>();
		List<Long> complianceItemIds = new ArrayList<>();
		for (Map.Entry<Long, List<GetBatchSenseWordResponse.ResultBean>> entry : senseResult.entrySet()) {
			Long detailId = entry.getKey();
			List<GetBatchSenseWordResponse.ResultBean> resultBeans = entry.getValue();
			Set<Integer> senseWordLevelSet = resultBeans.stream().map(GetBatchSenseWordResponse.ResultBean::getLevel).collect(Collectors.toSet());
			Integer tempSenseLevel = SenseWord.Level.DEFAULT.code();
			// Per-detail level: FORCE_CONTROL if any matched word has it, otherwise WEAK_CONTROL
			// if any has that, otherwise DEFAULT.
			if (senseWordLevelSet.contains(SenseWord.Level.FORCE_CONTROL.code())) {
				tempSenseLevel = SenseWord.Level.FORCE_CONTROL.code();
			} else if (senseWordLevelSet.contains(SenseWord.Level.WEAK_CONTROL.code())) {
				tempSenseLevel = SenseWord.Level.WEAK_CONTROL.code();
			}
			// Merges this detail into the invoice-wide level. FORCE always wins, WEAK replaces
			// anything but FORCE, and DEFAULT never replaces. Details at WEAK, FORCE, WEAK end at
			// FORCE.
			senseWordLevel = tempSenseLevel.equals(SenseWord.Level.WEAK_CONTROL.code()) && !senseWordLevel.equals(SenseWord.Level.FORCE_CONTROL.code()) || tempSenseLevel.equals(SenseWord.Level.FORCE_CONTROL.code()) ? tempSenseLevel : senseWordLevel;
			//敏感词拼接正则表达式中括号信息
			resultBeans.forEach(x -> {
				StringBuilder strB = new StringBuilder();
				List<String> regexInfo = x.getRegexInfo();
				if (regexInfo.contains(SenseWord.Position.REGEXPHONEX_1.code())) {
					strB.append(SenseWord.Position.REGEXPHONEX_1.msg());
				}
				if (regexInfo.contains(SenseWord.Position.REGEXPHONEX_2.code())) {
					if (StringUtils.isNotEmpty(strB.toString())) {
						strB.append("，");
					}
					strB.append(SenseWord.Position.REGEXPHONEX_2.msg());
				}
				if (StringUtils.isNotEmpty(strB.toString())) {
					x.setSensitiveWordsContent(x.getSensitiveWordsContent() + "(" + strB + ")");
				}
			});
			String senseWord = resultBeans.stream().map(GetBatchSenseWordResponse.ResultBean::getSensitiveWordsContent).collect(Collectors.joining(","));
			if (StringUtils.isNotEmpty(senseWord)) {
				// The joined text is split on commas back into the invoice-wide set. A word that
				// itself contains a comma therefore ends up as separate pieces.
				senseWordSet.addAll(Arrays.asList(senseWord.split(",")));
				// Invoice-level row with outerFrom 0, the shared batchId and the next sequence
				// number. The post-increment makes the return value count these rows: entering
				// with 3 and two flagged details writes rows 3 and 4 and returns 5.
				PimInvoiceComplianceEntity invoiceCompliance = generateCompliance(batchId, invoiceId, 0, seqNum++, "明细货物或应税劳务名称含有敏感词[" + senseWord + "]");
				// Each flagged detail gets its own batch id. Its row has outerFrom 1 and sequence
				// 1, and the same id is written onto the detail.
				Long detailBatchId = idGenerator.nextId();
				PimInvoiceComplianceEntity itemCompliance = generateCompliance(detailBatchId, detailId, 1, 1, "明细货物或应税劳务名称含有敏感词[" + senseWord + "]");
				complianceList.add(invoiceCompliance);
				complianceList.add(itemCompliance);
				PimInvoiceItemEntity itemEntity = new PimInvoiceItemEntity();
				itemEntity.setId(detailId);
				itemEntity.setComplianceBatchId(detailBatchId);
				itemEntity.setComplianceStatus(PimComplianceStatusEnum.NON_COMPLIANCE.code());
				nonComplianceItemList.add(itemEntity);
			} else {
				// Details that came back with no word content are marked compliant further down.
				complianceItemIds.add(detailId);
			}
		}
		stopWatch.start("batchInsertCompliance");
		// Rows are inserted only after every detail has been processed, in chunks of
		// complianceBatchInsertCount.
		if (CollectionUtils.isNotEmpty(complianceList)) {
			List<List<PimInvoiceComplianceEntity>> complianceListPartition = Lists.partition(complianceList, complianceBatchInsertCount);
			for (List<PimInvoiceComplianceEntity> list : complianceListPartition) {
				pimInvoiceComplianceDao.batchInsert(list);
			}
		}
		stopWatch.stop();
		stopWatch.start("batchUpdateItem");
		if (CollectionUtils.isNotEmpty(nonComplianceItemList)) {
			List<List<PimInvoiceItemEntity>> partition = Lists.partition(nonComplianceItemList, itemBatchUpdateCount);
			for (List<PimInvoiceItemEntity> list : partition) {
				pimInvoiceItemDao.batchUpdate(list);
			}
		}
		// One shared entity drives the selective update of each id chunk. It sets only status
		// COMPLIANCE and batch id 0.
		if (CollectionUtils.isNotEmpty(complianceItemIds)) {
			List<List<Long>> partition = Lists.partition(complianceItemIds, itemBatchUpdateCount);
			PimInvoiceItemEntity itemEntity = new PimInvoiceItemEntity();
			itemEntity.setComplianceStatus(PimComplianceStatusEnum.COMPLIANCE.code());
			itemEntity.setComplianceBatchId(0L);
			for (List<Long> list : partition) {
				PimInvoiceItemExample example = new PimInvoiceItemExample();
				example.createCriteria().andIdIn(list);
				pimInvoiceItemDao.updateByExampleSelective(itemEntity, example);
			}
		}
		stopWatch.stop();
		// The level is set even when no word was found, leaving DEFAULT.
		// executeComplianceSelectCheck later recomputes the final level from senseWordMap.
		invoiceEntityU.setSenseWordLevel(senseWordLevel);
		if (CollectionUtils.isNotEmpty(senseWordSet)) {
			// These keys are read back by executeComplianceSelectCheck. The level is stored as a
			// one-element string set so it fits the map's value type.
			senseWordMap.put("detail", senseWordSet);
			senseWordMap.put("itemSenseWordLevel", Stream.of(NullableUtil.toStringValue(senseWordLevel, "2").split(",")).collect(Collectors.toSet()));
		}
		log.info("明细敏感词匹配结果结束 发票id {} senseWordLevel {} senseWordSet {} seqNum {} StopWatch {}", invoiceEntityU.getId(), senseWordLevel, senseWordSet, seqNum,stopWatch.prettyPrint());
		return seqNum;
	}

	/**
	 * 购方新增：销方名称校验敏感词
	 */
	private int executeSellerNameSenseWord(Long invoiceId, Long purchaserGroupId, Long purchaserOrgId, int seqNum, Long batchId,
										   PimInvoiceMainEntity invoiceEntityU, String sellerName, Map<String, Set<String>> senseWordMap) {
		log.info("触发校验销方名称是否存在敏感词，invoiceId[{}]", invoiceId);
		String senseWord;
		// 2 is the fallback level here and when parsing a cached level.
		Integer senseWordLevel = 2;
		Map<String, String> checkSenseWordMap;
		// The cache key combines group, org, the company-name type code and the seller name
		// itself.
		String key = PimConstants.getSenseWordKey(purchaserGroupId, purchaserOrgId, SenseWord.Type.COMPANY_NAME.code(), sellerName);
		// On a cache hit, the stored words and level are used without calling the external
		// service.
		if (null != (checkSenseWordMap = (Map<String, String>) redisUtil.get(key))) {
			senseWord = checkSenseWordMap.get("senseWord");
			senseWordLevel = NullableUtil.toIntValue(checkSenseWordMap.get("tempSenseLevel"), 2);
			log.info("校验销方名称从缓存中获取敏感词purchaserGroupId:{},purchaserOrgId:{},senseWord:{},level:{}", purchaserGroupId, purchaserOrgId, senseWord, senseWordLevel);
		} else {
			checkSenseWordMap = Maps.newHashMap();
			// The external check returns the joined words as _1 and their level as _2.
			Tuple2<String, Integer> senseWordResult = pimExternalService.checkSenseWord(purchaserGroupId, purchaserOrgId, sellerName, SenseWord.Type.COMPANY_NAME.code());
			senseWord = senseWordResult._1;
			senseWordLevel = senseWordResult._2;
			// Only names with words are cached, with 3600 passed as the expiry. A clean seller
			// name is queried again on every run.
			if (StringUtils.isNotEmpty(senseWord)) {
				checkSenseWordMap.put("senseWord", senseWord);
				checkSenseWordMap.put("tempSenseLevel", NullableUtil.toStringValue(senseWordLevel, "2"));
				redisUtil.set(key, checkSenseWordMap, 3600L);
			}
		}
		if (StringUtils.isNotEmpty(senseWord)) {
			senseWordMap.put("companyName", Stream.of(senseWord.split(",")).collect(Collectors.toSet()));
			// Same precedence as the item check: the level is set when none exists yet, when the
			// new level is FORCE, or when it is WEAK and the current one is not FORCE. The
			// companySenseWordLevel key is written only in that case.
			if (null == invoiceEntityU.getSenseWordLevel() || senseWordLevel.equals(SenseWord.Level.FORCE_CONTROL.code()) || senseWordLevel.equals(SenseWord.Level.WEAK_CONTROL.code()) && !invoiceEntityU.getSenseWordLevel().equals(SenseWord.Level.FORCE_CONTROL.code())) {
				invoiceEntityU.setSenseWordLevel(senseWordLevel);
				senseWordMap.put("companySenseWordLevel", Stream.of(NullableUtil.toStringValue(senseWordLevel, "2").split(",")).collect(Collectors.toSet()));
			}
			// Writes one invoice-level row immediately and advances seqNum by one.
			addCompliance(batchId, invoiceId, 0,
					seqNum++, "销方公司名称含有敏感词[" + senseWord + "]");
		}
		return seqNum;
	}

	/**
	 * Inserts one row at once; it is used by every check outside the batched item path. Unlike
	 * generateCompliance, it leaves the create and update user ids unset.
	 */
	private void addCompliance(Long batchId, Long outerId, Integer outerFrom, Integer seqNum, String content) {
		PimInvoiceComplianceEntity complianceEntity = new PimInvoiceComplianceEntity();
		complianceEntity.setId(idGenerator.nextId());
		complianceEntity.setBatchId(batchId);
		complianceEntity.setOuterId(outerId);
		complianceEntity.setOuterFrom(outerFrom);
		complianceEntity.setSeqNum(seqNum);
		complianceEntity.setContent(content);
		complianceEntity.setCreateTime(new Date());
		complianceEntity.setUpdateTime(new Date());
		pimInvoiceComplianceDao.insertSelective(complianceEntity);
	}

	/**
	 * Builds a row without saving it; executeInvoiceItemCompliance2 batch-inserts the results.
	 * User ids are fixed at 0.
	 */
	private PimInvoiceComplianceEntity generateCompliance(Long batchId, Long outerId, Integer outerFrom, Integer seqNum, String content) {
		PimInvoiceComplianceEntity complianceEntity = new PimInvoiceComplianceEntity();
		complianceEntity.setId(idGenerator.nextId());
		complianceEntity.setBatchId(batchId);
		complianceEntity.setOuterId(outerId);
		complianceEntity.setOuterFrom(outerFrom);
		complianceEntity.setSeqNum(seqNum);
		complianceEntity.setContent(content);
		complianceEntity.setCreateTime(new Date());
		complianceEntity.setUpdateTime(new Date());
		complianceEntity.setUpdateUserId(0L);
		complianceEntity.setCreateUserId(0L);
		return complianceEntity;
	}

	/**
	 * One transaction covers the whole run. seqNum starts at 1 and each recorded exception row
	 * advances it, so a value still at 1 afterwards means no row was written. strB gathers
	 * exception markers for complianceContent. actualPurCompanyContent gathers only the purchaser
	 * items that enabled conditions actually flagged.
	 */
	@Transactional
	public void executeInvoiceComplianceCheck(Long invoiceId, PimInvoiceMainEntity invoiceEntity, int reqFrom, Integer verifyOrig, Long veriUserId) {
		log.info("开始执行发票合规逻辑判断，invoiceId[{}],groupId[{}]", invoiceId, invoiceEntity.getPurchaserGroupId());

		// This batch id groups the invoice-level compliance rows of this run and is stored on the
		// invoice when it is non-compliant.
		Long batchId = idGenerator.nextId();

		Long purchaserGroupId = invoiceEntity.getPurchaserGroupId();
		Long purchaserCompanyId = invoiceEntity.getPurchaserCompanyId();

		ConfigItemResponse selectConfigItem = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId, ConfigItemCodeEnum.COMPLIANCE_SELECT);
		ConfigItemResponse customConfigItem = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId, ConfigItemCodeEnum.COMPLIANCE_CUSTOM);

		// Computed whether or not the selection config loads; only the content string _1 is used
		// here.
		Tuple2<String, Map<String, String>> tuple2 = getPurCompanyExceptionContent(invoiceEntity, reqFrom, verifyOrig, veriUserId);
		StringBuilder actualPurCompanyContent = new StringBuilder();

		int seqNum = 1;
		StringBuilder strB = new StringBuilder();

		// Sparse update entity: fields left null are not written by the selective updates.
		PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
		invoiceEntityU.setId(invoiceId);

		// A config lookup that is not SUCCESS skips its group. If both lookups fail, seqNum stays
		// 1 and the invoice is written as compliant.
		if (ResultCode.SUCCESS.code().equals(selectConfigItem.getCode())) {
			seqNum = executeComplianceSelectCheck(invoiceId, invoiceEntity, batchId,
				purchaserGroupId, selectConfigItem, tuple2._1(), actualPurCompanyContent,
				seqNum, strB, invoiceEntityU);
			log.info("合规校验seqNum 发票id{},seqNum{}",invoiceId,seqNum);
		}
		if (ResultCode.SUCCESS.code().equals(customConfigItem.getCode())) {
			seqNum = executeComplianceCustomCheck(invoiceId, invoiceEntity, batchId, customConfigItem, seqNum, strB, invoiceEntityU);
			log.info("合规校验seqNum 发票id{},seqNum{}",invoiceId,seqNum);
		}
		// The compliant path clears batch id, content, custom remark and warnTime.
		if (seqNum == 1) {
			invoiceEntityU.setComplianceBatchId(0L);
			invoiceEntityU.setComplianceStatus(PimComplianceStatusEnum.COMPLIANCE.code());
			invoiceEntityU.setComplianceContent("");
			invoiceEntityU.setCustomRemark("");
			invoiceEntityU.setPurCompanyExceptionContent(actualPurCompanyContent.toString());
			invoiceEntityU.setWarnTime(null);
			invoiceEntityU.setFlushTime(new Date());
			// The extended DAO receives warnTime by name in a list, alongside the selective
			// update; warnTime is the one field set to null here.
			pimInvoiceMainDaoExt.updateByPrimaryKeySelective(invoiceEntityU, Lists.newArrayList("warnTime"));
			log.info("触发计算合规状态合规状态更新，invoiceId[{}]", invoiceId);
		} else if (seqNum > 1) {
			// 异常则更新非合规标识
			invoiceEntityU.setComplianceBatchId(batchId);
			invoiceEntityU.setComplianceStatus(PimComplianceStatusEnum.NON_COMPLIANCE.code());
			invoiceEntityU.setComplianceContent(strB.toString());
			invoiceEntityU.setPurCompanyExceptionContent(actualPurCompanyContent.toString());
			invoiceEntityU.setWarnTime(new Date());
			invoiceEntityU.setFlushTime(new Date());
			pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
		}
	}

	/**
	 * Each lambda returns the exception type when the invoice trips the rule, otherwise null.
	 * Several conditions share INVOICE_STATUS_EXCEPTION. C11 and C12 additionally require auth
	 * status ABNORMAL_AUTH, so a red-flushed invoice with that status trips both C07 and C11 and
	 * gets two rows.
	 */
	private Map<ComplianceSelectBean.ConditionEnum, Function<PimInvoiceMainEntity, ExceptionTypeEnum>> createComplianceSelectCommonMap() {
		HashMap<ComplianceSelectBean.ConditionEnum, Function<PimInvoiceMainEntity, ExceptionTypeEnum>> map = new HashMap<>();
		map.put(ComplianceSelectBean.ConditionEnum.C01, entity -> PimDataOkFlagEnum.DIFF.code().equals(entity.getDataOkFlag()) ? ExceptionTypeEnum.DATA_OK_FLAG_EXCEPTION : null);
		map.put(ComplianceSelectBean.ConditionEnum.C02, entity -> entity.getBlackStatus().intValue() != 0 ? ExceptionTypeEnum.SELLER_BLACK_EXCEPTION : null);
		map.put(ComplianceSelectBean.ConditionEnum.C07, entity -> PimStatusEnum.BE_RED.code().equals(entity.getStatus()) ? ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION : null);
		map.put(ComplianceSelectBean.ConditionEnum.C08, entity -> PimStatusEnum.CANCELED.code().equals(entity.getStatus()) ? ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION : null);
		map.put(ComplianceSelectBean.ConditionEnum.C09, entity -> PimStatusEnum.LOSE_CONTROL.code().equals(entity.getStatus()) ? ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION : null);
		map.put(ComplianceSelectBean.ConditionEnum.C10, entity -> PimRetreatStatusEnum.RETREAT.code().equals(entity.getRetreatStatus()) ? ExceptionTypeEnum.RETREAT_STATUS_EXCEPTION : null);
		map.put(ComplianceSelectBean.ConditionEnum.C11, entity -> (PimStatusEnum.BE_RED.code().equals(entity.getStatus())
				&& PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(entity.getAuthStatus()) ? ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION : null));
		map.put(ComplianceSelectBean.ConditionEnum.C12, entity -> (PimStatusEnum.CANCELED.code().equals(entity.getStatus())
				&& PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(entity.getAuthStatus()) ? ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION : null));
		return map;
	}

	/**
	 * Each lambda matches when the content string from getPurCompanyExceptionContent contains the
	 * enum's code and addFlag is true. The invoice-type filter therefore affects only these four
	 * conditions. The intersection cast with Serializable makes each lambda serializable.
	 */
	private Map<ComplianceSelectBean.ConditionEnum, Function2<String, Boolean, PurCompanyExceptionContentEnum>> createCompliancePurchaserMap() {
		HashMap<ComplianceSelectBean.ConditionEnum, Function2<String, Boolean, PurCompanyExceptionContentEnum>> map = new HashMap<>();
		map.put(ComplianceSelectBean.ConditionEnum.C03, (Function2<String, Boolean, PurCompanyExceptionContentEnum> & Serializable) (content, addFlag) -> content.contains(PurCompanyExceptionContentEnum.COMPANY_NAME.code()) && addFlag ? PurCompanyExceptionContentEnum.COMPANY_NAME : null);
		map.put(ComplianceSelectBean.ConditionEnum.C05, (Function2<String, Boolean, PurCompanyExceptionContentEnum> & Serializable) (content, addFlag) -> content.contains(PurCompanyExceptionContentEnum.COMPANY_ADDRESS.code()) && addFlag ? PurCompanyExceptionContentEnum.COMPANY_ADDRESS : null);
		map.put(ComplianceSelectBean.ConditionEnum.C06, (Function2<String, Boolean, PurCompanyExceptionContentEnum> & Serializable) (content, addFlag) -> content.contains(PurCompanyExceptionContentEnum.COMPANY_BANK.code()) && addFlag ? PurCompanyExceptionContentEnum.COMPANY_BANK : null);
		map.put(ComplianceSelectBean.ConditionEnum.C13, (Function2<String, Boolean, PurCompanyExceptionContentEnum> & Serializable) (content, addFlag) -> content.contains(PurCompanyExceptionContentEnum.NO_COMPANY.code()) && addFlag ? PurCompanyExceptionContentEnum.NO_COMPANY : null);
		return map;
	}

	/**
	 * Parses the selection config, keeps only checked conditions and runs them in list order.
	 * Returns seqNum advanced by the rows written.
	 */
	private int executeComplianceSelectCheck(Long invoiceId, PimInvoiceMainEntity invoice,
											 Long batchId, Long purchaserGroupId, ConfigItemResponse selectConfigItem,
											 String companyContent, StringBuilder actualPurCompanyContent,
											 int seqNum, StringBuilder strB, PimInvoiceMainEntity invoiceEntityU) {

		ComplianceSelectBean itemBean = JsonUtils.writeJsonToObject(selectConfigItem.getResult().getConfigContent(), ComplianceSelectBean.class);
		List<ComplianceSelectBean.SelectConditionInfo> selectConditionList = itemBean.getSelectConditionList();
		selectConditionList = selectConditionList.stream().filter(r -> (ComplianceSelectBean.CheckedFlagEnum.YES.equals(r.getCheckedFlag()))).collect(Collectors.toList());
		ExceptionTypeEnum exceptionTypeEnum = null;
		PurCompanyExceptionContentEnum purCompanyExceptionContentEnum = null;

		String purCompliance = "";
		int result = 0;
		//敏感词校验异常项
		Map<String, Set<String>> senseWordMap = new HashMap<>();
		for (ComplianceSelectBean.SelectConditionInfo condition : selectConditionList) {
			// 根据发票种类确定是否进行合规校验
			Boolean addFlag = condition.getInvoiceType() == null || condition.getInvoiceType().contains(invoice.getInvoiceType())
					|| (invoice.getSpecialInvoiceFlag() == 3 && InvoiceTypeEnum.BLOCK_CHAIN_INVOICE.value().equals(invoice.getInvoiceType()) && condition.getInvoiceType().contains("ceb"));
			switch (condition.getCondition()) {
				// 发票主表校验
				case C01:
					// 触发校验数据源比对结果
					triggerInvoiceDataOkFlag(invoiceId, invoice);
				// C01 has no break. After triggerInvoiceDataOkFlag refreshes dataOkFlag on the
				// invoice, control falls into this group, so the C01 rule reads the fresh flag.
				case C02:
				case C07:
				case C08:
				case C09:
				case C10:
				case C11:
				case C12:
					// A tripped rule appends its marker to strB and writes one row.
					exceptionTypeEnum = complianceSelectCommonMap.get(condition.getCondition()).apply(invoice);
					if (exceptionTypeEnum != null) {
						strB.append(exceptionTypeEnum.joint());
						addCompliance(batchId, invoiceId, 0,
								seqNum++, exceptionTypeEnum.msg());
					}
					break;

				// 购方公司信息比较
				case C03:
				case C05:
				case C06:
				case C13:
					// addFlag is true when the condition lists no invoice types or lists this
					// invoice's type. It is also true for a block-chain invoice with
					// specialInvoiceFlag 3 when the list contains ceb.
					purCompanyExceptionContentEnum = compliancePurchaserMap.get(condition.getCondition()).apply(companyContent, addFlag);
					if (purCompanyExceptionContentEnum != null) {
						// purCompliance holds only the marker and is appended once at the end.
						// Several purchaser mismatches thus give one marker but one row each.
						purCompliance = ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.joint();
						actualPurCompanyContent.append(purCompanyExceptionContentEnum.joint());
						addCompliance(batchId, invoiceId, 0,
								seqNum++, ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.msg());
					}
					break;

				// 发票明细敏感字眼校验
				case C04:
					log.info("触发计算合规状态校验发票明细是否存在敏感词，invoiceId[{}]", invoiceId);
					List<PimInvoiceItemEntity> itemEntityList = getItemsByInvoiceId(invoiceId);
					//校验发票明细敏感词购方集团ID是否为空  ，发票明细是否为空
					if (CommonUtils.isEdit(purchaserGroupId) && !CollectionUtils.isEmpty(itemEntityList)) {
						// result is the sequence number after the item check's rows;
						// senseWordExceptionAdd adopts it only if rows were added.
						result = executeInvoiceItemCompliance2(invoiceId, purchaserGroupId, invoice.getPurchaserOrgId(), seqNum, batchId, itemEntityList, invoiceEntityU, senseWordMap);
						seqNum = senseWordExceptionAdd(result, seqNum, strB);
						log.info("校验executeInvoiceItemCompliance2 发票id {} seqNum:{}", invoiceEntityU.getId(),seqNum);
					} else {
						log.info("触发计算合规状态校验发票明细是否存在敏感词购方集团ID为空或者发票明细为空,invoiceId:{},purchaserGroupId:{},items:{}", invoiceId, purchaserGroupId, itemEntityList);
					}
					break;
				case sellerNameSenseWord:
					//校验销方名称是否存在敏感词
					//校验发票销方名称敏感词购方集团ID或销方公司名称是否为空
					if (CommonUtils.isEdit(purchaserGroupId) && !StringUtils.isEmpty(invoice.getSellerName())) {
						// Same hand-off as the item check. The seller check also writes at most
						// one row.
						result = executeSellerNameSenseWord(invoiceId, purchaserGroupId, invoice.getPurchaserOrgId(), seqNum, batchId, invoiceEntityU, invoice.getSellerName(), senseWordMap);
						seqNum = senseWordExceptionAdd(result, seqNum, strB);
						log.info("校验executeSellerNameSenseWord 发票id{} seqNum:{}", invoiceEntityU.getId(),seqNum);
					} else {
						log.info("触发校验销方名称是否存在敏感词--购方集团或销方公司为空，invoiceId[{}]", invoiceId);
					}
					break;
				// Conditions without a case here are only logged.
				default:
					log.info("触发计算合规状态,暂无可校验项:{}", condition.getCondition());
			}

		}
		log.info("敏感词校验结果发票id:{},敏感词:{} seqNum:{}",invoiceEntityU.getId(),JSONObject.toJSONString(senseWordMap),seqNum);
		// Recomputes the final level from the map: any word sets WEAK, and FORCE applies if either
		// stored level is FORCE. This overrides whatever the two checks put on invoiceEntityU. The
		// level keys are removed so that only the word sets (detail, companyName) are serialized.
		if (!senseWordMap.isEmpty()) {
			invoiceEntityU.setSenseWordLevel(SenseWord.Level.WEAK_CONTROL.code());
			int companySenseWordLevel = SenseWord.Level.DEFAULT.code(),
					itemSenseWordLevel = SenseWord.Level.DEFAULT.code();
			if (senseWordMap.containsKey("companySenseWordLevel") && CollectionUtils.isNotEmpty(senseWordMap.get("companySenseWordLevel"))) {
				// Each level set holds a single element, so taking the first one is enough.
				companySenseWordLevel = Integer.parseInt(senseWordMap.get("companySenseWordLevel").iterator().next());
				senseWordMap.remove("companySenseWordLevel");
			}
			if (senseWordMap.containsKey("itemSenseWordLevel") && CollectionUtils.isNotEmpty(senseWordMap.get("itemSenseWordLevel"))) {
				itemSenseWordLevel = Integer.parseInt(senseWordMap.get("itemSenseWordLevel").iterator().next());
				senseWordMap.remove("itemSenseWordLevel");
			}
			if (companySenseWordLevel == SenseWord.Level.FORCE_CONTROL.code() || itemSenseWordLevel == SenseWord.Level.FORCE_CONTROL.code()) {
				invoiceEntityU.setSenseWordLevel(SenseWord.Level.FORCE_CONTROL.code());
			}
		}
		// No words yield an empty string, and the level is then reset to DEFAULT just below.
		invoiceEntityU.setSenseWord(senseWordMap.isEmpty() ? "" : JsonUtils.writeObjectToJson(senseWordMap));
		if (StringUtils.isEmpty(invoiceEntityU.getSenseWord())) {
			invoiceEntityU.setSenseWordLevel(SenseWord.Level.DEFAULT.code());
		}
		// The verify-permission marker is honored whenever the selection config loaded, whether or
		// not any condition was checked.
		if (companyContent.contains(PurCompanyExceptionContentEnum.VERIFY_PERMISSION.code())) {
			purCompliance = ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.joint();
			actualPurCompanyContent.append(PurCompanyExceptionContentEnum.VERIFY_PERMISSION.joint());
			addCompliance(batchId, invoiceId, 0,
					seqNum++, ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.msg());
		}
		// The purchaser marker is appended after all others, and at most once.
		strB.append(purCompliance);
		return seqNum;
	}

	/**
	 * A result greater than seqNum means at least one row was written. The sensitive-word marker
	 * is appended only if absent, so the item and seller checks share one marker. With seqNum 2
	 * and result 4, the marker is added and 4 is returned.
	 */
	private int senseWordExceptionAdd(int result, int seqNum, StringBuilder strB) {
		if (result > seqNum) {
			if (!strB.toString().contains(ExceptionTypeEnum.SENSITIVE_WORD_EXCEPTION.joint())) {
				strB.append(ExceptionTypeEnum.SENSITIVE_WORD_EXCEPTION.joint());
			}
			seqNum = result;
		}
		return seqNum;
	}

	/**
	 * cargoName and shortName run the multi check against the per-item lists (tuple _1 and _2).
	 * remark, purchaserName and purchaserTaxNo run the single check on the invoice field from
	 * tuple _3.
	 */
	private Map<ComplianceCustomBean.RuleItemName, Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean>> createCustomCheckMap() {
		HashMap<ComplianceCustomBean.RuleItemName, Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean>> map = new HashMap<>();
		map.put(ComplianceCustomBean.RuleItemName.cargoName, (Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean> & Serializable)
				(tuple, operator, values) -> pimCommonService.doMultiCustomCheck(tuple._1, operator, values));
		map.put(ComplianceCustomBean.RuleItemName.shortName, (Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean> & Serializable)
				(tuple, operator, values) -> pimCommonService.doMultiCustomCheck(tuple._2, operator, values));
		map.put(ComplianceCustomBean.RuleItemName.remark, (Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean> & Serializable)
				(tuple, operator, values) -> pimCommonService.doSingleCustomCheck(tuple._3.getRemark(), operator, values));
		map.put(ComplianceCustomBean.RuleItemName.purchaserName, (Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean> & Serializable)
				(tuple, operator, values) -> pimCommonService.doSingleCustomCheck(tuple._3.getPurchaserName(), operator, values));
		map.put(ComplianceCustomBean.RuleItemName.purchaserTaxNo, (Function3<Tuple3<List<String>, List<String>, PimInvoiceMainEntity>, String, List<String>, Boolean> & Serializable)
				(tuple, operator, values) -> pimCommonService.doSingleCustomCheck(tuple._3.getPurchaserTaxNo(), operator, values));
		return map;
	}

	/**
	 * Returns seqNum plus one when some field's rules all match, otherwise seqNum. An empty item
	 * list returns at once and leaves customRemark untouched.
	 */
	private int executeComplianceCustomCheck(Long invoiceId, PimInvoiceMainEntity invoiceEntity, Long batchId, ConfigItemResponse customConfigItem, int seqNum, StringBuilder strB, PimInvoiceMainEntity invoiceEntityU) {
		Integer seqNumPast = seqNum;

		ComplianceCustomBean customBean = JsonUtils.writeJsonToObject(customConfigItem.getResult().getConfigContent(), ComplianceCustomBean.class);
		List<PimInvoiceItemEntity> detailRowList = getItemsByInvoiceId(invoiceId);
		if (CollectionUtils.isEmpty(detailRowList)) {
			return seqNumPast;
		}
		// 货物或应税劳务名称
		List<String> cargoNameList = detailRowList.stream().map(r -> pimCommonService.getCargoNameFromInvoice(r.getCargoName())).collect(Collectors.toList());
		// 简称
		List<String> shortNameList = detailRowList.stream().map(r -> pimCommonService.getShortNameFromInvoice(r.getCargoName())).collect(Collectors.toList());
		// 采用短路原则从而只使用一个seqNum
		Boolean trigger = customBean.getFieldList().stream().anyMatch(
				info -> {
					// Counts the rule items that evaluate true. A field with an empty rule list
					// matches, since 0 equals its size 0.
					Long trueCount = info.getRuleItemList().stream().filter(r ->
							customCheckMap.get(r.getRuleItemName()).apply(Tuple.of(cargoNameList, shortNameList, invoiceEntity), r.getRuleItemOperator(), r.getRuleItemValue())).count();
					if (trueCount == info.getRuleItemList().size()) {
						strB.append(ExceptionTypeEnum.CUSTOM_RULE_EXCEPTION.joint());
						invoiceEntityU.setCustomRemark(info.getRuleRemark());
						// The row is written with seqNum + 1. Entering with 3, the row gets 4 and
						// the method returns 4.
						addCompliance(batchId, invoiceId, 0,
								seqNum + 1, ExceptionTypeEnum.CUSTOM_RULE_EXCEPTION.msg());
						return true;
					}
					return false;
				}
		);

		// anyMatch stops at the first matching field, so at most one row, one marker and one
		// remark are written.
		if (trigger) {
			seqNumPast++;
		} else {
			// No match clears any earlier custom remark on the invoice.
			invoiceEntityU.setCustomRemark("");
		}
		return seqNumPast;
	}

	/**
	 * Returns a tuple. _1 concatenates the joint codes of mismatches found (name, address and
	 * phone, bank, missing company, verify permission). _2 maps each mismatched field code to the
	 * registry value. Vavr update1 and update2 return new tuples, all sharing the same map
	 * instance.
	 */
	public Tuple2<String, Map<String, String>> getPurCompanyExceptionContent(
			PimInvoiceMainEntity pimInvoiceMainEntity, Integer reqFrom, Integer verifyOrig, Long veriUserId) {

		Long invoiceId = pimInvoiceMainEntity.getId();
		String invoiceNo = pimInvoiceMainEntity.getInvoiceNo();
		String invoiceCode = pimInvoiceMainEntity.getInvoiceCode();

		Map<String, String> map = Maps.newHashMap();
		Tuple2<String, Map<String, String>> tuple2 = new Tuple2<>("", map);
		log.info("getPurCompanyExceptionContent不合规购方信息校验,invoiceNo:{},invoiceCode:{},reqFrom:{},veriUserId:{}", invoiceNo, invoiceCode, reqFrom, veriUserId);
		String purchaserTaxNo = pimInvoiceMainEntity.getPurchaserTaxNo();
		// 购方税号为空时直接返回
		if (StringUtils.isEmpty(purchaserTaxNo) || "000000000000000".equals(purchaserTaxNo)
				|| "null".equalsIgnoreCase(purchaserTaxNo)) {
			return tuple2.update1("");
		}

		StringBuilder strB = new StringBuilder();
		Tuple2<Company, String> tuple = pimExternalService.getCompanyInfoByTaxNo(purchaserTaxNo);
		Company companyModel = tuple._1;
		log.info("getPurCompanyExceptionContent不合规购方信息校验,返回的公司信息:{}", JsonUtils.writeObjectToJson(companyModel));
		// 无此公司时直接返回，不查银行等信息
		if (tuple._2.contains("非法的公司税号")) {
			strB.append(PurCompanyExceptionContentEnum.NO_COMPANY.joint());
			return tuple2.update1(strB.toString());
		}

		if (companyModel == null) {
			return tuple2.update1("");
		}

		// Null registry fields become empty strings, so the concatenations below compare text
		// only.
		String purchaserName = NullableUtil.toStringValue(companyModel.getCompanyName(), "");
		String bankName = NullableUtil.toStringValue(companyModel.getBankName(), "");
		String bankNo = NullableUtil.toStringValue(companyModel.getBankNo(), "");
		String locationAddr = NullableUtil.toStringValue(companyModel.getLocationAddr(), "");
		String companyPhone = NullableUtil.toStringValue(companyModel.getCompanyPhone(), "");

		String invoicePurchaserName = pimInvoiceMainEntity.getPurchaserName();
		String purchaserBankName = pimInvoiceMainEntity.getPurchaserBankName();
		String purchaserBankAccount = pimInvoiceMainEntity.getPurchaserBankAccount();
		String purchaserBankNameAccount = pimInvoiceMainEntity.getPurchaserBankNameAccount();
		String purchaserAddress = pimInvoiceMainEntity.getPurchaserAddress();
		String purchaserTel = pimInvoiceMainEntity.getPurchaserTel();
		String purchaserAddrTel = pimInvoiceMainEntity.getPurchaserAddrTel();

		// For non-verify origins, the combined values are built from the separate fields, and a
		// null part concatenates as the text null. The verify origin uses the combined fields with
		// spaces removed.
		if (!reqFrom.equals(PimOriginEnum.VERIFY.code())) {
			purchaserBankNameAccount = purchaserBankName + purchaserBankAccount;
			purchaserAddrTel = purchaserAddress + purchaserTel;
		} else {
			String regEx = "[ ]";
			purchaserBankNameAccount = PimCommonService.deleteChar(purchaserBankNameAccount, regEx);
			purchaserAddrTel = PimCommonService.deleteChar(purchaserAddrTel, regEx);
			log.info("getPurCompanyExceptionContent不合规购方信息校验,验真来源，purchaserBankNameAccount[{}],purchaserAddrTel[{}]",
					purchaserBankNameAccount, purchaserAddrTel);
		}

		// 比较购方公司抬头
		if (!PimFullHalfAngleUtil.compare(purchaserName, invoicePurchaserName)) {
			// A name mismatch appends its code and records the registry name in the map.
			strB.append(PurCompanyExceptionContentEnum.COMPANY_NAME.joint());
			map.put(PurCompanyExceptionContentEnum.COMPANY_NAME.code(), purchaserName);
			log.info("getPurCompanyExceptionContent不合规购方信息校验,抬头不一致,发票id:{},用户中心公司名:{},票面公司名:{}",
					invoiceId, purchaserName, invoicePurchaserName);
		}

		// 比较地址电话
		if (!PimFullHalfAngleUtil.compare(locationAddr + companyPhone, purchaserAddrTel)) {
			// The registry side is the address immediately followed by the phone, with no
			// separator.
			strB.append(PurCompanyExceptionContentEnum.COMPANY_ADDRESS.joint());
			map.put(PurCompanyExceptionContentEnum.COMPANY_ADDRESS.code(), locationAddr + companyPhone);
			log.info("getPurCompanyExceptionContent不合规购方信息校验,地址电话不一致,发票id:{},用户中心地址电话:{},票面地址电话:{}",
					invoiceId, locationAddr + companyPhone, purchaserAddrTel);
		}

		// 比较银行名称和账号
		if (!PimFullHalfAngleUtil.compare(bankName + bankNo, purchaserBankNameAccount)) {
			// The registry side is the bank name immediately followed by the account number.
			strB.append(PurCompanyExceptionContentEnum.COMPANY_BANK.joint());
			map.put(PurCompanyExceptionContentEnum.COMPANY_BANK.code(), bankName + bankNo);
			log.info("getPurCompanyExceptionContent不合规购方信息校验,银行名称账号不一致,发票id:{},用户中心银行信息:{},票面银行信息:{}",
					invoiceId, bankName + bankNo, purchaserBankNameAccount);
		}

		// 判断验真操作人是否有验真该公司发票的权限
		if (verifyAccount.contains(veriUserId)) {
			// Whitelisted users return before the permission check and keep the mismatches found
			// so far.
			log.info("验真userId开通白名单,无需判断验真操作人是否有验真该公司发票的权限,verifyUserId:{},purchaserTaxNo:{}", veriUserId, purchaserTaxNo);
			return tuple2.update1(strB.toString()).update2(map);
		} else if (verifyOrig == 8 && veriUserId != 0 && CommonUtils.isEdit(pimInvoiceMainEntity.getPurchaserOrgId())) {
			List<Long> orgIds = userCenterService.getOrgIds(veriUserId);
			// 验真来源为8时，判断verifyId的用户是否有该公司集团的发票查看权限
			if (CollectionUtils.isEmpty(orgIds) || !orgIds.contains(pimInvoiceMainEntity.getPurchaserOrgId())) {
				strB.append(PurCompanyExceptionContentEnum.VERIFY_PERMISSION.joint());
				log.info("getPurCompanyExceptionContent不合规购方信息校验,验真人无公司权限,发票号码:{},orgIds:{},purchaserOrgId:{},veriUserId:{}", invoiceNo, orgIds, pimInvoiceMainEntity.getPurchaserOrgId(), veriUserId);
			}
		}
		return tuple2.update1(strB.toString()).update2(map);
	}

	/**
	 * Gathers comparison rows from the verify source when veriInvoiceId is set, otherwise the auth
	 * source when taxInvoiceId is set. It adds recognition and seller rows when recogInvoiceId is
	 * set, giving at most three. Null lookups are skipped, and if none remain the flag is left
	 * unchanged.
	 */
	public void triggerInvoiceDataOkFlag(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
		logger.info("触发计算数据源比对结果执行开始invoiceId:{}", invoiceId);
		if (invoiceEntity == null) {
			return;
		}
		String invoiceCode = invoiceEntity.getInvoiceCode();
		String invoiceNo = invoiceEntity.getInvoiceNo();

		List<MsPimInvoiceCompareInfoRow> compareInfoList = new ArrayList<>(3);
		MsPimInvoiceCompareInfoRow taxInfo = null;
		if(PimCommonTools.isEdit(invoiceEntity.getVeriInvoiceId())){
			// 此处为了和验真数据源做比较，用发票代码发票号码请求验真接口
			taxInfo = pimExternalService.getVerifyCompareInfo(invoiceCode,invoiceNo);
			if (taxInfo != null) {
				compareInfoList.add(taxInfo);
			}
		} else if(PimCommonTools.isEdit(invoiceEntity.getTaxInvoiceId())){
			// 此处为了和认证数据源做比较，用发票代码发票号码请求管报接口
			taxInfo = pimExternalService.getAuthCompareInfo(invoiceCode, invoiceNo);
			if (taxInfo != null) {
				compareInfoList.add(taxInfo);
			}
		}

		// The recognition row and the seller row below are both gated on recogInvoiceId.
		if (PimCommonTools.isEdit(invoiceEntity.getRecogInvoiceId())) {
			MsPimInvoiceCompareInfoRow recognizeInfo = pimExternalService.getRecognizeCompareInfo(invoiceCode, invoiceNo);
			if (recognizeInfo == null) {
				logger.info("触发计算数据源比对结果--影像识别档档信息未获取，invoiceId[{}]", invoiceId);
			} else {
				compareInfoList.add(recognizeInfo);
			}
		}
		if (PimCommonTools.isEdit(invoiceEntity.getRecogInvoiceId())) {
			MsPimInvoiceCompareInfoRow sellerInfo = pimExternalService.getSellerCompareInfo(invoiceCode, invoiceNo);
			if (sellerInfo == null) {
				logger.info("触发计算数据源比对结果--销方协同档信息未获取，invoiceId[{}]", invoiceId);
			} else {
				compareInfoList.add(sellerInfo);
			}
		}
		if (CollectionUtils.isEmpty(compareInfoList)) {
			logger.info("触发计算数据源比对结果--三方信息均未获取，invoiceId[{}]", invoiceId);
			return;
		}
		MsPimInvoiceCompareInfoRow mainCompareInfo = new MsPimInvoiceCompareInfoRow();
		// The invoice's own values are copied into a compare row so all sources share one type for
		// compareInfo.
		PimBeanUtil.copyProperties(invoiceEntity, mainCompareInfo);

		PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
		invoiceEntityU.setId(invoiceId);
		invoiceEntityU.setDataOkFlag(pimCommonService.compareInfo(invoiceId, mainCompareInfo, compareInfoList) ?
				PimDataOkFlagEnum.SAME.code() : PimDataOkFlagEnum.DIFF.code());
		// Persists SAME or DIFF through updateByPrimaryKeySelective.
		updateByPrimaryKeySelective(invoiceEntityU);
		// Mirrors the flag onto the caller's entity so that the C01 rule run next in the same pass
		// reads it.
		invoiceEntity.setDataOkFlag(invoiceEntityU.getDataOkFlag());
	}

	/**
	 * Loads every item of the invoice. The C04 check and the custom check each call this, so the
	 * items are queried once per call.
	 */
	public List<PimInvoiceItemEntity> getItemsByInvoiceId(Long invoiceId) {
		PimInvoiceItemExample invoiceItemExample = new PimInvoiceItemExample();
		invoiceItemExample.or().andInvoiceIdEqualTo(invoiceId);
		List<PimInvoiceItemEntity> detailRowList = pimInvoiceItemDao.selectByExample(invoiceItemExample);
		return detailRowList;
	}
}
