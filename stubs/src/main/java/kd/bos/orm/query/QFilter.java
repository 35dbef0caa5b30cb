/*
 * Stand-in (stubs/) for the platform's query filter: conditions joined by "and", tested against a
 * record in memory. Operators: "=", "!=", "in" (a collection or an array).
 */
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String field;
    private final String op;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String field, String op, Object value) {
        this.field = field;
        this.op = op;
        this.value = value;
    }

    public QFilter and(QFilter other) {
        ands.add(other);
        return this;
    }

    public QFilter and(String field, String op, Object value) {
        return and(new QFilter(field, op, value));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean test(DynamicObject record) {
        Object actual = record.get(field);
        if (actual instanceof DynamicObject) {
            actual = ((DynamicObject) actual).getPkValue();
        }
        boolean result;
        if ("=".equals(op)) {
            result = matches(actual, value);
        } else if ("!=".equals(op)) {
            result = !matches(actual, value);
        } else if ("in".equals(op)) {
            Collection<?> options = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
            Object a = actual;
            result = options.stream().anyMatch(o -> matches(a, o));
        } else {
            // Any operator other than "=", "!=" and "in" throws in this stub, unlike the
            // platform's filter, which also takes comparisons such as ">" and "like".
            throw new UnsupportedOperationException("operator " + op);
        }
        return result && ands.stream().allMatch(f -> f.test(record));
    }

    private static boolean matches(Object actual, Object expected) {
        if (actual == null) {
            return false;
        }
        if (actual instanceof Number && expected instanceof Number) {
            return new BigDecimal(actual.toString()).compareTo(new BigDecimal(expected.toString())) == 0;
        }
        if (actual instanceof Boolean && expected instanceof String) {
            return ((Boolean) actual ? "1" : "0").equals(expected);
        }
        return Objects.equals(actual, expected);
    }
}
