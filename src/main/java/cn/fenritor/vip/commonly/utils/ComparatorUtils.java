/*
 * Orders any beans by a named property read through its public getter. The value is parsed as a
 * number after "¥" and ":" are removed, so a price like "¥120" becomes 120 and a time like "12:30"
 * becomes 1230. When the primary values tie, an optional second property breaks the tie.
 */
package cn.fenritor.vip.commonly.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

/**
 * 比較器工具
 *
 */
public class ComparatorUtils implements Comparator{
	private String columnName;
	private String alternative;
	/**
	 * 1 sorts ascending; any other value sorts descending, and only the primary property uses it.
	 */
	private int flag=1;//升降序
	/**
	 * 构造排序器
	 * @param flag 升序(1)、降序(其他)
	 * @param columnName 排序列名
	 * @param alternative 排序列相等时比较的列名
	 */
	public ComparatorUtils(int flag,String columnName,String alternative){
		this.flag=flag;
		this.columnName=columnName;
		this.alternative=alternative;
	}
	
	@Override
	public int compare(Object object1, Object object2) {//实现接口中的方法  
        int result = 0;// 默认相等
        double num1=0;
        double num2=0;
        double alter1=0;
        double alter2=0;
        try {
			Field field1 = object1.getClass().getDeclaredField(columnName);
			Field field2 = object2.getClass().getDeclaredField(columnName);
			
			String str1=get_element_value(object1,field1);
			String str2=get_element_value(object2,field2);
			
			// A value that cannot be parsed, such as the empty string a missing getter yields,
			// throws NumberFormatException. That is caught as IllegalArgumentException and leaves
			// the unparsed numbers at 0.
			num1=Double.parseDouble(str1.replaceAll("¥","").replaceAll(":",""));//执行升序排列
			num2=Double.parseDouble(str2.replaceAll("¥","").replaceAll(":",""));//执行升序排列
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
			
        if (num1>num2) {// 属性1大于属性2
			if (flag==1) {
				result =1;// 升序（大于则前移）
			}else{
				result =-1;// 降序（大于则后移）
			}
		} else if (num1==num2) {// 属性1等于属性2
			if (StringUtils.isNotBlank(alternative)) {
				try {
					Field field3 = object1.getClass().getDeclaredField(alternative);
					Field field4 = object2.getClass().getDeclaredField(alternative);
					
					String str3=get_element_value(object1,field3);
					String str4=get_element_value(object2,field4);
					alter1=Double.parseDouble(str3.replaceAll("¥", "").replaceAll(":", ""));//执行升序排列
					alter2=Double.parseDouble(str4.replaceAll("¥", "").replaceAll(":", ""));//执行升序排列
				} catch (Exception e) {
					e.printStackTrace();
				}
					
			}
			
			// The tie-break is always ascending and ignores flag. With a blank alternative both
			// values stay 0, so the result is 0.
			if (alter1>alter2) {
				result=1;
			}else if (alter1<alter2) {
				result=-1;
			}else{
				result=0;
			}
			
		} else{
			if (flag==1) {// 属性1小于属性2
				result =-1;// 升序即反序
			}else{
				result =1;// 降序即顺序
			}
		}  
        return result; 
	}
	/* 
	 * @功能: 获取列名
	 * */ 
	private static String getMethodName(String fildeName)
	throws Exception{ 
	    byte[] items = fildeName.getBytes(); 
	    // Expects the field name to start with a lowercase ASCII letter, so that "price" becomes
	    // "Price" and the getter is getPrice.
	    items[0] = (byte) ((char) items[0] - 'a' + 'A'); 
	    return new String(items); 
	  } 
	/* 
	 * @功能: 获取列值
	 * */ 
	private String get_element_value(Object object,Field field){ 
		String result="";
		try {
			// The Field is used only for its name; the value comes from the public no-argument
			// getter, and any failure yields "".
			Method m = (Method) object.getClass().getMethod("get"+getMethodName(field.getName().toString())); 
			Object obj=m.invoke(object); 
			if (obj instanceof String) {
				result=(String) m.invoke(object);
			} else {
				result=String.valueOf(m.invoke(object));
			}
			
		} catch (Exception e) {
		} 
		return result;
	  } 
}
