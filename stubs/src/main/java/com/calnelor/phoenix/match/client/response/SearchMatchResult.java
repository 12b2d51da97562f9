// Stand-in for the match service client response com.calnelor.phoenix.match.client.response.SearchMatchResult (匹配关系).
package com.calnelor.phoenix.match.client.response;

import com.calnelor.phoenix.match.client.model.match.MatchRelationVO;

import java.util.List;

import lombok.Data;

@Data
public class SearchMatchResult {
    private List<MatchRelationVO> matchRelationList;
}
