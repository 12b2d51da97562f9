// Stand-in for the maker's library com.calnelor.xplatframework.apimodel (UserInfo): the calling user's context.
package com.calnelor.xplatframework.apimodel;

import lombok.Data;

@Data
public class UserInfo {

    private Long groupId;
}
