/*
 * Maps a Kotlin class reference to a Java class, swapping each primitive type for its wrapper so
 * the result can be used where objects are required.
 */
package app.util.reflect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ClassReference;

import kotlin.reflect.KClass;

public final class ReflectionUtilsKt {
    // Returns the boxed wrapper class for a primitive class, or the class itself otherwise.
    public static final <T> Class<T> toJavaObjectType(KClass<T> kClass) {
        // A null kClass throws here, naming the parameter.
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        // kClass must be a ClassReference, or this cast throws ClassCastException.
        Class jClass = ((ClassReference) kClass).getJClass();
        // Non-primitive classes, including wrappers and arrays, come back unchanged; for example,
        // Integer.class stays Integer.class.
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        // The nine cases cover every class for which isPrimitive is true, void included; for
        // example, int.class has the name "int" and becomes Integer.class. The default case leaves
        // the class unchanged only as a fallback.
        switch (jClass.getName()) {
            case "double":
                jClass = Double.class;
                break;
            case "int":
                jClass = Integer.class;
                break;
            case "byte":
                jClass = Byte.class;
                break;
            case "char":
                jClass = Character.class;
                break;
            case "long":
                jClass = Long.class;
                break;
            case "void":
                jClass = Void.class;
                break;
            case "boolean":
                jClass = Boolean.class;
                break;
            case "float":
                jClass = Float.class;
                break;
            case "short":
                jClass = Short.class;
                break;
            default:
                break;
        }
        return jClass;
    }
}
