/*
 * Copies bean properties by name between objects of different classes and converts values when the
 * property types differ. Every public operation goes through getValue and setValue, which find
 * JavaBean property descriptors through Spring BeanUtils, and through write, which passes each
 * value to convert before calling the setter. convert handles dates, numbers and BigDecimal to and
 * from strings itself and otherwise uses Spring's shared DefaultConversionService. Any reflection
 * or conversion failure surfaces as FatalBeanException.
 */
package com.calnelor.phoenix.pim.client.utils;

import cn.hutool.core.date.DateUtil;
import com.calnelor.phoenix.pim.client.model.PimFieldBean;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.FatalBeanException;
import org.springframework.core.convert.support.DefaultConversionService;

/**
 * 发票对象属性拷贝工具：同名属性间拷贝，类型不同时自动转换(数字、金额、日期与字符串互转)
 */
public class PimBeanUtil {

    /**
     * Used only when a Date becomes a String. Parsing a string into a Date leaves format detection
     * to DateUtil.parse.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 拷贝全部同名属性(含空值)
     */
    public static void copyProperties(Object source, Object target) {
        // Walks the target's properties, so source-only properties are ignored. Nulls are copied
        // too and overwrite target values, except into primitive properties, where write skips
        // them.
        for (PropertyDescriptor targetPd : BeanUtils.getPropertyDescriptors(target.getClass())) {
            PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), targetPd.getName());
            // Copies only when the target has a setter and the source has a getter of the same
            // name.
            if (targetPd.getWriteMethod() != null && sourcePd != null && sourcePd.getReadMethod() != null) {
                write(target, targetPd, read(source, sourcePd));
            }
        }
    }

    /**
     * 只拷贝指定字段中源对象有值的属性，双方缺少该属性时跳过
     */
    public static void copyProperties(Object source, Object target, Set<PimFieldBean> fields) {
        // A missing or unreadable source property reads as null and is skipped. A missing target
        // setter makes setValue return false, and that result is ignored here.
        for (PimFieldBean field : fields) {
            Object value = getValue(source, field.getFieldName());
            // Only null is skipped. A blank string is still passed on, and convert turns it into
            // null for non-String properties.
            if (value != null) {
                setValue(target, field.getFieldName(), value);
            }
        }
    }

    /**
     * 只拷贝指定字段中库中对象(dbTarget)为空、源对象有值的属性
     */
    public static void copyPropertiesForNull(Object source, Object target, Object dbTarget, Set<PimFieldBean> fields) {
        for (PimFieldBean field : fields) {
            Object dbValue = getValue(dbTarget, field.getFieldName());
            // Null and blank strings in dbTarget count as empty; any other value, even zero or
            // false, blocks the copy. For example, a dbTarget remark of "  " lets a source remark
            // "abc" be written into target, while a dbTarget amount of 0 does not.
            if (dbValue == null || (dbValue instanceof String && StringUtils.isBlank((String) dbValue))) {
                Object value = getValue(source, field.getFieldName());
                if (value != null) {
                    setValue(target, field.getFieldName(), value);
                }
            }
        }
    }

    /**
     * 类自身声明的(非静态)字段名
     */
    public static List<String> getFieldNameList(Class<?> clazz) {
        // Covers only fields declared on the class itself, not inherited ones. The order follows
        // getDeclaredFields, which the JVM does not guarantee.
        return Arrays.stream(clazz.getDeclaredFields())
                .filter(f -> !Modifier.isStatic(f.getModifiers()))
                .map(Field::getName)
                .collect(Collectors.toList());
    }

    /**
     * 取属性值的字符串形式，空值为空串
     */
    public static String getObjectValue(Object obj, String fieldName) {
        Object value = getValue(obj, fieldName);
        // A missing property or a null value gives "". Otherwise convert formats a Date with
        // DATE_PATTERN and a BigDecimal in plain notation, so new BigDecimal("1E+3") becomes
        // "1000".
        return value == null ? "" : (String) convert(value, String.class);
    }

    /**
     * 按属性类型转换后赋值
     */
    public static void setObjectValue(Object obj, Object value, String fieldName) {
        // Unlike the set-based copies, a missing or read-only property is an error here. The value
        // is still converted to the property type, so "12.50" fits a BigDecimal property.
        if (!setValue(obj, fieldName, value)) {
            throw new FatalBeanException("属性不存在或不可写: " + obj.getClass().getSimpleName() + "." + fieldName);
        }
    }

    private static Object getValue(Object obj, String fieldName) {
        // Resolves through getters and setters, not fields, so a field without accessors cannot be
        // seen here. A missing descriptor and a write-only property both read as null.
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(obj.getClass(), fieldName);
        return pd == null || pd.getReadMethod() == null ? null : read(obj, pd);
    }

    private static boolean setValue(Object obj, String fieldName, Object value) {
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(obj.getClass(), fieldName);
        // false reports that the property cannot be written; only setObjectValue turns this into
        // an exception.
        if (pd == null || pd.getWriteMethod() == null) {
            return false;
        }
        write(obj, pd, value);
        return true;
    }

    private static Object read(Object obj, PropertyDescriptor pd) {
        return invoke(pd.getReadMethod(), obj);
    }

    private static void write(Object obj, PropertyDescriptor pd, Object value) {
        Class<?> type = pd.getPropertyType();
        // A null cannot be passed to a primitive setter, so the write is skipped and the property
        // keeps its current value.
        if (value == null && type.isPrimitive()) {
            return;
        }
        invoke(pd.getWriteMethod(), obj, convert(value, type));
    }

    private static Object invoke(Method method, Object obj, Object... args) {
        try {
            // Lets accessors declared in non-public classes be invoked.
            method.setAccessible(true);
            return method.invoke(obj, args);
        } catch (ReflectiveOperationException e) {
            throw new FatalBeanException("属性读写失败: " + method.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        // Null and values that are already of the target type are returned unchanged.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        try {
            if (value instanceof Date && type == String.class) {
                return DateUtil.format((Date) value, DATE_PATTERN);
            }
            // Date to Long gives epoch milliseconds.
            if (value instanceof Date && type == Long.class) {
                return ((Date) value).getTime();
            }
            // toPlainString avoids scientific notation, so 1E+3 becomes "1000" and not "1E+3".
            if (value instanceof BigDecimal && type == String.class) {
                return ((BigDecimal) value).toPlainString();
            }
            // Every conversion to Date is decided here, before the general blank-string check
            // below.
            if (type == Date.class) {
                if (value instanceof Number) {
                    return new Date(((Number) value).longValue());
                }
                String str = value.toString().trim();
                // After trimming, empty text becomes null. All-digit text longer than eight
                // characters is read as epoch milliseconds, so a 13-digit count becomes new
                // Date(millis), while shorter text such as an eight-digit date goes to
                // DateUtil.parse.
                return str.isEmpty() ? null : StringUtils.isNumeric(str) && str.length() > 8
                        ? new Date(Long.parseLong(str)) : DateUtil.parse(str);
            }
            // For non-String targets a blank string means no value, so "" becomes null for a
            // BigDecimal property instead of failing to convert.
            if (value instanceof String && StringUtils.isBlank((String) value) && type != String.class) {
                return null;
            }
            // Other cases, such as String to BigDecimal or Integer, use the shared conversion
            // service. When it has no converter it throws a runtime exception, which is wrapped
            // below.
            return DefaultConversionService.getSharedInstance().convert(value, type);
        } catch (RuntimeException e) {
            // Wraps both parse failures and missing converters, naming the value and the target
            // type in the message.
            throw new FatalBeanException("属性值转换失败: " + value + " -> " + type.getSimpleName(), e);
        }
    }
}
