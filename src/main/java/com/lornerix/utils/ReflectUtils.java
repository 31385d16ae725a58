/*
 * Wraps Java reflection in a chained builder. A factory resolves the target Class once, and for a
 * plain object it also keeps the instance. Later calls collect either one field value or method
 * parameter types and values. A final build call then reads or writes a declared field, or invokes
 * a declared method. Failures are printed and turned into null or false instead of being thrown,
 * and the collected state lives in the instance, so each chain should start from a fresh create
 * call.
 */
package com.lornerix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 反射操作类 链式API
 * <p>
 * - 通过一个对象、一个 Class 或完整类名得到对应的 Class
 * - 读取或设置成员变量的值，调用成员方法
 */
public class ReflectUtils {

    /**
     * Stays null when a class name cannot be loaded; every build method checks this first and
     * returns null or false.
     */
    private Class<?> cls;   // 反射出来的类
    /**
     * Set only when a plain object is passed; for a Class or a name it stays null, so only static
     * members can then be reached.
     */
    private Object obj; // 反射出来的对象

    private List<Class<?>> classes;  // 方法参数的 Class
    private List<Object> values;  // 方法参数的值，或要赋给成员变量的值

    /**
     * 参数可为以下类型，以下类型都能得到 Class
     * String cls  传入完整类名
     * Class<?> cls    传入对应的 class    Class<?>  可以看成普通类一样
     * Object object   传入一个对象     Object 就是 Java 基类
     */
    public static ReflectUtils create(Object object) {
        return new ReflectUtils(object);
    }

    public static ReflectUtils create(Class<?> cls) {
        return new ReflectUtils(cls);
    }

    public static ReflectUtils create(String cls) {
        return new ReflectUtils(cls);
    }

    /**
     * All three factories end up here, so the instanceof tests decide the mode, not the overload
     * that was called. A null object reaches the last branch and throws NullPointerException at
     * getClass.
     */
    private ReflectUtils(Object object) {
        // 如果是字符串，则是包名+类名 转变成对应 Class
        if (object instanceof String) {
            try {
                cls = Class.forName((String) object);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }  // 如果是 Class 类，则是某个类的 Class
        else if (object instanceof Class) {
            cls = (Class<?>) object;
        } // 如果是普通对象，则是某个类的实例
        else {
            obj = object;
            cls = object.getClass();
        }
    }

    /**
     * 设置要赋给成员变量的值，调用 buildField 时写入
     */
    public ReflectUtils setFieldValue(Object value) {
        // Keeps a single value in slot 0, so calling this twice replaces the value rather than
        // appending a second one.
        if (values == null) values = new ArrayList<>();
        if (values.size() == 0) values.add(value);
        else values.set(0, value);
        return this;
    }

    /**
     * 为方法添加参数
     *
     * @param name  参数类型的完整类名
     * @param value 参数的值
     */
    public ReflectUtils addMethodParam(String name, Object value) {
        // Example: "java.lang.String" loads directly. "int" fails in forName and is matched by the
        // loop to int.class, which is the type getDeclaredMethod needs for a primitive parameter.
        try {
            return addMethodParam(Class.forName(name), value);
        } catch (ClassNotFoundException e) {
            // Class.forName cannot load primitive names such as "int": they are matched here.
            for (Class<?> type : new Class<?>[]{boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class})
                if (type.getName().equals(name)) return addMethodParam(type, value);
            // Any other unknown name drops the parameter and its value.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 为方法添加参数
     */
    public ReflectUtils addMethodParam(Class<?> type, Object value) {
        // Both lists are created together so type and value stay paired by index. If setFieldValue
        // created values earlier, that list is replaced here and its value is lost.
        if (classes == null) {
            classes = new ArrayList<>();
            values = new ArrayList<>();
        }
        classes.add(type);
        values.add(value);
        return this;
    }

    /**
     * 给成员变量赋成员的值 或 获取成员变量的值
     */
    public <T> T buildField(String name) {   // 给成员变量赋值
        // The mode depends only on whether values exists, so after any addMethodParam this call
        // writes values.get(0) instead of reading the field.
        if (values != null) {
            Object value = values.get(0);
            // In write mode the result is a Boolean success flag cast to T, not the field's value.
            return (T) Boolean.valueOf(buildField(name, value));
        } else {    // 获得成员变量的值
            if (cls == null) return null;
            Field field;
            try {
                field = cls.getDeclaredField(name);
                field.setAccessible(true);
                // The field value is cast unchecked to T, so a wrong T fails only where the caller
                // assigns the result.
                return (T) field.get(obj);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private boolean buildField(String name, Object value) {    // 给成员变量赋值
        if (cls == null) return false;    // 连反射类都没找到
        Field field;
        try {
            // getDeclaredField 只能获取本类的成员变量，    getField  可以获取本类和父类的成员变量
            field = cls.getDeclaredField(name);
            field.setAccessible(true);
            // Boxed primitives go through the typed setters, which accept widening; for example,
            // Integer 5 goes through setInt into a long field. Any other value, including null,
            // goes through set.
            if (value instanceof Boolean) {
                field.setBoolean(obj, (Boolean) value);
            } else if (value instanceof Integer) {
                field.setInt(obj, (Integer) value);
            } else if (value instanceof Long) {
                field.setLong(obj, (Long) value);
            } else if (value instanceof Byte) {
                field.setByte(obj, (Byte) value);
            } else if (value instanceof Character) {
                field.setChar(obj, (Character) value);
            } else if (value instanceof Short) {
                field.setShort(obj, (Short) value);
            } else if (value instanceof Float) {
                field.setFloat(obj, (Float) value);
            } else if (value instanceof Double) {
                field.setDouble(obj, (Double) value);
            } else {
                field.set(obj, value);
            }
            return true;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 调用该类的某方法
     */
    public <T> T buildMethod(String name) {
        // Without addMethodParam, classes stays null and the method is looked up and invoked
        // with no parameters.
        if (cls == null) return null;    // 连反射类都没找到
        Method method;
        try {
            // getDeclaredMethod  只能获取本类的成员方法，     getMethod  可以获取本类和父类的成员方法
            method = cls.getDeclaredMethod(name, classes == null ? new Class[]{} : classes.toArray(new Class[]{}));
            method.setAccessible(true); // 强制设置访问属性
            // invoke returns null for a void method, so a null result does not tell success from
            // failure. Exceptions thrown by the method itself arrive wrapped in
            // InvocationTargetException and are only printed.
            return (T) method.invoke(obj, classes == null ? new Object[]{} : values.toArray());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

}
