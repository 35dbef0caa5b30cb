/* Stand-in (stubs/) for the treasury module's emptiness checks. */
package kd.tmc.fbp.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class EmptyUtil {
    /** True for null, a blank string, an empty collection or map and a zero-length array. */
    public static boolean isEmpty(Object value) {
        return value == null
                || value instanceof CharSequence && StringUtils.isBlank((CharSequence) value)
                || value instanceof Collection && ((Collection<?>) value).isEmpty()
                || value instanceof Map && ((Map<?, ?>) value).isEmpty()
                || value.getClass().isArray() && Array.getLength(value) == 0;
    }

    public static boolean isNoEmpty(Object value) {
        return !isEmpty(value);
    }
}
