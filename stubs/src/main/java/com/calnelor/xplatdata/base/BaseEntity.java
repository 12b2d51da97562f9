// Stand-in for the maker's library com.calnelor.xplatdata.base (BaseEntity): the base of the table entities (the primary key).
package com.calnelor.xplatdata.base;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BaseEntity {

    private Long id;
}
