// Stand-in for Cloud Firestore (the maker's config store, not served by a registry here): a small
// in-memory document store, empty until a caller writes to it.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /**
     * A new instance of the class with each field set from the document key that its
     * {@link PropertyName} names (or its own name); fields without a key keep their defaults.
     */
    public <T> T toObject(Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T value = constructor.newInstance();
            // Declared fields only; Firestore also maps superclass properties.
            for (Field field : valueType.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                PropertyName propertyName = field.getAnnotation(PropertyName.class);
                String key = propertyName != null ? propertyName.value() : field.getName();
                if (data.containsKey(key)) {
                    field.setAccessible(true);
                    field.set(value, convert(data.get(key), field.getType()));
                }
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map document " + id + " to " + valueType.getName(), e);
        }
    }

    /** Firestore keeps whole numbers as longs and fractions as doubles. */
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            // intValue wraps a long past int range; Firestore throws instead.
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Long.class || type == long.class) return number.longValue();
            if (type == Double.class || type == double.class) return number.doubleValue();
        }
        return value;
    }
}
