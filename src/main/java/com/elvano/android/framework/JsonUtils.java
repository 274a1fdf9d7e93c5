/*
 * Converts between org.json trees and Java objects by reflection on their fields. parseObject
 * builds a JSONObject, and toBean fills a new instance field by field. convert coerces each value
 * to the field's declared type and recurses into lists and nested objects. toJSONString works the
 * other way through toJson. key decides each field's JSON name, and whether it is written or read,
 * from @JSONField on the field or on a matching accessor. DbUtils also uses fields to find its
 * table columns.
 */
package com.elvano.android.framework;

import com.elvano.android.framework.json.annotation.JSONField;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * JSON to beans and back over org.json, by the beans' fields. A field's name comes from @JSONField
 * on the field or on its getter, and either may switch off writing / reading it. Returns null on
 * empty or invalid input.
 */
public class JsonUtils {

    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String json, Class<T> type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // For String the input is returned without any check. Any failure, such as invalid
            // JSON, a missing no-argument constructor or a bad number, makes the whole result
            // null.
            return type == String.class ? (T) json : (T) toBean(new JSONObject(json), type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseObject(byte[] json, Class<T> type) {
        // The bytes are decoded as UTF-8 before parsing.
        return json == null ? null : parseObject(new String(json, StandardCharsets.UTF_8), type);
    }

    public static String toJSONString(Object object) {
        try {
            // A top-level String or number is returned as its plain text; for example, "a" gives
            // a, not "a" in quotes.
            return object == null ? null : toJson(object).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The non-static, non-transient fields of the class and its superclasses, made accessible. */
    static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        // Subclass fields are listed before superclass fields. A superclass field that shares a
        // name with a subclass field is listed too.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isSynthetic() && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    // This lets private fields be read and written.
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** The JSON name of the field, or null when it is not written (serialize) / read. */
    private static String key(Field f, boolean serialize) {
        String n = f.getName();
        // The accessor names checked are getX, isX and a method with the field's own name. Each
        // must take no arguments and be declared in the field's own class.
        String cap = Character.toUpperCase(n.charAt(0)) + n.substring(1);
        String name = n;
        List<JSONField> marks = new ArrayList<JSONField>();
        marks.add(f.getAnnotation(JSONField.class));
        for (String getter : new String[]{"get" + cap, "is" + cap, n}) {
            try {
                marks.add(f.getDeclaringClass().getDeclaredMethod(getter).getAnnotation(JSONField.class));
            } catch (NoSuchMethodException ignored) {
            }
        }
        // The marks are checked in order: field, getX, isX, then the same-named method. Any mark
        // that turns off this direction gives null. The first non-empty name wins; for example,
        // @JSONField(name="user_id") on getUid maps the field uid to "user_id".
        for (JSONField mark : marks) {
            if (mark != null) {
                if (serialize ? !mark.serialize() : !mark.deserialize()) {
                    return null;
                }
                if (name.equals(n) && mark.name().length() > 0) {
                    name = mark.name();
                }
            }
        }
        return name;
    }

    private static Object toBean(JSONObject json, Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        for (Field f : fields(type)) {
            String key = key(f, false);
            // isNull is true both for a missing key and for a JSON null, so in either case the
            // field keeps its initial value.
            if (key != null && !json.isNull(key)) {
                f.set(bean, convert(json.get(key), f.getType(), f.getGenericType()));
            }
        }
        return bean;
    }

    private static Object convert(Object v, Class<?> t, Type generic) throws Exception {
        // JSON null is still possible here for list elements, because toBean filters nulls only at
        // the field level.
        if (v == JSONObject.NULL) {
            return null;
        } else if (t == String.class) {
            return v.toString();
        } else if (t == int.class || t == Integer.class) {
            return number(v).intValue();
        } else if (t == long.class || t == Long.class) {
            return number(v).longValue();
        } else if (t == double.class || t == Double.class) {
            return number(v).doubleValue();
        } else if (t == float.class || t == Float.class) {
            return number(v).floatValue();
        } else if (t == boolean.class || t == Boolean.class) {
            // Boolean.valueOf is true only for the text "true" in any case, so the number 1 gives
            // false.
            return v instanceof Boolean ? v : Boolean.valueOf(v.toString());
        } else if (List.class.isAssignableFrom(t)) {
            // A list field must declare its element type. With a raw List this cast fails, and
            // parseObject then returns null.
            Type item = ((ParameterizedType) generic).getActualTypeArguments()[0];
            Class<?> itemClass = (Class<?>) (item instanceof ParameterizedType ? ((ParameterizedType) item).getRawType() : item);
            JSONArray array = (JSONArray) v;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), itemClass, item));
            }
            return list;
        } else if (v instanceof JSONObject && t != Object.class) {
            return toBean((JSONObject) v, t);
        }
        return v;
    }

    private static Number number(Object v) {
        // Numeric strings are accepted after trimming. The callers truncate when narrowing, so "
        // 12.5 " stored into an int field becomes 12.
        return v instanceof Number ? (Number) v : new BigDecimal(v.toString().trim());
    }

    private static Object toJson(Object v) throws Exception {
        if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean) {
            return v;
        } else if (v instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) v) {
                array.put(toJson(item));
            }
            return array;
        }
        JSONObject json = new JSONObject();
        for (Field f : fields(v.getClass())) {
            String key = key(f, true);
            if (key != null) {
                // putOpt skips null values, so null fields are left out of the output.
                json.putOpt(key, toJson(f.get(v)));
            }
        }
        return json;
    }
}
