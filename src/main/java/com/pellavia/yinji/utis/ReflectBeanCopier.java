/*
 * Copies bean values by reflection. For each source method whose name starts with "get", the rest
 * of the name selects a target method "set" plus that rest, found through findMethodByName, and
 * the getter's result is passed to it. copyProperties is copyPropertiesExcept with no exclusions,
 * while copyPropertiesOnly copies just the listed names. Null results and empty collections are
 * never written, so they leave the target's existing value in place, and reflection failures
 * propagate as the declared Exception.
 */
package com.pellavia.yinji.utis;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Copies values from source to target through matching getter and setter pairs found by name. Only
 * methods declared on each class itself are seen, so inherited getters and setters are never
 * copied.
 */
public class ReflectBeanCopier
{
    //将source的值拷贝到target对象中
    //：注：防止将空对象拷贝给被修改对象
    public static void copyProperties(Object source, Object target) throws Exception
    {
        // A null exclusion list means every matching pair is copied.
        copyPropertiesExcept(source, target, null);
    }

    //除了拷贝不需要的属性
    public static void copyPropertiesExcept(Object source, Object target, String[] property) throws Exception
    {
        List<String> proList = null;
        if (property != null && property.length > 0)
            proList = Arrays.asList(property);   //属性不用拷贝
        Method[] sourceMethods = source.getClass().getDeclaredMethods(); //源对象的方法数组
        Method[] targetMethods = target.getClass().getDeclaredMethods(); //目标对象的方法数组

        Method getMethod;
        Method setMethod;
        for (int i = 0; i < sourceMethods.length; i++)
        {
            getMethod = sourceMethods[i];
            String methodName = getMethod.getName();
            // Matches only names starting with "get", so substring(3) drops that prefix. Every
            // name containing "getId" is skipped, including names like getIdCard.
            if (methodName.startsWith("get") && !methodName.contains("getId"))
            {
                // An exclusion is matched against the whole remainder lowercased, so getUserName
                // is excluded only by the entry "username", not by "userName".
                if (proList != null && proList.contains(methodName.substring(3).toLowerCase()))
                    continue;
                setMethod = findMethodByName(targetMethods, "set" + methodName.substring(3));
                if (setMethod != null)
                {
                    // The getter is invoked with no arguments and its result is handed straight to
                    // the setter, so the setter's parameter type must accept that value or invoke
                    // throws.
                    Object result = getMethod.invoke(source);
                    if (result != null)
                    {
                        // An empty collection is treated like null and skipped, so an empty source
                        // list never clears a filled target list.
                        if (result instanceof Collection)
                        {
                            if (((Collection) result).size() > 0)
                            {
                                setMethod.invoke(target, result);
                            }
                        }
                        else
                        {
                            setMethod.invoke(target, result);
                        }
                    }
                }
            }
        }
    }

    //只拷贝需要的值
    public static void copyPropertiesOnly(Object source, Object target, String[] property) throws Exception
    {
        // With no names there is nothing to copy, so the method returns before touching either
        // object.
        if (property == null || property.length <= 0)
            return;
        List<String> proList = Arrays.asList(property);   //需要拷贝的属性

        Method[] sourceMethods = source.getClass().getDeclaredMethods(); //源对象的方法数组
        Method[] targetMethods = target.getClass().getDeclaredMethods(); //目标对象的方法数组

        Method getMethod, setMethod;
        for (int i = 0; i < sourceMethods.length; i++)
        {
            getMethod = sourceMethods[i];
            String methodName = getMethod.getName();
            if (methodName.startsWith("get"))
            {
                String guessPro = methodName.substring(3);
                // Unlike the exclusion check, only the first letter is lowercased here:
                // getUserName becomes userName, which must appear exactly in property.
                guessPro = guessPro.substring(0, 1).toLowerCase() + guessPro.substring(1);
                if (!proList.contains(guessPro)) //非需要的属性
                    continue;
                setMethod = findMethodByName(targetMethods, "set" + methodName.substring(3));
                if (setMethod != null)
                {
                    Object result = getMethod.invoke(source);
                    if (result == null)
                        continue;
                    if (result instanceof Collection)
                    {
                        if (((Collection) result).size() > 0)
                            setMethod.invoke(target, result);
                    }
                    else
                    {
                        setMethod.invoke(target, result);
                    }
                }
            }
        }
    }

    /**
     * Matches by name only and returns the first hit in array order, so parameter types of
     * overloaded setters are not compared. Returns null when no name matches.
     */
    public static Method findMethodByName(Method[] methods, String name)
    {
        for (int i = 0; i < methods.length; i++)
        {
            if (methods[i].getName().equals(name))
                return methods[i];
        }
        return null;
    }
}
