/*
 * Builds reflection-based JSON adapters for ordinary classes. create walks from the requested
 * class up through its superclasses and keeps every declared field the Excluder lets through in at
 * least one direction. Each kept field is bound to a JSON name and its own field adapter, and this
 * name map is paired with an object constructor in a_2. When reading, a_2 constructs an instance
 * and sets each matching deserializable field; when writing, it emits each serializable field in
 * map order. The same map serves both directions, and two fields with one JSON name make building
 * fail.
 */
package com.networkbench.com.google.gson.internal.a;

import com.networkbench.com.google.gson.FieldNamingStrategy;
import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonSyntaxException;
import com.networkbench.com.google.gson.TypeAdapter;
import com.networkbench.com.google.gson.TypeAdapterFactory;
import com.networkbench.com.google.gson.annotations.Adapt;
import com.networkbench.com.google.gson.annotations.SerializedName;
import com.networkbench.com.google.gson.internal.$Gson$Types;
import com.networkbench.com.google.gson.internal.ConstructorConstructor;
import com.networkbench.com.google.gson.internal.Excluder;
import com.networkbench.com.google.gson.internal.ObjectConstructor;
import com.networkbench.com.google.gson.internal.Primitives;
import com.networkbench.com.google.gson.reflect.TypeToken;
import com.networkbench.com.google.gson.stream.JsonReader;
import com.networkbench.com.google.gson.stream.JsonToken;
import com.networkbench.com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class i implements TypeAdapterFactory {
    private final ConstructorConstructor a;
    private final FieldNamingStrategy b;
    private final Excluder c;

    public i(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingStrategy, Excluder excluder) {
        this.a = constructorConstructor;
        this.b = fieldNamingStrategy;
        this.c = excluder;
    }

    /**
     * True only when neither the field's type nor the field itself is excluded for the given
     * direction, so true means the field takes part.
     */
    public boolean a(Field f, boolean serialize) {
        return this.c.excludeClass(f.getType(), serialize) || this.c.excludeField(f, serialize) ? false : true;
    }

    private String a(Field f) {
        SerializedName serializedName = (SerializedName) f.getAnnotation(SerializedName.class);
        return serializedName == null ? this.b.translateName(f) : serializedName.value();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // Only primitive classes fail this test, so for example a request for int gets null and is
        // left to other factories.
        if (!Object.class.isAssignableFrom(raw)) {
            return null;
        }
        i reflectiveTypeAdapterFactory = this;
        a_2<T> result = new a_2(reflectiveTypeAdapterFactory.a.get(type), reflectiveTypeAdapterFactory.a(gson, type, raw));
        // Registering the result lets the isGeneratedTypeAdapter check in the field adapter lookup
        // recognise adapters produced this way.
        Gson.Internal.addGeneratedTypeAdapter(gson, result);
        return result;
    }

    private b a(final Gson context, final Field field, final String name, final TypeToken<?> tt, boolean serialize, boolean deserialize) {
        final boolean isPrimitive = Primitives.isPrimitive(tt.getRawType());
        return new b(name, serialize, deserialize) {
            // Resolved once, when the bound field is built, so each read or write reuses this
            // adapter.
            final TypeAdapter<?> typeAdapter = i.this.a(context, field, tt);

            @Override
            void a(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = field.get(value);
                new l(context, this.typeAdapter, tt.getType()).write(writer, fieldValue);
            }

            @Override
            void a(JsonReader reader, Object value) throws IOException, IllegalAccessException {
                Object fieldValue = this.typeAdapter.read(reader);
                // a null JSON value leaves a primitive field at its default
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue);
                }
            }
        };
    }

    private TypeAdapter<?> a(Gson gson, Field field, TypeToken<?> fieldType) {
        i reflectiveTypeAdapterFactory = this;
        TypeAdapter<?> adapter = gson.getAdapter((TypeToken) fieldType);
        // a generated adapter is replaced by the one named in @Adapt
        if (Gson.Internal.isGeneratedTypeAdapter(gson, adapter) && field.isAnnotationPresent(Adapt.class)) {
            return com.networkbench.com.google.gson.internal.a.a_2.a(gson, reflectiveTypeAdapterFactory.a, (Adapt) field.getAnnotation(Adapt.class));
        }
        return adapter;
    }

    private Map<String, b> a(Gson context, TypeToken<?> type, Class<?> raw) {
        Class<?> cls = raw;
        Map<String, b> result = new LinkedHashMap();
        // Interfaces contribute no fields, so they get an empty map and serialize as {}.
        if (cls.isInterface()) {
            return result;
        }
        TypeToken current = type;
        // Fields declared on Object itself are never bound, and a raw Object request yields an
        // empty map.
        while (cls != Object.class) {
            for (Field field : cls.getDeclaredFields()) {
                boolean serialize = a(field, true);
                boolean deserialize = a(field, false);
                if (serialize || deserialize) {
                    field.setAccessible(true);
                    // The generic field type is resolved against the concrete type being walked:
                    // for class Box<T> { T v; } requested as Box<String>, v is bound with a String
                    // adapter.
                    b boundField = a(context, field, a(field), TypeToken.get($Gson$Types.resolve(current.getType(), cls, field.getGenericType())), serialize, deserialize);
                    // The map is keyed by JSON name, so a subclass field and an inherited field
                    // that both map to "id" collide and abort with IllegalArgumentException.
                    b previous = (b) result.put(boundField.g, boundField);
                    if (previous != null) {
                        Type type2 = type.getType();
                        throw new IllegalArgumentException(type2 + " declares multiple JSON fields named " + previous.g);
                    }
                }
            }
            // The superclass is resolved with its type arguments, so for class IntBox extends
            // Box<Integer> the walk continues with Box<Integer> rather than raw Box.
            Type resolve = $Gson$Types.resolve(current.getType(), cls, cls.getGenericSuperclass());
            TypeToken<?> current2 = TypeToken.get(resolve);
            cls = current2.getRawType();
            current = current2;
        }
        return result;
    }

    /**
     * Reads and writes one object using the constructor and the name-to-field map built by create.
     */
    public static final class a_2<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> a;
        private final Map<String, b> b;

        private a_2(ObjectConstructor<T> constructor, Map<String, b> boundFields) {
            this.a = constructor;
            this.b = boundFields;
        }

        @Override
        public T read(JsonReader reader) throws IOException {
            Object instance;
            // A JSON null yields null without calling the constructor.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                instance = null;
            } else {
                instance = a.construct();
                try {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        b boundField = b.get(name);
                        // Unknown names, and names bound only for serialization, are skipped so
                        // the reader stays aligned with the next name.
                        if (boundField != null && boundField.i_2) {
                            boundField.a(reader, instance);
                            continue;
                        }
                        reader.skipValue();
                    }
                } catch (IllegalStateException e) {
                    throw new JsonSyntaxException(e);
                } catch (IllegalAccessException e) {
                    // Every bound field was made accessible while the map was built, so an access
                    // failure here is not expected.
                    throw new AssertionError(e);
                }
                reader.endObject();
            }
            return (T) instance;
        }

        @Override
        public void write(JsonWriter writer, T value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.beginObject();
                try {
                    // LinkedHashMap keeps insertion order: the requested class's fields come
                    // first, then each superclass's fields, in the order getDeclaredFields
                    // returned them.
                    for (b boundField : b.values()) {
                        if (boundField.h) {
                            writer.name(boundField.g);
                            boundField.a(writer, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError();
                }
                writer.endObject();
            }
        }
    }

    /**
     * One bound field: g is its JSON name, h says whether it is written and i_2 whether it is
     * read.
     */
    abstract static class b {
        final String g;
        final boolean h;
        final boolean i_2;

        protected b(String name, boolean serialized, boolean deserialized) {
            this.g = name;
            this.h = serialized;
            this.i_2 = deserialized;
        }

        abstract void a(JsonReader reader, Object value) throws IOException, IllegalAccessException;

        abstract void a(JsonWriter writer, Object value) throws IOException, IllegalAccessException;
    }
}
