/*
 * Implements InvoiceQueryMapper by copying fields by hand from the query DTO into the page
 * request. Top-level scalars are copied directly. List fields are copied into new ArrayLists, so
 * the request does not share those list instances with the DTO. Parameter groups pass through
 * nested helpers: each group maps its params list, and each param copies its key, condition and
 * value. A null object or list at any level maps to null rather than to an empty value.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.InvoiceQueryDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceQueryParamDTO;
import com.calnelor.phoenix.pim.client.model.InvoiceQueryParamGroupDTO;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InvoiceQueryMapperImpl implements InvoiceQueryMapper {

    @Override
    public MsPimInvoiceGetPageRequest toMsGetPageRequest(InvoiceQueryDTO invoiceQueryDTO) {
        // A null input returns null, not an empty request.
        if ( invoiceQueryDTO == null ) {
            return null;
        }

        MsPimInvoiceGetPageRequest msPimInvoiceGetPageRequest = new MsPimInvoiceGetPageRequest();

        msPimInvoiceGetPageRequest.setUserGroupId( invoiceQueryDTO.getUserGroupId() );
        List<Long> list = invoiceQueryDTO.getOrgIds();
        // When a source list is null the setter is skipped, leaving the request's own default for
        // that field.
        if ( list != null ) {
            msPimInvoiceGetPageRequest.setOrgIds( new ArrayList<Long>( list ) );
        }
        // Groups are converted through helper methods that build new group and parameter objects
        // for every element.
        msPimInvoiceGetPageRequest.setParamGroups( invoiceQueryParamGroupDTOListToMsPimInvoiceParamGroupList( invoiceQueryDTO.getParamGroups() ) );
        List<String> list2 = invoiceQueryDTO.getFields();
        if ( list2 != null ) {
            msPimInvoiceGetPageRequest.setFields( new ArrayList<String>( list2 ) );
        }
        // Paging values are copied as they are, with no range check or defaulting.
        msPimInvoiceGetPageRequest.setPageIndex( invoiceQueryDTO.getPageIndex() );
        msPimInvoiceGetPageRequest.setPageRowCount( invoiceQueryDTO.getPageRowCount() );
        List<String> list3 = invoiceQueryDTO.getOrders();
        if ( list3 != null ) {
            msPimInvoiceGetPageRequest.setOrders( new ArrayList<String>( list3 ) );
        }
        List<String> list4 = invoiceQueryDTO.getOrderSort();
        if ( list4 != null ) {
            msPimInvoiceGetPageRequest.setOrderSort( new ArrayList<String>( list4 ) );
        }

        return msPimInvoiceGetPageRequest;
    }

    /**
     * Copies the three fields of one condition; the value is assigned as the same object
     * reference.
     */
    protected MsPimInvoiceParam invoiceQueryParamDTOToMsPimInvoiceParam(InvoiceQueryParamDTO invoiceQueryParamDTO) {
        if ( invoiceQueryParamDTO == null ) {
            return null;
        }

        MsPimInvoiceParam msPimInvoiceParam = new MsPimInvoiceParam();

        // A null parameter in a group's list reaches the null check above and becomes a null entry
        // instead of being dropped.
        msPimInvoiceParam.setParamKey( invoiceQueryParamDTO.getParamKey() );
        msPimInvoiceParam.setParamCondition( invoiceQueryParamDTO.getParamCondition() );
        msPimInvoiceParam.setParamValue( invoiceQueryParamDTO.getParamValue() );

        return msPimInvoiceParam;
    }

    protected List<MsPimInvoiceParam> invoiceQueryParamDTOListToMsPimInvoiceParamList(List<InvoiceQueryParamDTO> list) {
        if ( list == null ) {
            return null;
        }

        // The new list is pre-sized to the source length and keeps its order, so entry positions
        // stay aligned with the DTO's list.
        List<MsPimInvoiceParam> list1 = new ArrayList<MsPimInvoiceParam>( list.size() );
        for ( InvoiceQueryParamDTO invoiceQueryParamDTO : list ) {
            list1.add( invoiceQueryParamDTOToMsPimInvoiceParam( invoiceQueryParamDTO ) );
        }

        return list1;
    }

    protected MsPimInvoiceParamGroup invoiceQueryParamGroupDTOToMsPimInvoiceParamGroup(InvoiceQueryParamGroupDTO invoiceQueryParamGroupDTO) {
        if ( invoiceQueryParamGroupDTO == null ) {
            return null;
        }

        MsPimInvoiceParamGroup msPimInvoiceParamGroup = new MsPimInvoiceParamGroup();

        // Only params is mapped for a group, so any other group data is not carried over.
        msPimInvoiceParamGroup.setParams( invoiceQueryParamDTOListToMsPimInvoiceParamList( invoiceQueryParamGroupDTO.getParams() ) );

        return msPimInvoiceParamGroup;
    }

    protected List<MsPimInvoiceParamGroup> invoiceQueryParamGroupDTOListToMsPimInvoiceParamGroupList(List<InvoiceQueryParamGroupDTO> list) {
        // A null list returns null, so setParamGroups can receive null. The other list fields are
        // skipped instead when their source is null.
        if ( list == null ) {
            return null;
        }

        List<MsPimInvoiceParamGroup> list1 = new ArrayList<MsPimInvoiceParamGroup>( list.size() );
        // Each group is converted in order, and null groups stay as null entries, so the result
        // has the same size as the input.
        for ( InvoiceQueryParamGroupDTO invoiceQueryParamGroupDTO : list ) {
            list1.add( invoiceQueryParamGroupDTOToMsPimInvoiceParamGroup( invoiceQueryParamGroupDTO ) );
        }

        return list1;
    }
}
