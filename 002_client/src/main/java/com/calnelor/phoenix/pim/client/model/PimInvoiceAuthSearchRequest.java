/*
 * Plain request holder; Lombok's @Data generates accessors, equals, hashCode and toString for its
 * four fields.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class PimInvoiceAuthSearchRequest {

  private Long userGroupId = null;

  private String searchSourceBuilder;

  private Integer maxSize;

  private String groupByField;

}
