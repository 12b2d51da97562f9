/*
 * MapStruct builds this interface into a Spring bean that turns plain values and remote auth
 * records into download-task entities, auth-status beans and invoice main entities, and turns
 * invoice URL beans into named file DTOs. Most conversions match properties by name. The
 * download-task constants set a fresh task's starting state. The `@AfterMapping` hook rebuilds the
 * file DTO list after its element-wise mapping has run. Importing `Date` lets the expression
 * strings write `new Date()` without a package prefix.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.google.common.base.Joiner;
import com.calnelor.phoenix.pim.bean.AuthStatusBean;
import com.calnelor.phoenix.pim.bean.ExportMessageBean;
import com.calnelor.phoenix.pim.bean.InvoiceUrlBean;
import com.calnelor.phoenix.pim.client.model.MsAuthData;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.util.FileUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.Date;
import java.util.List;

import lombok.NonNull;

import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring" ,imports = {Date.class})
public interface PimOperateMapper {

    @Mappings(
            {
                // Each parameter fills the entity property of the same name. The constant strings
                // are converted to the property types. `processTime` reads `createTime` back from
                // the entity being built, so it only equals the new `Date` if the generated method
                // sets `createTime` first.
                @Mapping(target = "downloadUrl", constant = ""),
                @Mapping(target = "createTime", expression = "java(new Date())"),
                @Mapping(target = "processStatus", constant = "0"),
                @Mapping(target = "processTime", expression = "java(pimInvoiceDownloadEntity.getCreateTime())"),
                @Mapping(target = "tryNum", constant = "3"),
                @Mapping(target = "currentNum", constant = "0")
            }
    )
    PimInvoiceDownloadEntity toDownloadEntity(Long invoiceId, Integer invoiceType, String invoiceCode,
                                              String invoiceNo, Long companyId, Long userId,
                                              String sourceType, String downloadTraceId);

    // Maps each element through `convertAuth`.
    List<AuthStatusBean> convertAuthList(List<MsAuthData> msAuthDatas);

    // The targets use snake_case names, so each needs an explicit source. `freeze_status` is
    // forced to "0" whatever the input holds.
    @Mappings({
            @Mapping(source = "invoiceId", target = "id"),
            @Mapping(source = "authStatus", target = "auth_status"),
            @Mapping(source = "authUse", target = "auth_use"),
            @Mapping(source = "authStyle", target = "auth_style"),
            @Mapping(source = "authTaxPeriod", target = "auth_tax_period"),
            @Mapping(target = "auth_request_time", expression = "java(msAuthDatas.getAuthRequestTime())"),
            @Mapping(source = "authRequestUserName", target = "auth_request_user_name"),
            @Mapping(source = "authRemark", target = "auth_remark"),
            @Mapping(target = "freeze_status", constant = "0")
    })
    AuthStatusBean convertAuth(MsAuthData msAuthDatas);

    // Maps each element through `convertPimInvoice`.
    List<PimInvoiceMainEntity> convertPimInvoiceList(List<MsAuthData> authDataList);

    @Mappings({
            @Mapping(source = "invoiceId", target = "id"),
            @Mapping(target = "authRequestTime", expression = "java(new Date(authData.getAuthRequestTime()))" ),
            @Mapping(target = "authResponseTime", ignore = true)
    })
    PimInvoiceMainEntity convertPimInvoice(MsAuthData authData);

    ExportMessageBean convertExportBean(PimInvoiceMainEntity warrantEntity);

    List<FileUtil.InvoiceUrlFileDTO> toInvoiceUrlFileDTO(List<InvoiceUrlBean> dataList);

    // Runs after `toInvoiceUrlFileDTO`. It clears whatever that method produced and rebuilds one
    // DTO per input bean in the same order, so the filename logic here decides the result.
    @AfterMapping
    default void update(@NonNull List<InvoiceUrlBean> dataList, @MappingTarget List<FileUtil.InvoiceUrlFileDTO> invoiceUrlFileDTOS) {
        invoiceUrlFileDTOS.clear();
        dataList.forEach(x -> {
            // `skipNulls` drops a null number or code, but the sheet is joined by string
            // concatenation, so a null sheet becomes "null". Example: no "123", code "456", sheet
            // "1" and a suffix call that returns ".pdf" give "123_456_1.pdf".
            String fileName = Joiner.on("_").skipNulls().join(x.getInvoiceNo(), x.getInvoiceCode(),
                    x.getInvoiceSheet() + FileUtil.getFileSuffix(x.getInvoiceUrl()));
            FileUtil.InvoiceUrlFileDTO build = FileUtil.InvoiceUrlFileDTO.builder().fileName(fileName).fileUrl(x.getInvoiceUrl()).build();
            invoiceUrlFileDTOS.add(build);
        });
    }

    List<PimInvoiceMainEntity> convertPimInvoiceMainEntityList(List<MsPimInvoiceRow> msPimInvoiceRows);

}
