/*
 * Converts user info between the client model MsUserInfo and UserInfo in both directions.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.client.model.UserInfo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface UserInfoMapper {

    UserInfo toUserInfo(MsUserInfo msUserInfo);

    MsUserInfo toMsUserInfo(UserInfo userInfo);
}
