/* Stand-in (stubs/) for the treasury module's operation service: only "delete" is supported. */
package kd.tmc.fbp.common.helper;

import kd.bos.dataentity.OperateOption;
import kd.bos.servicehelper.DataStore;

public class TmcOperateServiceHelper {
    public static void execOperate(String opKey, String entity, Object[] ids, OperateOption option) {
        if (!"delete".equals(opKey)) {
            throw new UnsupportedOperationException("operation " + opKey);
        }
        DataStore.remove(entity, ids);
    }
}
