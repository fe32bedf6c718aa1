/*
 * Static holder for the logged-in member, backed by SharedPreferences under one key. The getter
 * loads from preferences the first time and then serves the in-memory copy. The setter writes
 * preferences and then memory.
 */
package cn.fenritor.vip.cache;

import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.index.entity.UpdateInfo;
import cn.fenritor.vip.member.entity.VipMember;

import java.util.ArrayList;

public class CacheLoginMemberInfo {

    public static final String MEMBER_CACHE_KEY = "MEMBER_CACHE_KEY";

    /**
     * Process-wide list kept here; none of this class's methods read or change it.
     */
    public static ArrayList<UpdateInfo> updateInfolist = new ArrayList<>();

    private static VipMember vipMember;

    private CacheLoginMemberInfo() {
    }

    public static VipMember getVipMember() {
        // While preferences hold nothing, this returns null and tries the read again on the next
        // call.
        if (vipMember == null) {
            vipMember = (VipMember) SharedPreferencesUtils.getObject(MEMBER_CACHE_KEY, VipMember.class);
        }
        return vipMember;
    }

    public static void setVipMember(VipMember vipMember) {
        // Persisted before updating memory, so a later process start reads the same member.
        SharedPreferencesUtils.putObject(MEMBER_CACHE_KEY, vipMember);
        CacheLoginMemberInfo.vipMember = vipMember;
    }

}
