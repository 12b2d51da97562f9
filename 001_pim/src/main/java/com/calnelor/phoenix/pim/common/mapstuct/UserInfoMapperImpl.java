/*
 * Converts user info in both directions. It copies the user id, name and group id, and gives the
 * target its own copy of the org id list.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.client.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserInfoMapperImpl implements UserInfoMapper {

    @Override
    public UserInfo toUserInfo(MsUserInfo msUserInfo) {
        if ( msUserInfo == null ) {
            return null;
        }

        // UserInfo is built through its builder, so any field not set here takes whatever value
        // the builder leaves it with.
        UserInfo.UserInfoBuilder userInfo = UserInfo.builder();

        userInfo.sysUserId( msUserInfo.getSysUserId() );
        userInfo.sysUserName( msUserInfo.getSysUserName() );
        userInfo.groupId( msUserInfo.getGroupId() );
        // A fresh ArrayList keeps later changes to the source's org list from reaching the result.
        // A null list leaves orgIds unset rather than empty.
        List<Long> list = msUserInfo.getOrgIds();
        if ( list != null ) {
            userInfo.orgIds( new ArrayList<Long>( list ) );
        }

        return userInfo.build();
    }

    @Override
    public MsUserInfo toMsUserInfo(UserInfo userInfo) {
        if ( userInfo == null ) {
            return null;
        }

        MsUserInfo msUserInfo = new MsUserInfo();

        msUserInfo.setSysUserId( userInfo.getSysUserId() );
        msUserInfo.setSysUserName( userInfo.getSysUserName() );
        msUserInfo.setGroupId( userInfo.getGroupId() );
        List<Long> list = userInfo.getOrgIds();
        if ( list != null ) {
            msUserInfo.setOrgIds( new ArrayList<Long>( list ) );
        }

        return msUserInfo;
    }
}
