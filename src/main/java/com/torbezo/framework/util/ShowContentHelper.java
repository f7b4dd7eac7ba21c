/*
 * Prints maps, lists and Properties to standard output for inspection, one line per entry; each
 * method walks its own collection and shares no state with the others.
 */
package com.torbezo.framework.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ShowContentHelper {

	public static void showMap(Map paramsMap){
		if(paramsMap!=null){
				String key = null;
				String value = null;
			    for(Iterator it = paramsMap.keySet().iterator();it.hasNext();){
			    	key = (String)it.next();
			    	Object returnObj = paramsMap.get(key);
			    	// Only the class name of the value is printed here, so each value must be
			    	// non-null.
			    	value = returnObj.getClass().getName();
			    	System.out.println("key: "+key+"; value: "+value);
			    }
		}else{
			System.out.println("map is null");
		}
	}
	
	public static void showMapContent(Map paramsMap){
		if(paramsMap!=null){
				String key = null;
				String value = null;
		    Iterator it = paramsMap.keySet().iterator();
		    System.out.println("showMap is begin.");
		    for(;it.hasNext();){
		    	key = (String)it.next();
		    	Object returnObj = paramsMap.get(key);
		    	// Unlike showMap, this prints the value's toString text, and values must also be
		    	// non-null.
		    	value = returnObj.toString();
		    	System.out.println("key: "+key+"; value: "+value);
		    }
		    System.out.println("showMap is end.");
		}else{
			System.out.println("map is null");
		}
	}

	public static void showList(List objList){
		System.out.println("showList is begin.");
		if(objList!=null){
			for(int i = 0;i < objList.size() ;i++){
				// Prints each element's zero-based index with its text, e.g. "Co:0 Content:a" for
				// a first element "a".
				System.out.println("Co:" + i + " Content:" + objList.get(i).toString());
			}
		}else{
			System.out.println("list is null");
		}
		System.out.println("showList is end.");
	}
	
	public static void showProperties(Properties props){
		   System.out.println("showProperties is begin.");
		   // props must be non-null, and every key must be a String because of the cast.
		   for (Iterator iter = props.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			String value = props.getProperty(key);
			System.out.println("key: " + key + "; value: " + value);
		}
	}
}
