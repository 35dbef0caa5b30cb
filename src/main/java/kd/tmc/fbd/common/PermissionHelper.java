/*
 * Checks the current request user's rights on an organization through the platform permission
 * service; hasEditRight fixes the permission item and delegates to checkCurrentUserPermission.
 */
package kd.tmc.fbd.common;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * 权限控制工具类
 */
public class PermissionHelper {

    /**
     * 判断当前用户权限，是否有指定组织某实体的编辑权限。
     *
     * @param orgId  组织id
     * @param entityId  实体表单标识
     * @param appId  应用id
     */
    public static boolean hasEditRight(long orgId,String entityId,String appId) {
        String permissionItemId = "4715a0df000000ac";  // 编辑
        return checkCurrentUserPermission(orgId, entityId, permissionItemId, appId);
    }

    /**
     * 校验当前用户权限
     *
     * @param orgId  组织id
     * @param entityId  实体表单标识
     * @param permissionItemId  权限点 id
     * @param appId 应用id
     * @return true，有权限；false，无权限。
     */
    public static boolean checkCurrentUserPermission(long orgId,String entityId,String permissionItemId,String appId){
        // The user always comes from the request context, and orgId is checked under the DIM_ORG
        // dimension type.
        int res = PermissionServiceHelper.checkPermission(
                RequestContext.get().getCurrUserId(),
                "DIM_ORG",
                orgId,
                appId,
                entityId,
                permissionItemId
        );
        // Only a service result of exactly 1 grants access; every other code counts as denied.
        return res == 1;
    }
}
