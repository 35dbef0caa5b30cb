/*
 * Builds DynamicObject records from alternating field-name and value arguments, appends entry rows
 * and saves records through SaveServiceHelper, returning the same object so tests can read its
 * primary key after saving.
 */
package kd.tmc.fbd.common;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;

/** Seeds the stand-in's store for the tests. */
public class Records {

    public static DynamicObject fill(DynamicObject record, Object... keyValues) {
        // Pairs are read two at a time: an odd-length list throws on the missing value, and a
        // non-String key fails the cast.
        for (int i = 0; i < keyValues.length; i += 2) {
            record.set((String) keyValues[i], keyValues[i + 1]);
        }
        return record;
    }

    public static DynamicObject record(String entity, Object... keyValues) {
        return fill(new DynamicObject(EntityMetadataCache.getDataEntityType(entity)), keyValues);
    }

    public static DynamicObject save(DynamicObject record) {
        SaveServiceHelper.save(record.getDataEntityType(), new DynamicObject[]{record});
        return record;
    }

    public static DynamicObject save(String entity, Object... keyValues) {
        return save(record(entity, keyValues));
    }

    public static DynamicObject addRow(DynamicObject parent, String entry, Object... keyValues) {
        return fill(parent.getDynamicObjectCollection(entry).addNew(), keyValues);
    }

    /**
     * Parses yyyy-MM-dd text for seeding date fields.
     */
    public static Date date(String text) {
        return DateUtils.stringToDate(text, "yyyy-MM-dd");
    }
}
