package app.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps the type argument of a subclass such as {@code TypeCapture<ArrayList<X>>} for Gson, as
 * Gson's TypeToken does, but readable through a public field.
 */
public abstract class TypeCapture<T> {
    public final Type type;

    protected TypeCapture() {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
